/*
 * Draws a minimap marker for each active NPC in a world view, and serves shared client resources
 * through the Loader interface. drawEntities walks the view's NPC index list, resolves each NPC's
 * definition through any transform, and draws a marker only when that definition is both visible
 * and flagged for the minimap. The Loader methods come in groups that return the same object: font
 * canvases looked up by FontSpec in client.fonts, the static ClientState.frames sprite array, or
 * the static ActiveProjectile.sharedProjectiles bitmap. The variants that take a pad argument pass
 * any RuntimeException through FriendsManager.wrapException with a short tag.
 */
package unnamed;

public class EntityRenderer implements Loader {

	static WidgetRenderer cachedLoader;
	static final int MODE_PLAIN = 1;
	static final int MODE_OUTLINE = 2;
	static final int ANGLE_FULL = 360;
	static final int MODE_GLOW = 4;

	static void drawEntities(WorldView2 truckScene, int offsetX, int offsetY, AngleTable tileTable, RangeTable tileRanges, int pad) {
		try {
			for(int i = 0; i < truckScene.npcIndices.size(); ++i) {
				if(pad <= 1111319811) {
					throw new IllegalStateException();
				}

				// Each entry of npcIndices is a key into npcs, and an entry that yields null is
				// skipped by the check below.
				ActorState entity = (ActorState) truckScene.npcs.get(truckScene.npcIndices.get(i));
				if(null != entity && entity.isActive((byte) 86)) {
					if(pad <= 1111319811) {
						throw new IllegalStateException();
					}

					ByteStream definition = entity.definition;
					if(null != definition) {
						if(pad <= 1111319811) {
							throw new IllegalStateException();
						}

						// A definition with transforms is replaced by the result of transform,
						// which can itself be null, so the null check is made again after this
						// block.
						if(definition.transforms != null) {
							if(pad <= 1111319811) {
								return;
							}

							definition = definition.transform((byte) 123);
						}
					}

					if(definition != null) {
						if(pad <= 1111319811) {
							throw new IllegalStateException();
						}

						if(definition.isVisible) {
							if(pad <= 1111319811) {
								throw new IllegalStateException();
							}

							if(definition.showOnMinimap) {
								if(pad <= 1111319811) {
									throw new IllegalStateException();
								}

								// The vector is read into ints and then handed to recycleStatic,
								// so drawPos must not be used after that call.
								Vector3 drawPos = ElementGroup.createFor(truckScene, entity.localX * -1531135713, -1769018723 * entity.localY, 1511323967);
								int entityX = (int) drawPos.x;
								int entityY = (int) drawPos.y;

								Vector3.recycleStatic(drawPos, 2134423209);

								// Both terms are divided by 32 before subtracting, each truncating
								// on its own; for example, an entity x of 650 and a player term of
								// 330 give 20 - 10 = 10.
								int originX = entityX / 32 - 1074683503 * client.localPlayerX / 32;
								int originY = entityY / 32 - client.localPlayerY * 608030585 / 32;
								// The view offset and the relative position go to drawMarker
								// together with the second entry of decodedImages.
								ModelLoader2.drawMarker(offsetX, offsetY, originX, originY, tileTable, ImageDecoder.decodedImages[1], tileRanges, -1192486787);
							}
						}
					}
				}
			}

		} catch (RuntimeException e) {
			// The tag passed here identifies this method in the wrapped exception.
			throw FriendsManager.wrapException(e, "bb.aa(" + ')');
		}
	}

	@Override
	public FontCanvas getCache(FontSpec flags) {
		return (FontCanvas) client.fonts.get(flags);
	}

	@Override
	public FlagSprite[] elements(int pad) {
		try {
			// The static array itself is returned, so every caller shares the same instance.
			return ClientState.frames;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "bb.af(" + ')');
		}
	}

	@Override
	public Bitmap bitmap(int pad) {
		try {
			return ActiveProjectile.sharedProjectiles;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "bb.ae(" + ')');
		}
	}

	@Override
	public Bitmap getBitmap() {
		return ActiveProjectile.sharedProjectiles;
	}

	@Override
	public Bitmap findBitmap() {
		return ActiveProjectile.sharedProjectiles;
	}

	@Override
	public FlagSprite[] getElements() {
		return ClientState.frames;
	}

	public static int resolveIndexed(RenderState state, int index) {
		if(state == null) {
			state.prepare(index);
		}
		return state.valueAt(index);
	}

	@Override
	public Bitmap loadBitmap() {
		return ActiveProjectile.sharedProjectiles;
	}

	@Override
	public FlagSprite[] findElements() {
		return ClientState.frames;
	}

	@Override
	public Bitmap fetchBitmap() {
		return ActiveProjectile.sharedProjectiles;
	}

	EntityRenderer() {
	}

	@Override
	public FontCanvas cache(FontSpec flags, int pad) {
		try {
			return (FontCanvas) client.fonts.get(flags);
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "bb.ag(" + ')');
		}
	}

	@Override
	public FlagSprite[] loadElements() {
		return ClientState.frames;
	}

	@Override
	public FontCanvas findCache(FontSpec flags) {
		return (FontCanvas) client.fonts.get(flags);
	}
}

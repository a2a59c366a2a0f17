/*
 * Holds the fields of a pending menu option and also supplies static helpers. The option fields
 * are the option text, target, identifier, type, two params, item id, world view id, a left-click
 * flag and a listener. Most int setters store the argument multiplied by a constant, and each
 * getter applies its own multiplier, so code that reads the raw fields sees the stored form. The
 * static helpers test whether a float is near zero, turn a tile definition into an opaque ARGB
 * colour through the camera palette, classify font kinds, and queue a MIDI jingle.
 */
package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

public class ModelTint {

	static int		cameraHeight;
	int 			identifier;
	String 			target;
	int 			worldViewId;
	String 			option;
	int 			itemId;
	public Consumer listener;
	int 			type;
	int 			param1;
	int 			param0;
	boolean 		forceLeftClick;
	// The index that the pending menu option hands to client.isBusy with its type.
	int 			subIndex;


	public static final int DEFAULT_CAPACITY = 16;

	/**
	 * The bounds are strict, so a value of exactly plus or minus 1/1024 does not count as near
	 * zero.
	 */
	static boolean isNearZero(float value, int pad) {
		try {
			boolean nearZero = value < 9.765625E-4F && value > -9.765625E-4F;
			if(nearZero && pad >= -1751673088) {
				throw new IllegalStateException();
			} else {
				return nearZero;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ba.ag(" + ')');
		}
	}

	public void setParam1(int value) {
		// The field keeps the argument times a fixed constant, and getParam1 applies a different
		// multiplier when reading it.
		param1 = -2109238693 * value;
	}

	public String getOption() {
		return option;
	}

	public int getParam0() {
		return 759696283 * param0;
	}

	/**
	 * Checks run in order: a missing definition gives defaultColour, then an overlay colour of
	 * zero or more uses the overlay HSL values, then a texture id of zero or more uses that
	 * texture's average colour. If none of these apply, a baseColour of 16711935 gives
	 * defaultColour, and any other value uses the definition's own HSL values.
	 */
	static int resolveTint(int id, int defaultColour, TileSource definitions, byte pad) {
		try {
			ItemDefinition2 definition = definitions.getLevelAt(id, -1616598674);
			if(definition == null) {
				if(pad > 16) {
					return defaultColour;
				} else {
					throw new IllegalStateException();
				}
			} else if(-1483828439 * definition.overlayColour >= 0) {
				if(pad > 16) {
					int hue = definition.overlayHue * 1856618729;
					int saturation = definition.overlaySaturation * -2065285243;
					int lightness = definition.overlayLightness * -1102702183;
					// saturation is halved at each lightness step
					if(lightness > 179) {
						saturation /= 2;
					}

					if(lightness > 192) {
						if(pad > 16) {
							saturation /= 2;
						} else {
							throw new IllegalStateException();
						}
					}

					if(lightness > 217) {
						if(pad > 16) {
							saturation /= 2;
						} else {
							throw new IllegalStateException();
						}
					}

					if(lightness > 243) {
						if(pad > 16) {
							saturation /= 2;
						} else {
							throw new IllegalStateException();
						}
					}

					// The index packs hue/4 into bits 10 and up, saturation/32 into bits 7-9, and
					// lightness/2 into the low bits. For example, hue 100, saturation 64 and
					// lightness 200 halve saturation twice to 16, giving (25<<10)+(0<<7)+100 =
					// 25700 before scaleShade.
					int index = AbstractRenderer.scaleShade((hue / 4 << 10) + (saturation / 32 << 7) + lightness / 2, 96);
					// ORing with -16777216 sets the top alpha byte to 0xFF, so the returned colour
					// is opaque.
					return Camera.colorPalette[index] | -16777216;
				} else {
					throw new IllegalStateException();
				}
			} else if(definition.textureId * 479556071 >= 0) {
				// The texture's average colour is already a palette-style value, so it goes
				// straight to scaleShade without any HSL packing.
				int index = AbstractRenderer.scaleShade(TextureStore.textures.getAverageColour(definition.textureId * 479556071, -2093701795), 96);
				return Camera.colorPalette[index] | -16777216;
			} else if(1415627435 * definition.baseColour == 16711935) {
				if(pad > 16) {
					return defaultColour;
				} else {
					throw new IllegalStateException();
				}
			} else {
				// Follows the same halving and packing as the overlay branch, but uses the base
				// hue, saturation and lightness; the terms of the sum are simply written in
				// another order.
				int hue = definition.hue * -247723361;
				int saturation = -1269298031 * definition.saturation;
				int lightness = 1267474195 * definition.lightness;
				if(lightness > 179) {
					if(pad > 16) {
						saturation /= 2;
					} else {
						throw new IllegalStateException();
					}
				}

				if(lightness > 192) {
					if(pad > 16) {
						saturation /= 2;
					} else {
						throw new IllegalStateException();
					}
				}

				if(lightness > 217) {
					if(pad > 16) {
						saturation /= 2;
					} else {
						throw new IllegalStateException();
					}
				}

				if(lightness > 243) {
					if(pad > 16) {
						saturation /= 2;
					} else {
						throw new IllegalStateException();
					}
				}

				int index = AbstractRenderer.scaleShade((saturation / 32 << 7) + (hue / 4 << 10) + lightness / 2, 96);
				return Camera.colorPalette[index] | -16777216;
			}
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ba.ag(" + ')');
		}
	}

	public void setType(int value) {
		type = -754616159 * value;
	}

	public void setItemId(int value) {
		itemId = 509710153 * value;
	}

	public void setTarget(String value) {
		target = value;
	}

	public int getType() {
		return type * -1472042143;
	}

	public int getIdentifier() {
		return identifier * 1249246145;
	}

	public int getParam1() {
		return -561558061 * param1;
	}

	public void setWorldViewId(int value) {
		worldViewId = 1313010671 * value;
	}

	public int getItemId() {
		return -1069247751 * itemId;
	}

	/**
	 * Returns true for font kinds 14 and 15 and for 44 through 51 inclusive, and false for every
	 * other kind.
	 */
	final static boolean isSpecialKind(int fontKind, int pad) {
		try {
			boolean result;
			if(fontKind != 14) {
				if(pad == -1810975272) {
					throw new IllegalStateException();
				}

				if(15 != fontKind) {
					if(pad == -1810975272) {
						throw new IllegalStateException();
					}
					if(fontKind < 44 || fontKind > 51) {
						result = false;
						return result;
					}

					if(pad == -1810975272) {
						throw new IllegalStateException();
					}
				}
			}

			result = true;
			return result;
		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ba.af(" + ')');
		}
	}

	public void setIdentifier(int value) {
		identifier = 2019562561 * value;
	}

	/**
	 * Does nothing when music volume is zero or when id is -1; otherwise it queues a single jingle
	 * request at the current volume and then sets client.musicQueued.
	 */
	static void playJingle(int id, int unused, int pad) {
		try {
			if(Skeleton.renderer.getMusicVolume(1657322493) != 0) {
				if(pad <= -554511661) {
					return;
				}

				if(-1 != id) {
					if(pad <= -554511661) {
						throw new IllegalStateException();
					}

					ArrayList requests = new ArrayList();
					// The music volume is read a second time here and passed into the request
					// along with the jingle archive and id.
					requests.add(new MidiJingleRequest(MapLookupUtil.jingleArchive, id, 0, Skeleton.renderer.getMusicVolume(1165330131), false));
					EntryOrderComparator.populateQueues(requests, 0, 0, 0, 0, true, 219014681);
					client.musicQueued = true;
				}
			}

		} catch (RuntimeException e) {
			throw FriendsManager.wrapException(e, "ba.bp(" + ')');
		}
	}

	public void setOption(String value) {
		option = value;
	}

	public String getTarget() {
		return target;
	}

	public void setParam0(int value) {
		param0 = -326081901 * value;
	}

	public int getWorldViewId() {
		return 2076089103 * worldViewId;
	}

	ModelTint() {
	}
}

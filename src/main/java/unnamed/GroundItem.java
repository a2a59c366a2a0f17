/*
 * Represents an item lying on the ground as a renderable scene object and reports quantity changes
 * through the client's event callbacks. An item counts as unplaced while sceneX or sceneY is -1;
 * in that state getTile returns null, notifyQuantityChanged posts nothing and onSpawn ignores the
 * item. The model-producing methods share one path. They load a definition from itemId, take a
 * quantity-based model when no overlay model is set and an overlay-based one otherwise, then
 * rotate a copy whenever location differs from Vector3.NEG_Y. Most stored ints are multiplied by a
 * fixed constant whenever they are read or written.
 */
package unnamed;

import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.events.ItemQuantityChanged;

		public final class GroundItem extends Renderable implements TileItem {
		
			/**
			 * The item starts unplaced, with both scene coordinates at -1, and with location set
			 * to Vector3.ZERO and a fixed starting flags value.
			 */
			GroundItem() {
				this.location = Vector3.ZERO;
				this.flags = 664555703;
				this.sceneX = -1;
				this.sceneY = -1;
			}
		
			/**
			 * The event's old quantity is read from the current field, so this must run before the
			 * quantity field is overwritten; an unplaced item (sceneX == -1) posts nothing.
			 */
			public void notifyQuantityChanged(int quantity) {
				if (this.sceneX != -1) {
					client.logger.debug("Item quantity changed: {} ({} -> {})", this.getId(), this.getQuantity(), quantity);
		
					ItemQuantityChanged itemQuantityChanged = new ItemQuantityChanged(this, getTile(), this.getQuantity(), quantity);
					ClientHost.clientInstance.getCallbacks().post(itemQuantityChanged);
				}
			}
		
			public int getSceneX() {
				return this.sceneX;
			}
		
			public int getSceneY() {
				return this.sceneY;
			}
		
			public void setSceneX(int sceneX) {
				this.sceneX = sceneX;
			}
		
			public void setSceneY(int sceneY) {
				this.sceneY = sceneY;
			}
		
			// Tile this item lies on, or null when it is not placed in a scene
			public Tile getTile() {
				// The plane field picks the world view, but the tile array is indexed with that
				// view's own plane; for example, sceneX 5, sceneY 7 and a view on plane 1 give
				// tiles[1][5][7].
				int x = this.getSceneX();
				int y = this.getSceneY();
				WorldView2 worldView = WorldView2.byId(this.plane);
				if (x == -1 || y == -1 || worldView == null) {
					return null;
				}
		
				return worldView.getScene().getTiles()[worldView.getPlane()][x][y];
			}
		
			/**
			 * Bits 0 to 4 of the scaled flags are tested, so index 2 tests mask 1 << 2 = 4. A
			 * non-negative index with check other than 32 throws, which is then wrapped. Any index
			 * outside 0..4 returns true.
			 */
			boolean isFlagSet(int index, byte check) {
				try {
					if (index >= 0) {
						if (check != 32) {
							throw new IllegalStateException();
						}
						if (index <= 4) {
							boolean set;
							if ((flags * 1536037849 & 1 << index) != 0) {
								if (check != 32) {
									throw new IllegalStateException();
								}
								set = true;
							} else {
								set = false;
							}
							return set;
						}
					}
					return true;
				}
				catch (RuntimeException runtimeexception) {
					throw FriendsManager.wrapException(runtimeexception,
							("dj.af(" + ')'));
				}
			}
			void setModel(Node2 model)
		{
			this.model = model;
		}
		
		
			/**
			 * Same bit test as isFlagSet without the check argument; indexes outside 0..4 report
			 * true.
			 */
			boolean isFlagSetB(int index) {
				if (index >= 0 && index <= 4) {
					return (flags * 1536037849 & 1 << index) != 0;
				}
				return true;
			}
		
			/**
			 * Same bit test as isFlagSetB, but flags is scaled by a different constant first, so
			 * the two can answer differently for the same index.
			 */
			boolean isFlagSetC(int index) {
				if (index >= 0 && index <= 4) {
					return (flags * -1184823126 & 1 << index) != 0;
				}
				return true;
			}
		
			@Override
			public int getId() {
				return 1438877923 * this.itemId;
			}
		
			/**
			 * True only when the chosen model and its renderData both exist. With no overlay
			 * model, the model is looked up by quantity; otherwise it is derived from the overlay
			 * node.
			 */
			protected boolean hasRenderableModel() {
				Component2 component = PriorityComparator.loadDefinition(1438877923 * this.itemId, -1872194011);
				ModelData modelData;
				if (null == this.model) {
					modelData = component.getModelById(264158281 * this.quantity, (byte) 43);
				} else {
					modelData = component.getModelByOverlay(this.model, (byte) -68);
				}
		
				return modelData != null && modelData.renderData != null;
			}
		
			/**
			 * Same check as hasRenderableModel, except itemId is scaled by a different constant
			 * before the definition lookup.
			 */
			protected boolean hasRenderableModelC() {
				Component2 component = PriorityComparator.loadDefinition(748049412 * this.itemId, -1872194011);
				ModelData modelData;
				if (null == this.model) {
					modelData = component.getModelById(264158281 * this.quantity, (byte) 23);
				} else {
					modelData = component.getModelByOverlay(this.model, (byte) -43);
				}
		
				return modelData != null && modelData.renderData != null;
			}
		
			/**
			 * Same check again, with yet another itemId multiplier.
			 */
			protected boolean hasRenderableModelAlt() {
				Component2 component = PriorityComparator.loadDefinition(-1578695111 * this.itemId, -1872194011);
				ModelData modelData;
				if (null == this.model) {
					modelData = component.getModelById(264158281 * this.quantity, (byte) -103);
				} else {
					modelData = component.getModelByOverlay(this.model, (byte) -75);
				}
		
				return modelData != null && modelData.renderData != null;
			}
		
			/**
			 * When a model is found and alignment is 32 or more, the method throws instead of
			 * answering; otherwise the result matches hasRenderableModel.
			 */
			protected boolean hasModel(byte alignment) {
				try {
					Component2 component = PriorityComparator.loadDefinition(1438877923 * this.itemId, -1872194011);
					ModelData modelData;
					if (null == this.model) {
						modelData = component.getModelById(264158281 * this.quantity, (byte) 34);
					} else {
						modelData = component.getModelByOverlay(this.model, (byte) -12);
					}
		
					if (modelData != null && alignment >= 32) {
						throw new IllegalStateException();
					}
					return modelData != null && modelData.renderData != null;
				} catch (RuntimeException runtimeexception) {
					throw FriendsManager.wrapException(runtimeexception, "dj.aa(" + ')');
				}
			}
		
			protected boolean hasRenderableModelB() {
				Component2 component = PriorityComparator.loadDefinition(1438877923 * this.itemId, -1872194011);
				ModelData modelData;
				if (null == this.model) {
					modelData = component.getModelById(264158281 * this.quantity, (byte) -9);
				} else {
					modelData = component.getModelByOverlay(this.model, (byte) 43);
				}
		
				return modelData != null && modelData.renderData != null;
			}
		
			/**
			 * Builds the same rotated model as getModel, but alignment must be 13 on the paths
			 * that check it. Any other value raises IllegalStateException, which is wrapped before
			 * leaving.
			 */
			protected final ModelData buildModelAlt(byte alignment) {
				try {
					Component2 component = PriorityComparator.loadDefinition(1438877923 * this.itemId, -1872194011);
					ModelData modelData1;
					if (null == this.model) {
						if (alignment != 13) {
							throw new IllegalStateException();
						}
						modelData1 = component.getModelById(264158281 * this.quantity, (byte) 67);
					} else {
						modelData1 = component.getModelByOverlay(this.model, (byte) -25);
					}
		
					ModelData modelData2 = modelData1;
					if (null == modelData2) {
						if (alignment != 13) {
							throw new IllegalStateException();
						}
						return null;
					} else {
						ModelData modelData3 = null;
						// Rotation is skipped when location equals NEG_Y, and the untouched
						// definition model is returned.
						if (!Vector3.equalsStatic(Vector3.NEG_Y, this.location, -90258517)) {
							if (alignment != 13) {
								throw new IllegalStateException();
							}
							Vector3 location = this.location;
							Vector3 copy = Vector3.crossOf(Vector3.NEG_Y, location);
							copy.normalizeChecked(416686296);
							// The angle is Math.acos of the dot product, so a dot of 0 gives π/2
							// and a dot of 1 gives 0; a dot outside -1..1 yields NaN.
							float v = (float) Math.acos((double) Vector3.dotProduct(Vector3.NEG_Y, location, -40243049));
							JointPool jointPool = JointPool.acquire();
							jointPool.setAxisAngle(copy, v, 315760509);
							// The axis vector is recycled once setAxisAngle has consumed it,
							// because nothing later reads it.
							Vector3.recycleStatic(copy, 2134423209);
							jointPool.normalize((byte) -9);
							// The transform is applied to the result of copyToSharedA rather than
							// to modelData2, and the pooled matrix is released only after that
							// transform.
							modelData3 = modelData2.copyToSharedA(false);
							modelData3.transformByMatrix(jointPool);
							JointPool.release(jointPool, (byte) 62);
						}
		
						if (null == modelData3 && alignment != 13) {
							throw new IllegalStateException();
						}
						return null == modelData3 ? modelData2 : modelData3;
					}
				} catch (RuntimeException runtimeexception) {
					throw FriendsManager.wrapException(runtimeexception, "dj.ae(" + ')');
				}
			}
		
			/**
			 * Identical to getModel except for the multiplier applied to itemId before the
			 * definition lookup.
			 */
			protected final ModelData buildModelWithOffset() {
				Component2 component = PriorityComparator.loadDefinition(1855278988 * this.itemId, -1872194011);
				ModelData modelData1;
				if (null == this.model) {
					modelData1 = component.getModelById(264158281 * this.quantity, (byte) -2);
				} else {
					modelData1 = component.getModelByOverlay(this.model, (byte) 50);
				}
		
				ModelData modelData2 = modelData1;
				if (null == modelData2) {
					return null;
				} else {
					ModelData modelData3 = null;
					if (!Vector3.equalsStatic(Vector3.NEG_Y, this.location, 1494993862)) {
						Vector3 location = this.location;
						Vector3 copy = Vector3.crossOf(Vector3.NEG_Y, location);
						copy.normalizeChecked(416686296);
						float v = (float) Math.acos((double) Vector3.dotProduct(Vector3.NEG_Y, location, 174112141));
						JointPool jointPool = JointPool.acquire();
						jointPool.setAxisAngle(copy, v, -1559268658);
						Vector3.recycleStatic(copy, 2134423209);
						jointPool.normalize((byte) -23);
						modelData3 = modelData2.copyToSharedA(false);
						modelData3.transformByMatrix(jointPool);
						JointPool.release(jointPool, (byte) 67);
					}
		
					return null == modelData3 ? modelData2 : modelData3;
				}
			}
		
			@Override
			public int getVisibleTime() {
				// Combines visibleUntil, the client cycle and the elapsed-cycle count, each scaled
				// by its own constant, as visibleUntil - cycle + elapsedCycles.
				return -2115613293 * this.visibleUntil - client.cycle * -697530639 + 2074293677 * client.elapsedCycles;
			}
		
			@Override
			public int getDespawnTime() {
				// Same cycle arithmetic as getVisibleTime, applied to despawnTime.
				return 1727485259 * this.despawnTime - client.cycle * -697530639 + 2074293677 * client.elapsedCycles;
			}
		
			@Override
			public int getQuantity() {
				return 264158281 * this.quantity;
			}
		
			/**
			 * Each setFlags variant multiplies the input by a constant before storing. setFlagsC
			 * and setFlagsD use the same constant, while setFlags and setFlagsB each use a
			 * different one.
			 */
			void setFlags(int flags) {
				this.flags = flags * -747387000;
			}
		
			void setFlagsB(int flags) {
				this.flags = 2093721496 * flags;
			}
		
			void setFlagsD(int flags, int check) {
				try {
					this.flags = flags * 298531945;
				}
				catch (RuntimeException runtimeexception) {
					throw FriendsManager.wrapException(runtimeexception,
							("dj.ag(" + ')'));
				}
			}
		
			void setFlagsC(int flags) {
				this.flags = 298531945 * flags;
			}
		
			/**
			 * Stores the overlay model that the model builders prefer over the quantity-based
			 * lookup; check is not read.
			 */
			void setModelWithIndex(Node2 model, int check) {
				try {
					this.model = model;
				}
				catch (RuntimeException runtimeexception) {
					throw FriendsManager.wrapException(runtimeexception,
							("dj.ap(" + ')'));
				}
			}
		
			Node2 getModelField() {
				return this.model;
			}
		
			void setLocationField(Vector3 vector3) {
				this.location = vector3;
			}
		
			void clearModelField() {
				this.model = null;
			}
			Node2 getModelAlt2(byte alignment) {
				try {
					return this.model;
				} catch (RuntimeException runtimeexception) {
					throw FriendsManager.wrapException(runtimeexception, "dj.ax(" + ')');
				}
			}
		
			void setLocationB(Vector3 vector3, byte alignment) {
				try {
					this.location = vector3;
				} catch (RuntimeException runtimeexception) {
					throw FriendsManager.wrapException(runtimeexception, "dj.aq(" + ')');
				}
			}
		
			void clearModelAlt(byte alignment) {
				try {
					this.model = null;
				} catch (RuntimeException runtimeexception) {
					throw FriendsManager.wrapException(runtimeexception, "dj.al(" + ')');
				}
			}
		
			void setLocationAlt(Vector3 vector3) {
				this.location = vector3;
			}
		
			Node2 getModelAlt() {
				return this.model;
			}
		
			@Override
			public int getOwnership() {
				return this.ownership * 1956374403;
			}
		
			@Override
			public boolean isPrivate() {
				return this.isPrivateFlag;
			}
		
			/**
			 * With no overlay model, the model comes from the quantity, so one item id can show
			 * different models at different stack sizes.
			 */
			@Override
			protected final ModelData getModel() {
				Component2 component = PriorityComparator.loadDefinition(this.itemId * 1438877923, -1872194011);
				ModelData modelData1;
				if (null == this.model) {
					modelData1 = component.getModelById(264158281 * this.quantity, (byte) -3);
				} else {
					modelData1 = component.getModelByOverlay(this.model, (byte) -3);
				}
		
				ModelData modelData2 = modelData1;
				if (null == modelData2) {
					return null;
				} else {
					ModelData modelData3 = null;
					// A rotation axis and angle are built from NEG_Y and location, then applied to
					// a copy so the model leans toward location.
					if (!Vector3.equalsStatic(Vector3.NEG_Y, this.location, 1663370104)) {
						Vector3 location = this.location;
						Vector3 copy = Vector3.crossOf(Vector3.NEG_Y, location);
						copy.normalizeChecked(416686296);
						float v = (float) Math.acos((double) Vector3.dotProduct(Vector3.NEG_Y, location, 1225025763));
						JointPool jointPool = JointPool.acquire();
						jointPool.setAxisAngle(copy, v, 1296502565);
						Vector3.recycleStatic(copy, 2134423209);
						jointPool.normalize((byte) -17);
						modelData3 = modelData2.copyToSharedA(false);
						modelData3.transformByMatrix(jointPool);
						JointPool.release(jointPool, (byte) 49);
					}
		
					return null == modelData3 ? modelData2 : modelData3;
				}
			}
		
			protected final ModelData buildModel() {
				Component2 component = PriorityComparator.loadDefinition(-935354211 * this.itemId, -1872194011);
				ModelData modelData1;
				if (null == this.model) {
					modelData1 = component.getModelById(264158281 * this.quantity, (byte) 84);
				} else {
					modelData1 = component.getModelByOverlay(this.model, (byte) 18);
				}
		
				ModelData modelData2 = modelData1;
				if (null == modelData2) {
					return null;
				} else {
					ModelData modelData3 = null;
					if (!Vector3.equalsStatic(Vector3.NEG_Y, this.location, 2061196515)) {
						Vector3 location = this.location;
						Vector3 copy = Vector3.crossOf(Vector3.NEG_Y, location);
						copy.normalizeChecked(416686296);
						float v = (float) Math.acos((double) Vector3.dotProduct(Vector3.NEG_Y, location, 967946947));
						JointPool jointPool = JointPool.acquire();
						jointPool.setAxisAngle(copy, v, 1735767501);
						Vector3.recycleStatic(copy, 2134423209);
						jointPool.normalize((byte) -83);
						modelData3 = modelData2.copyToSharedA(false);
						modelData3.transformByMatrix(jointPool);
						JointPool.release(jointPool, (byte) 26);
					}
		
					return null == modelData3 ? modelData2 : modelData3;
				}
			}
		
			/**
			 * Only the first item spawned with a scene X is recorded; later spawns leave
			 * firstSpawned unchanged while it is non-null.
			 */
			@Override
			public void onSpawn() {
				if (this.sceneX != -1 && firstSpawned == null) {
					firstSpawned = this;
				}
		
			}
		
			/**
			 * For a non-null item, the location field is written directly, and any
			 * RuntimeException is wrapped.
			 */
			public static void setLocationStatic(GroundItem item, Vector3 location, byte check) {
				if (item == null) {
					item.setLocationB(location, check);
					return;
				}
				try {
					item.location = location;
				} catch (RuntimeException runtimeexception) {
					throw FriendsManager.wrapException(runtimeexception, "dj.aq(" + ')');
				}
			}
		
			public static void clearModelStatic(GroundItem item, byte check) {
				if (item == null) {
					item.clearModelAlt(check);
				}
				try {
					item.model = null;
				} catch (RuntimeException runtimeexception) {
					throw FriendsManager.wrapException(runtimeexception, "dj.al(" + ')');
				}
			}
		
			/**
			 * For a non-null item, returns the overlay model field directly.
			 */
			public static Node2 getModelStatic(GroundItem item, byte check) {
				if (item == null) {
					return item.getModelAlt2(check);
				}
				try {
					return item.model;
				} catch (RuntimeException runtimeexception) {
					throw FriendsManager.wrapException(runtimeexception, "dj.ax(" + ')');
				}
			}
		
			/**
			 * Casts the list element, so an entry that is not a RenderSync throws
			 * ClassCastException, and an index out of range throws from the list.
			 */
			public static RenderSync getEntry(EntryList list, int index) {
				return (RenderSync) list.entries.get(index);
			}
		
			// Opcode 6809 pops an id from the int stack and pushes its name (or "") onto the object stack
			static int runScriptOpcode(int opcode, ClientScript frame, boolean flag, int check) {
				try {
					if (6809 == opcode) {
						if (check == 662963793) {
							throw new IllegalStateException();
						}
						NamedEntry entry = DefinitionLookup.lookup(Stack.intStack[(Stack.intStackPointer -= 818837815) * -942895993], (byte) 51);
						Object[] objectStack = Stack.objectStack;
						int index = (NamedNode.stackPointer -= 1540699919) * 2113087505 - 1;
						String name;
						if (null != entry) {
							if (check == 662963793) {
								throw new IllegalStateException();
							}
							name = entry.getLabelAt(785200841);
						} else {
							name = "";
						}
						objectStack[index] = name;
						return 1;
					}
					return 2;
				} catch (RuntimeException runtimeexception) {
					throw FriendsManager.wrapException(runtimeexception, "dj.ci(" + ')');
				}
			}
		
			/**
			 * Returns the length plus one, so "abc" gives 4; a null string throws
			 * NullPointerException, which is then wrapped.
			 */
			public static int stringLength(String s, int check) {
				try {
					return s.length() + 1;
				} catch (RuntimeException runtimeexception) {
					throw FriendsManager.wrapException(runtimeexception, "dj.bk(" + ')');
				}
			}
		
			static final int flagCount = 6;
			static final int FLAG_NPC = 3;
			static final int FLAG_ROOT = 11;
			static final int MASK = 31;
			public static final int MAX_PRIVATE_FLAG = 16777216;
			boolean isPrivateFlag;
			/**
			 * Scene coordinates hold -1 while the item is unplaced; getTile uses them as the
			 * second and third tile-array indexes.
			 */
			public int sceneX;
			public int sceneY;
			int visibleUntil;
			/**
			 * Used as the id passed to WorldView2.byId in getTile, not as the tile array's first
			 * index.
			 */
			public int plane;
			int despawnTime;
			int itemId;
			/**
			 * Stored scaled; getQuantity and every model lookup multiply it by the same constant
			 * before use.
			 */
			int quantity;
			public static GroundItem firstSpawned;
			int ownership;
			int flags;
			/**
			 * When null, the model builders choose a model by quantity; when set, they derive it
			 * through getModelByOverlay.
			 */
			Node2 model;
			/**
			 * Compared with Vector3.NEG_Y to decide whether the model is rotated toward it.
			 */
			Vector3 location;
		
		}

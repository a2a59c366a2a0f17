/*
 * Parses one object definition from an opcode stream into final fields (model and animation ids,
 * scales, rotation, offsets, recolor and retexture pairs, a shadow flag) and turns it into
 * renderable models. Model building loads the model data, applies the index-aligned recolor and
 * retexture pairs, lights it using the offsets and stores the result in the shared
 * finishedModelCache under a key derived from cacheKey, so later calls for the same definition get
 * the cached instance back. The transform methods start from that cached model, either animate it
 * to a frame or take a shared copy, then scale and turn it in quarter steps. computeBounds
 * separately rotates an offset rectangle around a location and returns the axis-aligned rectangle
 * that encloses it.
 */
package unnamed;

public class ObjectDefinition extends LinkedNode {
    /**
     * Colours to replace, paired by index with targetColors; both arrays come from opcode 40 and
     * always have the same length, or both stay null.
     */
    final short[] sourceColors;
    static final int OPCODE_SCALE_X = 5;
    static final int OPCODE_SCALE_Y = 6;
    static final int OPCODE_ROTATE = 7;
    static final int OPCODE_DISABLE_SHADOW = 10;
    static final int OPCODE_COLOR_COUNT = 40;
    /**
     * Starts true and is cleared only by opcode 10.
     */
    final boolean hasShadow;
    public static LruCache2 modelCache = new LruCache2(64);
    /**
     * Holds finished, lit models shared by every definition; capacity 30 entries.
     */
    public static LruCache2 finishedModelCache = new LruCache2(30);
    /**
     * Derived from the id passed to the constructor and, multiplied again, used as the key into
     * finishedModelCache.
     */
    final int cacheKey;
    final int modelId;
    public final int animationId;
    public static Archive sharedLoader;
    final short[] targetColors;
    static final int OPCODE_ANIM_FLAG = 2;
    final short[] targetTextures;
    /**
     * Defaults to 128; the transform methods apply it to both the X and Z axes, while scaleY
     * covers the vertical axis.
     */
    final int scaleX;
    final int scaleY;
    final int rotation;
    final int offsetX;
    final int offsetZ;
    /**
     * Textures to replace, paired by index with targetTextures; both are filled by opcode 41.
     */
    final short[] sourceTextures;
    public static final int OPCODE_MODEL_FLAG = 2;

    ObjectDefinition(ByteBuffer3 buffer, int id) {
        cacheKey = 1519856177 * id;
        // Defaults used when an opcode is absent: no model, animation -1, scale 128 on each axis,
        // no rotation or offset, shadow on.
        int modelIdValue = 0;
        int animationIdValue = -1;
        short[] srcColors = null;
        short[] dstColors = null;
        short[] srcTextures = null;
        short[] dstTextures = null;
        int scaleXValue = 128;
        int scaleYValue = 128;
        int rotationValue = 0;
        int offsetXValue = 0;
        int offsetZValue = 0;
        boolean shadow = true;
        // A null buffer or a buffer without data leaves every field at its default.
        if (buffer != null && null != buffer.data) {
            // opcodes are read until the terminating 0
            while (true) {
                switch (buffer.readUByte((byte) -54)) {
                    // Opcode 0 breaks out of the switch and the break after it leaves the loop;
                    // every other case continues to read the next opcode.
                    case 0:
                        break;
                    case 2:
                        animationIdValue = buffer.readUShort(219397314);
                        continue;
                    case 3:
                        modelIdValue = buffer.readByType(Registry.NORMAL.backend, 263687421);
                        continue;
                    case 4:
                        scaleXValue = buffer.readUShort(1926419319);
                        continue;
                    case 5:
                        scaleYValue = buffer.readUShort(1867518585);
                        continue;
                    case 6:
                        rotationValue = buffer.readUShort(70406642);
                        continue;
                    case 7:
                        offsetXValue = buffer.readUByte((byte) -101);
                        continue;
                    case 8:
                        offsetZValue = buffer.readUByte((byte) -78);
                        continue;
                    case 10:
                        shadow = false;
                        continue;
                    case 40:
                        {
                            // One count byte is followed by count pairs of unsigned shorts, e.g. a
                            // count of 2 consumes 1 + 8 bytes; a count of 0 leaves empty, non-null
                            // arrays.
                            int count = buffer.readUByte((byte) -29);
                            srcColors = new short[count];
                            dstColors = new short[count];
                            for (int index = 0; index < count; index++) {
                                srcColors[index] = (short) buffer.readUShort(-1445950267);
                                dstColors[index] = (short) buffer.readUShort(2031873599);
                            }
                            continue;
                        }
                    case 41:
                        {
                            int count = buffer.readUByte((byte) -44);
                            srcTextures = new short[count];
                            dstTextures = new short[count];
                            for (int index = 0; index < count; index++) {
                                srcTextures[index] = (short) buffer.readUShort(-1929725090);
                                dstTextures[index] = (short) buffer.readUShort(-2063624964);
                            }
                            continue;
                        }
                    // Unrecognised opcodes read no payload, so the next byte is taken as the
                    // following opcode.
                    default:
                        continue;
                }
                break;
            }
        }
        modelId = -1964542153 * modelIdValue;
        animationId = -1573401759 * animationIdValue;
        sourceColors = srcColors;
        targetColors = dstColors;
        sourceTextures = srcTextures;
        targetTextures = dstTextures;
        scaleX = scaleXValue * 1887903137;
        scaleY = 720214325 * scaleYValue;
        rotation = rotationValue * -1492492851;
        offsetX = offsetXValue * -758858541;
        offsetZ = 1301222195 * offsetZValue;
        hasShadow = shadow;
    }

    /**
     * On a cache miss the model is built and cached; callers in this class pass arguments above
     * the threshold, so the guard checks do not throw for them.
     */
    public final Model getModel(int i) {
        try {
            Model model = (Model) finishedModelCache.get(317583057 * cacheKey);
            if (model == null) {
                if (i <= 1969401121) {
                    throw new IllegalStateException();
                }
                ModelData builder = ModelData.load(SortUtil.sharedContext, -1858212217 * modelId, 0);
                if (null == builder) {
                    // Nothing is cached when the model data cannot be loaded, so a later call
                    // tries the load again.
                    return null;
                }
                if (null != sourceColors) {
                    if (i <= 1969401121) {
                        throw new IllegalStateException();
                    }
                    for (int k = 0; k < sourceColors.length; k++) {
                        if (i <= 1969401121) {
                            throw new IllegalStateException();
                        }
                        // targetColors is indexed with the same k, which holds because both arrays
                        // were created with one count.
                        builder.recolor(sourceColors[k], targetColors[k]);
                    }
                }
                if (null != sourceTextures) {
                    if (i <= 1969401121) {
                        throw new IllegalStateException();
                    }
                    for (int k = 0; k < sourceTextures.length; k++) {
                        if (i <= 1969401121) {
                            throw new IllegalStateException();
                        }
                        ModelData.retexture(builder, sourceTextures[k], targetTextures[k]);
                    }
                }
                // The first two lighting arguments are base values of 64 and 850 raised by offsetX
                // and offsetZ terms; the rest are fixed.
                model = builder.light(offsetX * 144374619 + 64, 850 + offsetZ * 2030510075, -30, -50, -30);
                CacheWriter.insertNode(finishedModelCache, model, cacheKey * 317583057);
            }
            return model;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("oj.ae(").append(')').toString());
        }
    }

    /**
     * With an animation set and a frame other than -1 the cached model is animated to that frame;
     * otherwise a shared copy is taken, so the scale and rotate calls that follow do not act on
     * the cached model.
     */
    public final Model getRotatedModel(int i) {
        Model model = getModel(2042577926);
        if (null == model) {
            return null;
        }
        Model transformed;
        if (772901852 * animationId != -1 && i != -1) {
            transformed = BlendMode.getAnimation(-1962619168 * animationId, (byte) -2).animate(model, i, (byte) 0);
        } else {
            transformed = model.toSharedModel(true);
        }
        if (605181578 * scaleX != 1147876117 || -1735872227 * scaleY != -1208074338) {
            // Width and depth both use scaleX and height uses scaleY.
            transformed.scale(scaleX * -1533278623, 109769406 * scaleY, scaleX * -1533278623);
        }
        // Each rotation test that matches applies one, two or three quarter turns through
        // rotate90, so a half turn is two calls.
        if (0 != rotation * 1528420101) {
            if (90 == 1338312176 * rotation) {
                transformed.rotate90();
            }
            if (180 == rotation * -1336113557) {
                transformed.rotate90();
                transformed.rotate90();
            }
            if (rotation * 1528420101 == 176732691) {
                transformed.rotate90();
                transformed.rotate90();
                transformed.rotate90();
            }
        }
        return transformed;
    }

    public static int compareKeys(SortableEntry entry, Object o) {
        if (entry == null) {
            entry.sameKey(o);
        }
        // The object is cast to SortableEntry for the comparison, so any other type throws
        // ClassCastException.
        return entry.compareOrder((SortableEntry) o, (byte) 0);
    }

    /**
     * Follows the same animate, scale and quarter-turn sequence as getRotatedModel, differing only
     * in the constants its tests compare against.
     */
    public final Model getTransformedModel(int i) {
        Model model = getModel(2073196781);
        if (null == model) {
            return null;
        }
        Model transformed;
        if (547383901 * animationId != -1 && i != -1) {
            transformed = BlendMode.getAnimation(1379347870 * animationId, (byte) -27).animate(model, i, (byte) 0);
        } else {
            transformed = model.toSharedModel(true);
        }
        if (218591771 * scaleX != 128 || -1735872227 * scaleY != -1198508765) {
            transformed.scale(scaleX * -1695887974, 1932355203 * scaleY, scaleX * -1533278623);
        }
        if (0 != rotation * -650654980) {
            if (403267778 == 1528420101 * rotation) {
                transformed.rotate90();
            }
            if (180 == rotation * 1528420101) {
                transformed.rotate90();
                transformed.rotate90();
            }
            if (rotation * 1528420101 == 270) {
                transformed.rotate90();
                transformed.rotate90();
                transformed.rotate90();
            }
        }
        return transformed;
    }

    /**
     * Same load, recolor, retexture, light and cache steps as getModel but without the guard
     * argument; both share one cache, so whichever builds first supplies the instance the other
     * returns.
     */
    public final Model buildModel() {
        Model model = (Model) finishedModelCache.get(317583057 * cacheKey);
        if (model == null) {
            ModelData builder = ModelData.load(SortUtil.sharedContext, -1858212217 * modelId, 0);
            if (null == builder) {
                return null;
            }
            if (null != sourceColors) {
                for (int i = 0; i < sourceColors.length; i++) {
                    builder.recolor(sourceColors[i], targetColors[i]);
                }
            }
            if (null != sourceTextures) {
                for (int i = 0; i < sourceTextures.length; i++) {
                    ModelData.retexture(builder, sourceTextures[i], targetTextures[i]);
                }
            }
            model = builder.light(offsetX * 144374619 + 64, 850 + offsetZ * 2030510075, -30, -50, -30);
            CacheWriter.insertNode(finishedModelCache, model, cacheKey * 317583057);
        }
        return model;
    }

    public static ScriptEventBuilderImpl setCount(ScriptEventBuilderImpl builder, int i) {
        if (builder == null) {
            return builder.withOffsetX(i, i);
        }
        // Stores i, multiplied, in the builder's count and returns the same builder for chaining.
        builder.count = -1509114651 * i;
        return builder;
    }

    public static boolean isShadowed(ObjectDefinition definition, int i) {
        if (definition == null) {
            definition.isShadowEnabled(i);
        }
        try {
            // Reads the flag straight from the definition; it is false only if the definition was
            // parsed with opcode 10.
            return definition.hasShadow;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("oj.aa(").append(')').toString());
        }
    }

    public final Model getScaledModel(int i) {
        Model model = getModel(2141689912);
        if (null == model) {
            return null;
        }
        Model transformed;
        if (585127738 * animationId != -1 && i != -1) {
            transformed = BlendMode.getAnimation(1907296453 * animationId, (byte) -80).animate(model, i, (byte) 0);
        } else {
            transformed = model.toSharedModel(true);
        }
        if (-753158079 * scaleX != 714019293 || 1536269291 * scaleY != 1774518351) {
            transformed.scale(scaleX * 2060483719, -1524859394 * scaleY, scaleX * -920429863);
        }
        if (0 != rotation * 1528420101) {
            if (-361482946 == 621132070 * rotation) {
                transformed.rotate90();
            }
            if (180 == rotation * 152828979) {
                transformed.rotate90();
                transformed.rotate90();
            }
            if (rotation * 1528420101 == 1333148946) {
                transformed.rotate90();
                transformed.rotate90();
                transformed.rotate90();
            }
        }
        return transformed;
    }

    /**
     * Static counterpart of buildModel working on the given definition, with the same cache and
     * the same null result when the model data is missing.
     */
    public static Model getModelOf(ObjectDefinition definition) {
        if (definition == null) {
            return definition.buildModel();
        }
        Model model = (Model) finishedModelCache.get(317583057 * definition.cacheKey);
        if (model == null) {
            ModelData builder = ModelData.load(SortUtil.sharedContext, -1858212217 * definition.modelId, 0);
            if (null == builder) {
                return null;
            }
            if (null != definition.sourceColors) {
                for (int i = 0; i < definition.sourceColors.length; i++) {
                    builder.recolor(definition.sourceColors[i], definition.targetColors[i]);
                }
            }
            if (null != definition.sourceTextures) {
                for (int i = 0; i < definition.sourceTextures.length; i++) {
                    ModelData.retexture(builder, definition.sourceTextures[i], definition.targetTextures[i]);
                }
            }
            model = builder.light(definition.offsetX * 144374619 + 64, 850 + definition.offsetZ * 2030510075, -30, -50, -30);
            CacheWriter.insertNode(finishedModelCache, model, definition.cacheKey * 317583057);
        }
        return model;
    }

    /**
     * The bounds' offset is rotated by the location's angle and added to its base position to find
     * the centre; the two half-extent vectors are rotated the same way to give four corners around
     * it.
     */
    public static Rect2 computeBounds(Location location, RotationBounds bounds, int i) {
        try {
            int originX = bounds.offsetX * -1516381381;
            int originZ = 592492405 * bounds.offsetY;
            int sizeX = -2055860005 * bounds.halfWidth;
            int sizeZ = 1955591225 * bounds.halfHeight;
            int angle = location.getRotation(1755992975);
            int baseX = location.getXChecked((byte) -8);
            int baseY = Location.getYOf(location, (byte) 27);
            // Only the cosine is divided by 65536 here; sinA is used as returned.
            double cosA = TrigTables2.cos(angle) / 65536.0;
            double sinA = TrigTables2.sin(angle);
            int rotX0 = (int) (originX * cosA - originZ * sinA);
            int rotZ0 = (int) (sinA * originX + cosA * originZ);
            int worldX0 = baseX + rotX0;
            int worldZ0 = baseY + rotZ0;
            int cornerX1 = (int) (cosA * sizeX - sinA * sizeZ);
            int cornerZ1 = (int) (cosA * sizeZ + sizeX * sinA);
            int cornerX2 = (int) (sinA * sizeZ + sizeX * cosA);
            int cornerZ2 = (int) (sizeZ * cosA - sinA * sizeX);
            // Corners A and C mirror each other through the centre, as do B and D.
            int xA = worldX0 - cornerX1;
            int zA = worldZ0 + cornerZ1;
            int xB = worldX0 + cornerX2;
            int zB = worldZ0 + cornerZ2;
            int xC = cornerX1 + worldX0;
            int zC = worldZ0 - cornerZ1;
            int xD = worldX0 - cornerX2;
            int zD = worldZ0 - cornerZ2;
            int minX = Math.min(xA, Math.min(xB, Math.min(xC, xD)));
            int maxX = Math.max(xA, Math.max(xB, Math.max(xC, xD)));
            int minZ = Math.min(zA, Math.min(zB, Math.min(zC, zD)));
            // Width and height count both edges, e.g. corners spanning x = 3 to x = 7 give width 1
            // + (7 - 3) = 5.
            return new Rect2(minX, minZ, 1 + (maxX - minX), 1 + (Math.max(zA, Math.max(zB, Math.max(zC, zD))) - minZ)
                    );
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("oj.ae(").append(')').toString());
        }
    }

    /**
     * Same pipeline as getModelOf; the shared cache means a definition already built elsewhere is
     * returned without reloading.
     */
    public static Model buildModelCopy(ObjectDefinition definition) {
        Model model = (Model) finishedModelCache.get(317583057 * definition.cacheKey);
        if (model == null) {
            ModelData builder = ModelData.load(SortUtil.sharedContext, -1858212217 * definition.modelId, 0);
            if (null == builder) {
                return null;
            }
            if (null != definition.sourceColors) {
                for (int i = 0; i < definition.sourceColors.length; i++) {
                    builder.recolor(definition.sourceColors[i], definition.targetColors[i]);
                }
            }
            if (null != definition.sourceTextures) {
                for (int i = 0; i < definition.sourceTextures.length; i++) {
                    ModelData.retexture(builder, definition.sourceTextures[i], definition.targetTextures[i]);
                }
            }
            model = builder.light(definition.offsetX * 144374619 + 64, 850 + definition.offsetZ * 2030510075, -30, -50, -30);
            CacheWriter.insertNode(finishedModelCache, model, definition.cacheKey * 317583057);
        }
        return model;
    }

    /**
     * Animates or shares the cached model like the other transform methods, then scales and turns
     * it. Here the scale and rotation tests read cacheKey, offsetX, scaleX and offsetZ, and the
     * rotation branch can use rotateHalf with ensureBounds or mirrorX and mirrorZ with
     * updateBounds instead of quarter turns. Passing i1 equal to the guard constant throws on most
     * of these paths.
     */
    public final Model getPosedModel(int i, int i1) {
        try {
            Model model = getModel(2077514882);
            if (null == model) {
                return null;
            }
            Model transformed;
            if (-422045535 * animationId != -1 && i != -1) {
                if (i1 == -420437259) {
                    throw new IllegalStateException();
                }
                transformed = BlendMode.getAnimation(-422045535 * animationId, (byte) -12).animate(model, i, (byte) 0);
            } else {
                transformed = model.toSharedModel(true);
            }
            if (-1533278623 * offsetX == 128) {
                if (i1 == -420437259) {
                    throw new IllegalStateException();
                }
                if (-1735872227 * scaleY != 128) {
                    if (i1 == -420437259) {
                        throw new IllegalStateException();
                    }
                    // Scaling is skipped only when both the offsetX and scaleY tests read 128.
                    transformed.scale(cacheKey * -1533278623, -1735872227 * offsetX, offsetX * -1533278623);
                }
            } else {
                transformed.scale(cacheKey * -1533278623, -1735872227 * offsetX, offsetX * -1533278623);
            }
            if (0 != cacheKey * 1528420101) {
                if (i1 == -420437259) {
                    throw new IllegalStateException();
                }
                if (90 == 1528420101 * cacheKey) {
                    if (i1 == -420437259) {
                        throw new IllegalStateException();
                    }
                    transformed.rotate90();
                }
                if (180 == scaleX * 1528420101) {
                    transformed.rotateHalf();
                    transformed.ensureBounds();
                }
                if (offsetZ * 1528420101 == 270) {
                    if (i1 == -420437259) {
                        throw new IllegalStateException();
                    }
                    transformed.mirrorX();
                    transformed.mirrorZ();
                    transformed.updateBounds();
                }
            }
            return transformed;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("oj.af(").append(')').toString());
        }
    }

    /**
     * Static form of the pose pipeline: the guard argument must differ from the constant or most
     * branches throw.
     */
    public static Model getPosedModelOf(ObjectDefinition definition, int frame, int guard) {
        if (definition == null) {
            definition.getPosedModel(frame, frame);
        }
        try {
            Model model = definition.getModel(2077514882);
            if (null == model) {
                return null;
            }
            Model transformed;
            if (-422045535 * definition.animationId != -1 && frame != -1) {
                if (guard == -420437259) {
                    throw new IllegalStateException();
                }
                transformed = BlendMode.getAnimation(-422045535 * definition.animationId, (byte) -12).animate(model, frame, (byte) 0);
            } else {
                transformed = model.toSharedModel(true);
            }
            // Scaling is skipped only when both scaleX and scaleY read 128; otherwise width and
            // depth use scaleX and height uses scaleY.
            if (-1533278623 * definition.scaleX == 128) {
                if (guard == -420437259) {
                    throw new IllegalStateException();
                }
                if (-1735872227 * definition.scaleY != 128) {
                    if (guard == -420437259) {
                        throw new IllegalStateException();
                    }
                    transformed.scale(definition.scaleX * -1533278623, -1735872227 * definition.scaleY, definition.scaleX * -1533278623);
                }
            } else {
                transformed.scale(definition.scaleX * -1533278623, -1735872227 * definition.scaleY, definition.scaleX * -1533278623);
            }
            if (0 != definition.rotation * 1528420101) {
                if (guard == -420437259) {
                    throw new IllegalStateException();
                }
                // Rotations of 90, 180 and 270 become one, two or three quarter turns; any other
                // non-zero value leaves the model unturned.
                if (90 == 1528420101 * definition.rotation) {
                    if (guard == -420437259) {
                        throw new IllegalStateException();
                    }
                    transformed.rotate90();
                }
                if (180 == definition.rotation * 1528420101) {
                    transformed.rotate90();
                    transformed.rotate90();
                }
                if (definition.rotation * 1528420101 == 270) {
                    if (guard == -420437259) {
                        throw new IllegalStateException();
                    }
                    transformed.rotate90();
                    transformed.rotate90();
                    transformed.rotate90();
                }
            }
            return transformed;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("oj.af(").append(')').toString());
        }
    }

    /**
     * Instance form of isShadowed, returning the flag the constructor stored.
     */
    public boolean isShadowEnabled(int i) {
        try {
            return hasShadow;
        } catch (RuntimeException e) {
            throw FriendsManager.wrapException(e, new StringBuilder().append("oj.aa(").append(')').toString());
        }
    }
}

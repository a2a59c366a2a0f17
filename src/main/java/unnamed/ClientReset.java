/*
 * Holds static client helpers. One stores a remembered username and then flushes preferences, one
 * reads a bit field from the varp table, and one empties the definition caches and archive caches
 * in one pass. Instances are LinkedNode entries that carry a mode byte, a GroupLoader and an
 * index.
 */
package unnamed;

public class ClientReset extends LinkedNode {
	byte mode;
	GroupLoader listener;
	int index;

	/**
	 * Sets rememberedUsername before calling LocationData.flushPreferences, so the flush already
	 * sees the new name.
	 */
	public static void setName(SoundSettings dialog, String ingameName)
	{
		if (dialog == null) {
			dialog.getDialogLevel();
		}

		dialog.rememberedUsername = ingameName;
		LocationData.flushPreferences(443053103);
	}


	ClientReset() {
	}

	/**
	 * Reads a bit field from the IntStack.varps entry picked by the operator's base variable. The
	 * entry is shifted right by the start bit, then masked with CharRange.bitMasks at the field
	 * width. Example: start 3 and end 7 give width 4, so powersOfTwo[4] is the mask. The width
	 * must be a valid index, or the failure is rethrown wrapped.
	 */
	public static int lookupFlags(int encoded, int bitPosition)
   {
      Operator op;

      try {
         op = Bounds.getOperator(encoded, 423160970);
         // The base var, start bit and end bit are each read as the stored field times a fixed
         // constant.
         int otherwise = 1221438197 * op.baseVar;
         int lshift = -3335571 * op.startBit;
         int bitCount = 87173041 * op.endBit;
         int mask = CharRange.bitMasks[(bitCount - lshift)];

         // The shift binds tighter than the mask, so the start bit moves to position zero before
         // masking. Because >> is arithmetic, a negative varp keeps its sign bits until the mask
         // cuts them off.
         int result = IntStack.varps[otherwise] >> lshift & mask;

         return result;
      } catch (RuntimeException e) {
         throw FriendsManager.wrapException(e, "ul.af(" + ')');
      }
   }

   /**
    * Empties the caches in a fixed sequence. Plain clear() calls and static flush helpers run
    * first. After them, each archive or shared object is cleared only when its reference is
    * non-null. Any check value other than -1861597322 runs the whole list. With that value, the
    * first present object whose branch tests check ends the run. Four of those branches return
    * early and the rest throw IllegalStateException, so every later cache stays filled.
    */
   public static final void clearAllCaches(int check) {
      try {
         Sprites2.cache.clear();
         WorldViewManager.flushStaticCache((byte) -39);
         TextEditor.clearCache((byte) 1);
         ItemDefinition2.cache.clear();
         ColorPalette.cache.clear();
         SceneGraph.cache.clear();
         SceneGraph.secondaryCache.clear();
         ScriptSession.clearCache(-838421749);
         EntryList.cache.clear();
         ButtonSize.cache.clear();
         MathUtils2.cache.clear();
         RegionCollisionMap.flushCaches(1177710801);
         MapElementDefinition.cache.clear();
         ByteStream.primaryCache.clear();
         ByteStream.secondaryCache.clear();
         Component2.cache.clear();
         Component2.spriteCache.clear();
         Component2.modelCache.clear();
         CollisionMap.resetCache((byte) 0);
         DefinitionStore.sequenceCache.clear();
         DefinitionStore.configTableCache.clear();
         MayaAnim.cache.clear();
         ObjectDefinition.modelCache.clear();
         ObjectDefinition.finishedModelCache.clear();
         Event.cache.clear();
         RecordList.shutdownEngine(-154676245);
         StringLongEntry.flush(2122887732);
         // The objects from here on can be null, so each one is cleared only when present.
         if(null != LevelKind.waterTable) {
            // An early return here leaves every remaining cache, both plain and guarded,
            // uncleared.
            if(check == -1861597322) {
               return;
            }

            LevelKind.waterTable.clearCache(-2146826526);
         }

         if(null != NodeArray.sharedInstance) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            NodeArray.sharedInstance.clear(-2114588420);
         }

         ModelDef.cache.clear();
         LayoutState.clearCache((byte) 101);
         ByteStream.clearCache(-994967076);
         CacheChannel.clearScriptCache(874304882);
         client.primaryCache.clear();
         client.secondaryCache.clear();
         ActionHandler.resetUi(-1504835375);
         if(null != FontSpec.cache) {
            FontSpec.cache.clearCachesChecked(-911012625);
         }

         // Camera.instance itself is not tested, only its target. The target must be a Widget3 for
         // the cast before clearCache to succeed.
         if(null != Camera.instance.target) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            ((Widget3)Camera.instance.target).clearCache(-379315953);
         }

         DisplayConfig.clearCache((short) 326);
         HudOverlay.spriteCache.clear();
         if(PacketWriter.animationArchive != null) {
            PacketWriter.animationArchive.clearCache(-511035401);
         }

         if(ResourceLoader.keyframeArchive != null) {
            if(check == -1861597322) {
               return;
            }

            ResourceLoader.keyframeArchive.clearCache(-981364071);
         }

         if(EntityTypeLoader.skeletonArchive != null) {
            EntityTypeLoader.skeletonArchive.clearCache(640724841);
         }

         if(EntityTypeLoader.interfaceArchive != null) {
            EntityTypeLoader.interfaceArchive.clearCache(-1720219898);
         }

         if(StringFieldEntry.sharedState != null) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            StringFieldEntry.sharedState.clearCache(-1011537843);
         }

         if(client.configArchive != null) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            client.configArchive.clearCache(-225644619);
         }

         if(null != ResourceProvider.extraConfigArchive) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            ResourceProvider.extraConfigArchive.clearCache(610550113);
         }

         if(null != PlayerEntity.defaultsArchive) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            PlayerEntity.defaultsArchive.clearCache(707281000);
         }

         if(null != RegionObjectLoader.fontArchive) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            RegionObjectLoader.fontArchive.clearCache(704581392);
         }

         if(null != ValueCodec.binaryArchive) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            ValueCodec.binaryArchive.clearCache(-1150477189);
         }

         if(NameableCache.extraArchive != null) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            NameableCache.extraArchive.clearCache(1578837385);
         }

         if(null != ClientState.soundArchive) {
            if(check == -1861597322) {
               return;
            }

            ClientState.soundArchive.clearCache(-519760014);
         }

         if(MapLookupUtil.jingleArchive != null) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            MapLookupUtil.jingleArchive.clearCache(-151047221);
         }

         if(null != ConfigTable.mapArchive) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            ConfigTable.mapArchive.clearCache(-1750471029);
         }

         if(MoveHelper.currentPanel != null) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            MoveHelper.currentPanel.clearCache(513032119);
         }

         if(ColorTables.modelArchive != null) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            ColorTables.modelArchive.clearCache(-378549426);
         }

         if(null != CacheFiles.patchArchive) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            CacheFiles.patchArchive.clearCache(-260795619);
         }

         if(null != RegionType.spriteArchive) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            RegionType.spriteArchive.clearCache(-584638697);
         }

         // Like the skeleton, interface and animation archives and FontSpec.cache, the texture and
         // sample archives are cleared without consulting check.
         if(null != Mode2.textureArchive) {
            Mode2.textureArchive.clearCache(295856591);
         }

         if(RangeTable.sampleArchive != null) {
            RangeTable.sampleArchive.clearCache(1494656946);
         }

         if(null != ColorPalette.groundArchive) {
            if(check == -1861597322) {
               return;
            }

            ColorPalette.groundArchive.clearCache(-385781584);
         }

         if(null != WorldMapArea.geographyArchive) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            WorldMapArea.geographyArchive.clearCache(-238605089);
         }

         if(RecordComparator.worldMapArchive != null) {
            if(check == -1861597322) {
               throw new IllegalStateException();
            }

            RecordComparator.worldMapArchive.clearCache(-1135663675);
         }

      } catch (RuntimeException e) {
         // A RuntimeException, including the IllegalStateException from the check guards, stops
         // the clearing partway and is rethrown wrapped with a fixed tag.
         throw FriendsManager.wrapException(e, "ul.aw(" + ')');
      }
   }
}

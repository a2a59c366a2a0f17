/*
 * Runs one update pass over the current world view and the shared client state. It advances cycle
 * counters and clears the stored destination once the local player stands on it. It passes heading
 * and menu markers to Font.renderMarker, then hands players, node and entity passes, projectiles,
 * timers and spot animations to their helpers in a fixed order. Each step rereads
 * DayTime.currentEntry rather than holding one reference, so each helper works on whatever world
 * view is current when it runs. A small static helper also sets a builder's text and returns the
 * builder.
 */
package unnamed;

public class ClientStateHolder {
    public static final ClientStateHolder defaultInstance = new ClientStateHolder();
    static final ClientStateHolder secondaryInstance = new ClientStateHolder();
    static final int MODE_ID = 7;
    static final int BUFFER_LIMIT = 512;
    static final int ICON_INDEX = 27;

    /**
     * Stores name as the builder's text and returns that same builder, so the call can be chained.
     */
    public static ScriptEventBuilderImpl withText(ScriptEventBuilderImpl impl, String name) {
        if (impl == null)
            impl.withTextFinal(name);
        {
            impl.text = name;
            return impl;
        }
    }

    ClientStateHolder() {
    }

    static final void processTick(int pass) {
        try {
            // The scene's cycle is set here, ahead of the addEntity calls made for spot animations
            // further down.
            client.drawCycle += 1014652073;
            DayTime.currentEntry.scene.setCycle(-697530639 * client.cycle);
            Task2.tick(1845538071);
            PlayerEntity player = MoveState.findLocalPlayer(-1353803892);
            if (player != null) {
                // Each axis compares the destination with the product of the local coordinate and
                // its multiplier, shifted right by 7, i.e. divided by 128 and rounded down; a
                // product of 6464 gives 50, so a destination of 50 on that axis matches. Both axes
                // must match before the destination is reset to 0.
                if (-1862606797 * client.destinationX == player.localX * -1531135713 >> 7 && -1769018723 * player.localY >> 7 == client.destinationY * 1399239507) {
                    if (pass >= 601291185) {
                        throw new IllegalStateException();
                    }
                    client.destinationX = 0;
                    client.destinationY = 0;
                }
            } else {
                // With no local player found, the destination is dropped as well.
                client.destinationX = 0;
                client.destinationY = 0;
            }
            WorldView2 zone = DayTime.currentEntry;
            // The heading marker needs both a non-null InputHandler.handlerHolder and a positive
            // heading timer.
            if (InputHandler.handlerHolder != null) {
                if (pass >= 601291185) {
                    throw new IllegalStateException();
                }
                if (client.headingTimer * -1954694827 > 0) {
                    Font.renderMarker(zone, client.heading * 1034244999, InputHandler.handlerHolder, 1458990374);
                }
            }
            WorldView2 zone1 = DayTime.currentEntry;
            // Index of the last menu entry; an empty menu gives -1, which skips the whole menu
            // marker block below.
            int lastIndex = client.menu.entryCount * 1968096801 - 1;
            if (null != ModelLoader2.cachedModel) {
                if (pass >= 601291185) {
                    throw new IllegalStateException();
                }
                if (zone1 == DayTime.currentEntry) {
                    if (pass >= 601291185) {
                        throw new IllegalStateException();
                    }
                    if (lastIndex >= 0) {
                        if (pass >= 601291185) {
                            throw new IllegalStateException();
                        }
                        // Only a last entry of type 60 places a marker, at 128 times its first
                        // parameter. While the heading timer is positive, that marker is left out
                        // when the parameter equals the heading value.
                        if (60 == client.menu.types[lastIndex]) {
                            if (pass >= 601291185) {
                                throw new IllegalStateException();
                            }
                            if (-1954694827 * client.headingTimer > 0) {
                                if (pass >= 601291185) {
                                    throw new IllegalStateException();
                                }
                                if (client.menu.param0s[lastIndex] != client.heading * 1034244999) {
                                    Font.renderMarker(zone1, 128 * client.menu.param0s[lastIndex], ModelLoader2.cachedModel, -1237904543);
                                }
                            } else {
                                Font.renderMarker(zone1, 128 * client.menu.param0s[lastIndex], ModelLoader2.cachedModel, -1237904543);
                            }
                        }
                    }
                }
            }
            // The local player is handled first. The focused index is then drawn with a false
            // flag, but only when it is non-negative and the world view's entity list has an entry
            // there.
            ConfigDefinition.renderLocalPlayer(DayTime.currentEntry, -1257459584);
            WorldView2 zone2 = DayTime.currentEntry;
            if (-2000684273 * client.focusedIndex >= 0) {
                if (pass >= 601291185) {
                    throw new IllegalStateException();
                }
                if (zone2.worldEntities.get(-2000684273 * client.focusedIndex) != null) {
                    if (pass >= 601291185) {
                        return;
                    }
                    Collision.renderPlayer(zone2, client.focusedIndex * -2000684273, false, -1309434095);
                }
            }
            TileMapData.refreshEntity(DayTime.currentEntry, -1700530156);
            // The node and entity passes run in this order: HIGH nodes, NONE nodes and DEFAULT
            // entities come before the player list. STATE_NONE and STATE_ACTIVE entities,
            // projectiles and timers come after it, and LOW nodes come at the very end.
            Animator.processNodes(DayTime.currentEntry, LevelKind.HIGH, (byte) 41);
            Animator.processNodes(DayTime.currentEntry, LevelKind.NONE, (byte) -9);
            IntStack2.updateEntities(DayTime.currentEntry, AnimationFrames.DEFAULT, (byte) 105);
            WorldView2 zone3 = DayTime.currentEntry;
            int count = client.playerList.count * -673515097;
            int[] ids = client.playerList.indices;
            // Every listed player is rendered with a true flag except two: the focused index,
            // already handled above, and the local player index. The count is read once before the
            // loop, so players added during it are not visited.
            for (int index = 0; index < count; index++) {
                if (pass >= 601291185) {
                    throw new IllegalStateException();
                }
                if (ids[index] != client.focusedIndex * -2000684273) {
                    if (pass >= 601291185) {
                        throw new IllegalStateException();
                    }
                    if (ids[index] == -1143132409 * client.localPlayerIndex) {
                        if (pass >= 601291185) {
                            throw new IllegalStateException();
                        }
                    } else {
                        Collision.renderPlayer(zone3, ids[index], true, -1309434095);
                    }
                }
            }
            IntStack2.updateEntities(DayTime.currentEntry, AnimationFrames.STATE_NONE, (byte) -41);
            IntStack2.updateEntities(DayTime.currentEntry, AnimationFrames.STATE_ACTIVE, (byte) -14);
            UrlResource.updateProjectiles((byte) 2);
            VarStore.updateTimers(1754658591);
            WorldView2 zone4 = DayTime.currentEntry;
            // A spot animation on another plane, or one already finished, is unlinked. One whose
            // start cycle is still ahead of the client cycle is kept for a later tick. A started
            // one is advanced by the elapsed cycles, unlinked if that finishes it, and otherwise
            // added to the scene at its level and position.
            for (SpotAnimation spot = (SpotAnimation) zone4.spotAnimations.first(); spot != null; spot = (SpotAnimation) zone4.spotAnimations.next()) {
                if (pass >= 601291185) {
                    throw new IllegalStateException();
                }
                if (spot.level * -1634054173 == 1013429613 * zone4.plane) {
                    if (!spot.isDone(-1617672796)) {
                        if (client.cycle * -697530639 >= 1402500527 * spot.startCycle) {
                            if (pass >= 601291185) {
                                throw new IllegalStateException();
                            }
                            // Advancing before the second isDone check lets a spot that ends
                            // during this tick be removed now, instead of being added to the scene
                            // once more.
                            spot.advance(2074293677 * client.elapsedCycles, (byte) -26);
                            if (spot.isDone(-1478467333)) {
                                if (pass >= 601291185) {
                                    throw new IllegalStateException();
                                }
                                spot.unlink();
                                continue;
                            }
                            zone4.scene.addEntity(spot.level * -1634054173, spot.localX * 354039321, spot.localY * 708277909, spot.z * 1052554151, 60, spot, 0, -1L, false);
                        }
                        continue;
                    }
                    if (pass >= 601291185) {
                        throw new IllegalStateException();
                    }
                }
                // Reached when the spot's level differs from the plane, or when it was finished
                // before this tick.
                spot.unlink();
            }
            Animator.processNodes(DayTime.currentEntry, LevelKind.LOW, (byte) -56);
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown wrapped together with a short location tag.
            throw FriendsManager.wrapException(e, "pj.cb(" + ')');
        }
    }

}

package unnamed;

public class WidgetRenderer2 {
   final GameSettings input;
   final ConfigStore config;
   final OverlayDrawer renderer;
   final Geometry2 viewport = new Geometry2();

   /**
    * Handles widgets[startIndex..endIndex], inclusive, but only those whose parent is layeredPanel
    * and whose layer equals layer; the rest of the range is passed over. Clip rectangles are
    * half-open: a point is inside when min <= p < max. originX and originY give the parent's
    * content origin after scrolling. guard must be 1. Any other value makes the walk throw
    * IllegalStateException or return partway, and every recursive call here passes 1.
    */
   void renderLayer(Widget2[] widgets, int startIndex, int endIndex, int layeredPanel, int layer, int minX, int minY, int maxX, int maxY, int originX, int originY, GameState state, int timer, Connection connection, byte guard) {
      // Runs over the same range and bounds before any widget in it is handled.
      this.translateWidgets(widgets, startIndex, endIndex, layeredPanel, layer, minX, minY, maxX, maxY, originX, originY, state, timer, connection);

      try {
         // Read once per call and reused for every widget's menu clearing and hover. The event,
         // drag and sub-interface steps query isOverlayHidden again instead.
         boolean hideOverlays = this.input.isOverlayHidden((byte)53);
         KeyInputBuffer keys = this.config.getKeyBuffer(1314623831);

         // endIndex is inclusive. When it is below startIndex nothing runs; otherwise the array
         // must reach endIndex.
         for (int index = startIndex; index <= endIndex; index++) {
            if (guard != 1) {
               throw new IllegalStateException();
            }

            Widget2 widget = widgets[index];
            if (widget == null) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }
            } else if (layeredPanel == widget.parentId * -1345100447) {
               if (guard != 1) {
                  throw new IllegalStateException();
               }

               if (widget.layer * 1737846573 != layer) {
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }
               } else if (!GameState.isReachable(state, widget, 498675697)) {
                  if (guard != 1) {
                     throw new IllegalStateException();
                  }
               } else {
                  // A scripted widget that isSelectable is skipped for this pass. A type 0 widget
                  // is skipped only when it is also absent from the queue view; one already queued
                  // is processed even if selectable.
                  if (widget.scripted) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     if (state.isSelectable(widget, 1667111746)) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        continue;
                     }
                  } else if (widget.type * -148762541 == 0) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     if (!state.getQueueView((byte)111).isQueued(widget, -1400317396)) {
                        if (guard != 1) {
                           return;
                        }

                        if (state.isSelectable(widget, 2021873313)) {
                           continue;
                        }
                     }
                  }

                  // Type 11 content is resolved before the position is read. When content is found
                  // and the widget is dirty, its children are rebuilt and its model requested.
                  // onDataLoaded fires whenever content is found, dirty or not.
                  if (widget.type * -148762541 == 11) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     boolean foundAny = Widget2.resolveContent(widget, state, this.config.getScriptContext(1979119071), (byte)31);
                     if (foundAny) {
                        if (guard != 1) {
                           return;
                        }

                        if (widget.isDirty(2132008167)) {
                           if (guard != 1) {
                              return;
                           }

                           EntityPlacer.rebuildChildren(widget.children, widget, true, state, connection, (byte)0);
                           ItemSource.requestModel(widget.getModelData((byte)0).getModelId((byte)-8), 3, widget.getModelData((byte)0).getModelType(-1848845364), 1555173424);
                        }

                        if (widget.onDataLoaded != null) {
                           connection.queueEvent(LabelBuilder.forWidget(widget, 831252631).withArgs(widget.onDataLoaded, (byte)-15).build((byte)66), 1693326414);
                        }
                     }
                  } else if (widget.type * -148762541 == 12) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     widget.refreshText(state, (byte)-98);
                  }

                  // Absolute position, the parent origin plus the widget's own offset. Pointer
                  // coordinates in the events below are relative to this point.
                  int x = originX + widget.x * 232955487;
                  int y = originY + widget.y * -1969663517;
                  int clip_minX;
                  int clip_minY;
                  int clip_maxX;
                  int clip_maxY;
                  // For type 9, width and height may be negative. Example: x=10, width=-4 gives
                  // left=6, right=10, and after the increment right=11, so end column 10 lies
                  // inside the half-open rectangle.
                  if (9 == -148762541 * widget.type) {
                     // Lines may run in any direction, so order the corners first
                     int left = x;
                     int top = y;
                     int right = x + widget.width * 1518404257;
                     int bottom = y + widget.height * -499109713;
                     if (right < left) {
                        int tmp = left;
                        left = right;
                        right = tmp;
                     }

                     if (bottom < top) {
                        int tmp = top;
                        top = bottom;
                        bottom = tmp;
                     }

                     // Turns the inclusive far corner into an exclusive bound, so a zero-length
                     // line still covers one pixel.
                     ++right;
                     ++bottom;
                     if (left > minX) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        clip_minX = left;
                     } else {
                        clip_minX = minX;
                     }

                     if (top > minY) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        clip_minY = top;
                     } else {
                        clip_minY = minY;
                     }

                     if (right < maxX) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        clip_maxX = right;
                     } else {
                        clip_maxX = maxX;
                     }

                     clip_maxY = bottom < maxY ? bottom : maxY;
                  } else {
                     // Other types are not reordered, so a negative width or height gives max
                     // below min and an empty clip. Example: x=10, width=20 inside a parent clip
                     // 0..25 gives clip_minX=10 and clip_maxX=25.
                     int right = widget.width * 1518404257 + x;
                     int bottom = widget.height * -499109713 + y;
                     if (x > minX) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        clip_minX = x;
                     } else {
                        clip_minX = minX;
                     }

                     clip_minY = y > minY ? y : minY;
                     if (right < maxX) {
                        if (guard != 1) {
                           return;
                        }

                        clip_maxX = right;
                     } else {
                        clip_maxX = maxX;
                     }

                     if (bottom < maxY) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        clip_maxY = bottom;
                     } else {
                        clip_maxY = maxY;
                     }
                  }

                  // Registered before any clip test, so widgets that end up fully clipped are
                  // still registered with their position.
                  ClientHost.registerBounds(GameState.getHost(state, -1946158508), widget, x, y, -541703592);
                  boolean activeLayer = false;
                  // Decides whether this widget's hotkeys are polled. pendingCount 0 opens every
                  // key-accepting widget. A count of 2 opens only those whose id's upper 16 bits
                  // equal stateMask, and 3 only the widget whose id equals stateMask. Any other
                  // count opens none.
                  if (widget.acceptsKeys) {
                     switch(state.pendingCount * -263102619) {
                        case 0:
                           activeLayer = true;
                           break;
                        case 2:
                           if (1830693845 * widget.id >>> 16 == -1967069561 * state.stateMask) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              activeLayer = true;
                           }
                           break;
                        case 3:
                           if (1830693845 * widget.id == state.stateMask * -1967069561) {
                              activeLayer = true;
                           }
                           break;
                        default:
                           break;
                     }
                  }

                  // A scripted widget outside the active key layer with an empty clip is dropped
                  // entirely: no hotkeys, events or children. Active widgets and non-scripted ones
                  // go on even with an empty clip, so hotkeys still fire for widgets scrolled out
                  // of view.
                  if (!activeLayer) {
                     if (guard != 1) {
                        throw new IllegalStateException();
                     }

                     if (widget.scripted) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        if (clip_minX >= clip_maxX) {
                           continue;
                        }

                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        if (clip_minY >= clip_maxY) {
                           continue;
                        }
                     }
                  }

                  // A pointer inside a click-blocking scripted widget refreshes entities and
                  // consumes the click. The menu is cleared unless overlays are hidden. Scroll
                  // blocking is checked only when click blocking is off.
                  if (widget.scripted) {
                     if (guard != 1) {
                        return;
                     }

                     if (widget.blocksClicks) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        // getOriginYChecked is compared with the x bounds and getWidthChecked with
                        // the y bounds throughout this method.
                        if (this.viewport.getOriginYChecked(1039458532) >= clip_minX) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           if (this.viewport.getWidthChecked((byte)-69) >= clip_minY) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (this.viewport.getOriginYChecked(-630346926) < clip_maxX && this.viewport.getWidthChecked((byte)-113) < clip_maxY) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 Connection.refreshEntities(connection, 1527330154);
                                 ClientHost.consumeClick(GameState.getHost(state, -1946158508), 40140574);
                                 if (!hideOverlays) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    this.renderer.clearMenu((short)-30677);
                                 }
                              }
                           }
                        }
                     } else if (widget.blocksScroll && this.viewport.getOriginYChecked(-358545901) >= clip_minX) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        if (this.viewport.getWidthChecked((byte)-89) >= clip_minY) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           if (this.viewport.getOriginYChecked(-334519761) < clip_maxX && this.viewport.getWidthChecked((byte)-87) < clip_maxY) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              connection.consumeScroll(926697105);
                           }
                        }
                     }
                  }

                  // The live pointer by default. When getHeightChecked is nonzero, the position
                  // from getDepthOf and getLength is used instead for the hover and component
                  // handler checks below.
                  int mouseX = this.viewport.getOriginYChecked(1557699102);
                  int mouseY = this.viewport.getWidthChecked((byte)-89);
                  if (this.viewport.getHeightChecked((short)12845) != 0) {
                     if (guard != 1) {
                        return;
                     }

                     mouseX = Geometry2.getDepthOf(this.viewport, (byte)-44);
                     mouseY = this.viewport.getLength(1799799816);
                  }

                  boolean mouseInClip;
                  // Half-open test against the clip; with an empty clip this is always false.
                  if (mouseX >= clip_minX && mouseY >= clip_minY) {
                     if (guard != 1) {
                        return;
                     }

                     if (mouseX < clip_maxX) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        if (mouseY < clip_maxY) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           mouseInClip = true;
                        } else {
                           mouseInClip = false;
                        }
                     } else {
                        mouseInClip = false;
                     }
                  } else {
                     mouseInClip = false;
                  }

                  // Content types 1337 and 1338 get only the work in their own branches. The
                  // hotkeys, script events, drag checks, scrollbar and child recursion all sit in
                  // the final else and never run for these widgets.
                  if (widget.contentType * -1125111103 == 1337) {
                     if (guard != 1) {
                        return;
                     }

                     if (!this.input.isInputBlocked(-742812513)) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        if (!hideOverlays && mouseInClip) {
                           if (guard != 1) {
                              return;
                           }

                           this.renderer.handleViewportHover(mouseX, mouseY, clip_minX, clip_minY, 1140970987);
                        }
                     }
                  } else if (1338 == widget.contentType * -1125111103) {
                     ActionQueue.drawContent(widget, x, y, -714991697);
                  } else {
                     // The component handler gets the full, unclipped size, and is updated on
                     // every pass whether or not the pointer is inside.
                     if (-1125111103 * widget.contentType == 1400) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        this.config.getComponentHandler((byte)0).update(mouseX, mouseY, mouseInClip, x, y, widget.width * 1518404257, -499109713 * widget.height, (byte)34);
                     }

                     // Hover drawing happens only while overlays are shown. Type 1400 widgets draw
                     // through their handler instead of hoverWidget.
                     if (!hideOverlays) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        if (mouseInClip) {
                           if (guard != 1) {
                              return;
                           }

                           if (1400 == -1125111103 * widget.contentType) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              this.config.getComponentHandler((byte)0).drawHover(x, y, 1518404257 * widget.width, widget.height * -499109713, mouseX, mouseY, 1181829269);
                           } else {
                              this.renderer.hoverWidget(widget, -961254527);
                           }
                        }
                     }

                     if (activeLayer) {
                        // One slot per action, and the slot index picks the option.
                        // hotkeyModifiers, hotkeyDelays and, when present, hotkeyNextTimes must
                        // hold an entry for every slot. hotkeyModifiers[slot] must hold one for
                        // every key in that slot.
                        for (int actionIndex = 0; actionIndex < widget.hotkeys.length; actionIndex++) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           // actioned means some key of this slot was pressed this pass.
                           // hotkeyAction means that key also passed the cooldown and modifier
                           // checks. A key that is pressed but fails those checks leaves actioned
                           // set, so the slot's repeat time is kept rather than reset.
                           boolean actioned = false;
                           boolean hotkeyAction = false;
                           if (!actioned) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (widget.hotkeys[actionIndex] != null) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 for (int keyIndex = 0; keyIndex < widget.hotkeys[actionIndex].length; keyIndex++) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    // Held keys count only once hotkeyNextTimes exists, which is
                                    // after the first trigger. Before that, a key must have been
                                    // typed this pass.
                                    boolean secondaryKey = false;
                                    if (widget.hotkeyNextTimes != null) {
                                       secondaryKey = keys.isKeyDown(widget.hotkeys[actionIndex][keyIndex], -2145240167);
                                    }

                                    if (!this.config.getTypedKeys(-1471435980).wasPressed(widget.hotkeys[actionIndex][keyIndex], 705487284)) {
                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }

                                       if (!secondaryKey) {
                                          continue;
                                       }

                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }
                                    }

                                    // The cooldown is tested before the modifiers. A pending
                                    // cooldown ends the search for this slot even if a later key
                                    // in it would match.
                                    actioned = true;
                                    if (null != widget.hotkeyNextTimes) {
                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }

                                       if (widget.hotkeyNextTimes[actionIndex] > timer) {
                                          break;
                                       }

                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }
                                    }

                                    // Bit 8 requires none of key codes 86, 82 and 81 to be held.
                                    // Bits 2, 1 and 4 require 86, 82 and 81 respectively to be
                                    // held. A requirement of 0 accepts any key state.
                                    byte requirement = widget.hotkeyModifiers[actionIndex][keyIndex];
                                    if (0 != requirement) {
                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }

                                       if ((requirement & 8) != 0) {
                                          if (guard != 1) {
                                             throw new IllegalStateException();
                                          }

                                          if (keys.isKeyDown(86, -2048877791) || keys.isKeyDown(82, -2009126829)) {
                                             continue;
                                          }

                                          if (guard != 1) {
                                             throw new IllegalStateException();
                                          }

                                          if (keys.isKeyDown(81, -1990531750)) {
                                             if (guard != 1) {
                                                throw new IllegalStateException();
                                             }

                                             continue;
                                          }
                                       }

                                       if (0 != (requirement & 2)) {
                                          if (guard != 1) {
                                             return;
                                          }

                                          if (!keys.isKeyDown(86, -1958380123)) {
                                             if (guard != 1) {
                                                throw new IllegalStateException();
                                             }

                                             continue;
                                          }
                                       }

                                       if ((requirement & 1) != 0) {
                                          if (guard != 1) {
                                             throw new IllegalStateException();
                                          }

                                          if (!keys.isKeyDown(82, -1984205288)) {
                                             if (guard != 1) {
                                                throw new IllegalStateException();
                                             }

                                             continue;
                                          }
                                       }

                                       if (0 != (requirement & 4)) {
                                          if (guard != 1) {
                                             throw new IllegalStateException();
                                          }

                                          if (!keys.isKeyDown(81, -2118635464)) {
                                             if (guard != 1) {
                                                return;
                                             }

                                             continue;
                                          }
                                       }
                                    }

                                    hotkeyAction = true;
                                    break;
                                 }
                              }
                           }

                           if (hotkeyAction) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              // Slots 0 to 9 invoke options 1 to 10, and slot 10 starts target
                              // selection. Later slots fire nothing but still get a cooldown.
                              if (actionIndex < 10) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 this.renderer.invokeOption(actionIndex + 1, widget.id * 1830693845, widget.childIndex * 1904804107, widget.itemId * -1340245069, "", -803112297);
                              } else if (10 == actionIndex) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 this.renderer.resetTarget(2090063334);
                                 String label = state.getLabel(widget, -1842362510);
                                 if (null == label) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    label = Strings.defaultSelectLabel;
                                 }

                                 String tooltip = widget.targetName + BitUtils.colorTag(16777215, -831183279);
                                 int flags = GameState.getFlags(state, widget, (byte)-64);
                                 this.renderer.selectTarget(1830693845 * widget.id, 1904804107 * widget.childIndex, AnimationSet.selectMask(flags, (byte)1), widget.itemId * -1340245069, label, tooltip, (byte)-118);
                              }

                              // On a first trigger (next time 0) the next time is timer + delay +
                              // initial delay, so a held key pauses before repeating. Later
                              // triggers use timer + delay. Example: timer 1000, delay 100,
                              // initial 400 gives 1500, then 1600, 1700 while the key stays held.
                              // A delay of 0 stores Integer.MAX_VALUE, so the slot fires once and
                              // not again until a pass with no key pressed resets it.
                              int cooldownMillis = widget.hotkeyDelays[actionIndex];
                              if (widget.hotkeyNextTimes == null) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 // Both arrays are allocated on first trigger, sized to the slot
                                 // count and zero-filled, so an absent initial delay counts as 0.
                                 widget.hotkeyNextTimes = new int[widget.hotkeys.length];
                              }

                              if (null == widget.hotkeyInitialDelays) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 widget.hotkeyInitialDelays = new int[widget.hotkeys.length];
                              }

                              if (cooldownMillis != 0) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 if (0 == widget.hotkeyNextTimes[actionIndex]) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    widget.hotkeyNextTimes[actionIndex] = widget.hotkeyInitialDelays[actionIndex] + (timer + cooldownMillis);
                                 } else {
                                    widget.hotkeyNextTimes[actionIndex] = cooldownMillis + timer;
                                 }
                              } else {
                                 widget.hotkeyNextTimes[actionIndex] = Integer.MAX_VALUE;
                              }
                           }

                           if (!actioned) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (null != widget.hotkeyNextTimes) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 // No key was pressed for this slot this pass. Clearing the time
                                 // makes the next press a first trigger again, with the initial
                                 // delay.
                                 widget.hotkeyNextTimes[actionIndex] = 0;
                              }
                           }
                        }
                     }

                     // Scripted widgets turn pointer and change-log state into queued events.
                     // inClip uses the live pointer, hover the held button, and onInput the press
                     // position from getDepthOf and getLength.
                     if (widget.scripted) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        boolean inClip;
                        if (this.viewport.getOriginYChecked(1670381770) >= clip_minX) {
                           if (guard != 1) {
                              return;
                           }

                           if (this.viewport.getWidthChecked((byte)-73) >= clip_minY) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (this.viewport.getOriginYChecked(497656156) < clip_maxX) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 if (this.viewport.getWidthChecked((byte)-70) < clip_maxY) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    inClip = true;
                                 } else {
                                    inClip = false;
                                 }
                              } else {
                                 inClip = false;
                              }
                           } else {
                              inClip = false;
                           }
                        } else {
                           inClip = false;
                        }

                        boolean hover;
                        // Hover needs button 1 held, or button 4 when not in alternate input mode,
                        // and the pointer inside the clip.
                        held:
                        {
                           if (this.viewport.getHeldButton(-1388965488) != 1) {
                              if (guard != 1) {
                                 return;
                              }

                              if (this.input.isAlternateInput(135124980)) {
                                 hover = false;
                                 break held;
                              }

                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (this.viewport.getHeldButton(22564021) != 4) {
                                 hover = false;
                                 break held;
                              }
                           }

                           if (inClip) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              hover = true;
                           } else {
                              hover = false;
                           }
                        }

                        boolean onInput;
                        // A press needs getHeightChecked 1, or 4 when not in alternate input mode,
                        // with the press position inside the clip.
                        clicked:
                        {
                           if (this.viewport.getHeightChecked((short)28862) != 1) {
                              if (guard != 1) {
                                 return;
                              }

                              if (this.input.isAlternateInput(573550432) || this.viewport.getHeightChecked((short)16921) != 4) {
                                 onInput = false;
                                 break clicked;
                              }
                           }

                           if (Geometry2.getDepthOf(this.viewport, (byte)-108) >= clip_minX && this.viewport.getLength(1866951142) >= clip_minY) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (Geometry2.getDepthOf(this.viewport, (byte)-126) < clip_maxX) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 if (this.viewport.getLength(1788754876) < clip_maxY) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    onInput = true;
                                 } else {
                                    onInput = false;
                                 }
                              } else {
                                 onInput = false;
                              }
                           } else {
                              onInput = false;
                           }
                        }

                        if (onInput) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           // A drag starts only while overlays are shown and the hit test accepts
                           // the press in widget-local coordinates.
                           if (!this.input.isOverlayHidden((byte)73)) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              int localX = Geometry2.getDepthOf(this.viewport, (byte)-36) - x;
                              int localY = this.viewport.getLength(-2057653451) - y;
                              if (GameState.hitTest(state, widget, localX, localY, -508381001)) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 this.renderer.beginDrag((short)-11355);
                              }
                           }
                        }

                        if (widget.isInteractive(1295564088)) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           // Event kind 0 marks a press and 1 a hold; both are relative to the
                           // widget origin.
                           if (onInput) {
                              Connection.addTask(
                                 connection, new InputEvent(0, CameraPosition.mouseX * 1924109177 - x, CameraPosition.mouseY * 378379891 - y, widget), -906271800
                              );
                           }

                           if (hover) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              Connection.addTask(
                                 connection, new InputEvent(1, CameraPosition.mouseX * 1924109177 - x, CameraPosition.mouseY * 378379891 - y, widget), 118325483
                              );
                           }
                        }

                        if (widget.contentType * -1125111103 == 1400) {
                           if (guard != 1) {
                              return;
                           }

                           this.config.getComponentHandler((byte)0).handleClicks(mouseX, mouseY, inClip & hover, inClip & onInput, 65280);
                        }

                        if (state.isDragActive((byte)14)) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           if (GameState.getDraggedWidget(state, (byte)-64) != widget && inClip
                              && Permissions.allowsDrop(GameState.getFlags(state, widget, (byte)-64), -1143061426)) {
                              GameState.getHost(state, -1946158508).setDropTarget(widget, 1966753187);
                           }
                        }

                        // Tracked on every pass, whether or not the pointer is over the widget.
                        GameState.getHost(state, -1946158508).track(widget, x, y, (byte)1);
                        if (widget.hasListeners) {
                           if (inClip) {
                              if (guard != 1) {
                                 return;
                              }

                              // The scroll wheel is checked before the drag and overlay checks
                              // below clear inClip, so it still fires during a drag.
                              if (Geometry2.getScrollDelta(this.viewport, 1547139006) != 0 && null != widget.onScrollWheel) {
                                 connection.queueEvent(
                                    Holder.markMouseEvent(LabelBuilder.forWidget(widget, -1924228529), true, -2010761286)
                                       .withArgs(widget.onScrollWheel, (byte)-85)
                                       .withIntArg(Geometry2.getScrollDelta(this.viewport, 1265265352), (byte)4)
                                       .build((byte)87),
                                    1966819607
                                 );
                              }
                           }

                           // During a drag, or with overlays hidden, the three flags are cleared.
                           // Press, hold, over and repeat events then stop. Release and leave
                           // still fire if the widget was pressed or hovered, so a script that saw
                           // the opening event also gets the closing one.
                           if (!state.isDragActive((byte)14)) {
                              if (guard != 1) {
                                 return;
                              }

                              if (this.input.isOverlayHidden((byte)24)) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 onInput = false;
                                 hover = false;
                                 inClip = false;
                              }
                           } else {
                              onInput = false;
                              hover = false;
                              inClip = false;
                           }

                           // Edge-triggered: onPress fires once per press and reports the click
                           // position rather than the live pointer.
                           if (!widget.pressed && onInput) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              widget.pressed = true;
                              if (widget.onPress != null) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 connection.queueEvent(
                                    Holder.withMouseX(
                                          Holder.markMouseEvent(LabelBuilder.forWidget(widget, 892209124), true, -1936667011)
                                             .withArgs(widget.onPress, (byte)-16),
                                          CameraPosition.clickX * 1071058731 - x,
                                          1889174267
                                       )
                                       .withIntArg(CameraPosition.clickY * 500507943 - y, (byte)4)
                                       .build((byte)109),
                                    1139848908
                                 );
                              }
                           }

                           if (widget.pressed) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (hover) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 if (null != widget.onHold) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    connection.queueEvent(
                                       Holder.withMouseX(
                                             Holder.markMouseEvent(LabelBuilder.forWidget(widget, -1407126429), true, -2095445387)
                                                .withArgs(widget.onHold, (byte)-28),
                                             CameraPosition.mouseX * 1924109177 - x,
                                             -1543873146
                                          )
                                          .withIntArg(CameraPosition.mouseY * 378379891 - y, (byte)4)
                                          .build((byte)37),
                                       1604431326
                                    );
                                 }
                              }
                           }

                           // Release is the first pass without hover while pressed. It uses
                           // queueEventFirst, as leave does, unlike the other events.
                           if (widget.pressed) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (!hover) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 widget.pressed = false;
                                 if (widget.onRelease != null) {
                                    if (guard != 1) {
                                       return;
                                    }

                                    connection.queueEventFirst(
                                       Holder.withMouseX(
                                             Holder.markMouseEvent(LabelBuilder.forWidget(widget, 256434300), true, -2026195311)
                                                .withArgs(widget.onRelease, (byte)-85),
                                             CameraPosition.mouseX * 1924109177 - x,
                                             -1821142528
                                          )
                                          .withIntArg(CameraPosition.mouseY * 378379891 - y, (byte)4)
                                          .build((byte)85),
                                       1303364183
                                    );
                                 }
                              }
                           }

                           // Fires on every pass the button is held over the widget, whether or
                           // not the press began on it.
                           if (hover) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (null != widget.onMouseHeld) {
                                 connection.queueEvent(
                                    Holder.withMouseX(
                                          Holder.markMouseEvent(LabelBuilder.forWidget(widget, -1993869452), true, -1872337263)
                                             .withArgs(widget.onMouseHeld, (byte)-51),
                                          CameraPosition.mouseX * 1924109177 - x,
                                          1865254868
                                       )
                                       .withIntArg(CameraPosition.mouseY * 378379891 - y, (byte)4)
                                       .build((byte)84),
                                    1140350657
                                 );
                              }
                           }

                           // Over and repeat can fire in the same pass, with over queued first.
                           if (!widget.hovered) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (inClip) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 widget.hovered = true;
                                 if (null != widget.onMouseOver) {
                                    connection.queueEvent(
                                       Holder.withMouseX(
                                             Holder.markMouseEvent(LabelBuilder.forWidget(widget, -558735454), true, -2112329392)
                                                .withArgs(widget.onMouseOver, (byte)-119),
                                             CameraPosition.mouseX * 1924109177 - x,
                                             1335128966
                                          )
                                          .withIntArg(CameraPosition.mouseY * 378379891 - y, (byte)4)
                                          .build((byte)106),
                                       692800035
                                    );
                                 }
                              }
                           }

                           if (widget.hovered && inClip && null != widget.onMouseRepeat) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              connection.queueEvent(
                                 Holder.withMouseX(
                                       Holder.markMouseEvent(LabelBuilder.forWidget(widget, -1397054523), true, -2038255288)
                                          .withArgs(widget.onMouseRepeat, (byte)-73),
                                       CameraPosition.mouseX * 1924109177 - x,
                                       1071510584
                                    )
                                    .withIntArg(CameraPosition.mouseY * 378379891 - y, (byte)4)
                                    .build((byte)89),
                                 599405948
                              );
                           }

                           if (widget.hovered) {
                              if (guard != 1) {
                                 return;
                              }

                              if (!inClip) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 widget.hovered = false;
                                 if (null != widget.onMouseLeave) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    connection.queueEventFirst(
                                       Holder.withMouseX(
                                             Holder.markMouseEvent(LabelBuilder.forWidget(widget, -542338475), true, -2083779051)
                                                .withArgs(widget.onMouseLeave, (byte)-47),
                                             CameraPosition.mouseX * 1924109177 - x,
                                             -1304152733
                                          )
                                          .withIntArg(CameraPosition.mouseY * 378379891 - y, (byte)4)
                                          .build((byte)106),
                                       -606303265
                                    );
                                 }
                              }
                           }

                           // Queued on every pass through this widget, through queueTimerEvent.
                           if (widget.onTimer != null) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              connection.queueTimerEvent(LabelBuilder.forWidget(widget, 64138541).withArgs(widget.onTimer, (byte)-29).build((byte)28), (byte)1);
                           }

                           Buffer2 profile = this.config.getChangeLog(1428094772);
                           if (widget.onVarTransmit != null) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              // Fires onVarTransmit only when the change log has grown since this
                              // widget last looked. With triggers and a gap of at most 32 entries,
                              // only the entries from lastVarCount up to the current count are
                              // scanned, and at most one event is queued. A larger gap, or no
                              // triggers, fires without scanning. Example: last 10, count 15 scans
                              // entries 10 to 14. The stored count advances even when nothing
                              // matched, so those entries are never scanned again.
                              if (profile.varChangeCount((byte)21) > 171155253 * widget.lastVarCount) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 if (widget.varTriggers != null) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    if (profile.varChangeCount((byte)45) - widget.lastVarCount * 171155253 <= 32) {
                                       varScan:
                                       for (int vp = 171155253 * widget.lastVarCount; vp < profile.varChangeCount((byte)108); vp++) {
                                          int tag = profile.varChangeAt(vp, (byte)-56);

                                          for (int wp = 0; wp < widget.varTriggers.length; wp++) {
                                             if (guard != 1) {
                                                return;
                                             }

                                             if (widget.varTriggers[wp] == tag) {
                                                if (guard != 1) {
                                                   throw new IllegalStateException();
                                                }

                                                connection.queueEvent(LabelBuilder.forWidget(widget, -1788056107).withArgs(widget.onVarTransmit, (byte)-33).build((byte)72), 1464393663);
                                                break varScan;
                                             }
                                          }
                                       }
                                    } else {
                                       connection.queueEvent(LabelBuilder.forWidget(widget, -1644610578).withArgs(widget.onVarTransmit, (byte)-87).build((byte)38), 875535518);
                                    }
                                 } else {
                                    connection.queueEvent(LabelBuilder.forWidget(widget, -1644610578).withArgs(widget.onVarTransmit, (byte)-87).build((byte)38), 875535518);
                                 }

                                 widget.lastVarCount = profile.varChangeCount((byte)17) * 1788279581;
                              }
                           }

                           if (widget.onInvTransmit != null) {
                              if (guard != 1) {
                                 return;
                              }

                              // Same rule as the var scan, applied to item changes and
                              // invTriggers.
                              if (profile.itemChangeCount((short)255) > widget.lastInvCount * 1038027359) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 if (widget.invTriggers != null) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    if (profile.itemChangeCount((short)255) - widget.lastInvCount * 1038027359 <= 32) {
                                       invScan:
                                       for (int vp = 1038027359 * widget.lastInvCount; vp < profile.itemChangeCount((short)255); vp++) {
                                          int tag = profile.itemChangeAt(vp, -728839449);

                                          for (int wp = 0; wp < widget.invTriggers.length; wp++) {
                                             if (guard != 1) {
                                                throw new IllegalStateException();
                                             }

                                             if (widget.invTriggers[wp] == tag) {
                                                if (guard != 1) {
                                                   return;
                                                }

                                                connection.queueEvent(LabelBuilder.forWidget(widget, -1298423240).withArgs(widget.onInvTransmit, (byte)-26).build((byte)125), 1921174953);
                                                break invScan;
                                             }
                                          }
                                       }
                                    } else {
                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }

                                       connection.queueEvent(LabelBuilder.forWidget(widget, -1419672136).withArgs(widget.onInvTransmit, (byte)-72).build((byte)14), 1415814692);
                                    }
                                 } else {
                                    connection.queueEvent(LabelBuilder.forWidget(widget, -1419672136).withArgs(widget.onInvTransmit, (byte)-72).build((byte)14), 1415814692);
                                 }

                                 widget.lastInvCount = profile.itemChangeCount((short)255) * 916443551;
                              }
                           }

                           if (widget.onStatTransmit != null) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              // Same rule again, applied to stat changes and statTriggers.
                              if (profile.statChangeCount(1999966791) > 1097981043 * widget.lastStatCount) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 if (widget.statTriggers != null) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    if (profile.statChangeCount(2030412287) - 1097981043 * widget.lastStatCount <= 32) {
                                       statScan:
                                       for (int vp = widget.lastStatCount * 1097981043; vp < profile.statChangeCount(2105051100); vp++) {
                                          if (guard != 1) {
                                             return;
                                          }

                                          int item = profile.statChangeAt(vp, 853461969);

                                          for (int wp = 0; wp < widget.statTriggers.length; wp++) {
                                             if (guard != 1) {
                                                return;
                                             }

                                             if (widget.statTriggers[wp] == item) {
                                                if (guard != 1) {
                                                   throw new IllegalStateException();
                                                }

                                                connection.queueEvent(LabelBuilder.forWidget(widget, -9598202).withArgs(widget.onStatTransmit, (byte)-38).build((byte)121), 867203654);
                                                break statScan;
                                             }
                                          }
                                       }
                                    } else {
                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }

                                       connection.queueEvent(LabelBuilder.forWidget(widget, -1528395650).withArgs(widget.onStatTransmit, (byte)-109).build((byte)62), 1959654324);
                                    }
                                 } else {
                                    connection.queueEvent(LabelBuilder.forWidget(widget, -1528395650).withArgs(widget.onStatTransmit, (byte)-109).build((byte)62), 1959654324);
                                 }

                                 widget.lastStatCount = profile.statChangeCount(2134379977) * -728356677;
                              }
                           }

                           // One lastTransmitCycle serves every cycle-based handler below. Each
                           // handler compares against it, and it is advanced once after all of
                           // them, so every handler sees changes since the previous pass.
                           if (profile.chatUpdateCycle((short)-18637) > 1448873409 * widget.lastTransmitCycle) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (null != widget.onChatTransmit) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 connection.queueEvent(LabelBuilder.forWidget(widget, 552546573).withArgs(widget.onChatTransmit, (byte)-33).build((byte)28), 2016662977);
                              }
                           }

                           if (profile.friendUpdateCycle(1056877448) > 1448873409 * widget.lastTransmitCycle) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (widget.onFriendTransmit != null) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 connection.queueEvent(LabelBuilder.forWidget(widget, 285115187).withArgs(widget.onFriendTransmit, (byte)-65).build((byte)74), 1043137211);
                              }
                           }

                           if (profile.clanUpdateCycle((byte)56) > 1448873409 * widget.lastTransmitCycle && widget.onClanTransmit != null) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              connection.queueEvent(LabelBuilder.forWidget(widget, -1325645684).withArgs(widget.onClanTransmit, (byte)-91).build((byte)16), 1139622064);
                           }

                           if (profile.stockUpdateCycle(1851378574) > widget.lastTransmitCycle * 1448873409 && null != widget.onStockTransmit) {
                              connection.queueEvent(LabelBuilder.forWidget(widget, -271886179).withArgs(widget.onStockTransmit, (byte)-86).build((byte)80), 1564223624);
                           }

                           if (profile.miscUpdateCycle(777123553) > 1448873409 * widget.lastTransmitCycle) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (widget.onMiscTransmit != null) {
                                 connection.queueEvent(LabelBuilder.forWidget(widget, -839776046).withArgs(widget.onMiscTransmit, (byte)-100).build((byte)98), 1655483633);
                              }
                           }

                           if (profile.groupUpdateCycle(2096234110) > 1448873409 * widget.lastTransmitCycle) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (widget.onGroupTransmit != null) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 connection.queueEvent(LabelBuilder.forWidget(widget, 965050331).withArgs(widget.onGroupTransmit, (byte)-44).build((byte)97), 1830664990);
                              }
                           }

                           if (Buffer2.channelUpdateCycle(profile, (byte)61) > widget.lastTransmitCycle * 1448873409) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (widget.onChannelTransmit != null) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 connection.queueEvent(LabelBuilder.forWidget(widget, 500469132).withArgs(widget.onChannelTransmit, (byte)-21).build((byte)95), 1518409051);
                              }
                           }

                           if (profile.settingsUpdateCycle(-2029142604) > 1448873409 * widget.lastTransmitCycle) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (null != widget.onSettingsTransmit) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 connection.queueEvent(LabelBuilder.forWidget(widget, -801038606).withArgs(widget.onSettingsTransmit, (byte)-95).build((byte)86), 1389426500);
                              }
                           }

                           // Advanced on every pass, even when none of the handlers exist. A
                           // handler set later therefore sees only updates from then on.
                           widget.lastTransmitCycle = profile.currentCycle((byte)5) * 96797249;
                           if (widget.onKey != null) {
                              if (guard != 1) {
                                 return;
                              }

                              StringList typedKeys = this.config.getTypedKeys(1679485555);

                              // One onKey event for each typed key this pass, in list order.
                              for (int wp = 0; wp < typedKeys.size(1163328233); wp++) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 connection.queueEvent(
                                    LabelBuilder.forWidget(widget, 997842890)
                                       .withArgs(widget.onKey, (byte)-84)
                                       .withKeyCode(StringList.keyCodeAt(typedKeys, wp, (byte)-3), 1676198502)
                                       .withKeyChar(typedKeys.keyCharAt(wp, -477771129), (byte)-44)
                                       .build((byte)39),
                                    638133813
                                 );
                              }
                           }

                           if (widget.onKeyPressed != null) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              int[] keyCodes = keys.getPressedKeys(-913361265);

                              for (int wp = 0; wp < keyCodes.length; wp++) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 connection.queueEvent(
                                    LabelBuilder.forWidget(widget, -526132212)
                                       .withArgs(widget.onKeyPressed, (byte)-21)
                                       .withKeyCode(keyCodes[wp], 701529601)
                                       .build((byte)43),
                                    1481901213
                                 );
                              }
                           }

                           if (widget.onKeyReleased != null) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              int[] keyCodes = keys.getReleasedKeys(486705877);

                              for (int wp = 0; wp < keyCodes.length; wp++) {
                                 connection.queueEvent(
                                    LabelBuilder.forWidget(widget, -1496541056)
                                       .withArgs(widget.onKeyReleased, (byte)-4)
                                       .withKeyCode(keyCodes[wp], -188485528)
                                       .build((byte)58),
                                    1397862284
                                 );
                              }
                           }
                        }
                     }

                     // A continue here also skips the drag, tooltip, scrollbar and child recursion
                     // for this widget. So a non-scripted container's children are not walked
                     // while a drag is active or overlays are hidden.
                     if (!widget.scripted) {
                        if (state.isDragActive((byte)14)) {
                           continue;
                        }

                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        if (this.input.isOverlayHidden((byte)-90)) {
                           continue;
                        }

                        dragCheck:
                        {
                           // A widget with no drag parent and a zero drag threshold is never
                           // queued. Otherwise a pointer inside the clip queues either the drag
                           // parent, looked up in this same widgets array, or the widget itself.
                           if (widget.dragParentIndex * 1318119777 < 0) {
                              if (guard != 1) {
                                 return;
                              }

                              if (-235766869 * widget.dragThreshold == 0) {
                                 break dragCheck;
                              }

                              if (guard != 1) {
                                 return;
                              }
                           }

                           if (this.viewport.getOriginYChecked(1110892883) >= clip_minX && this.viewport.getWidthChecked((byte)-53) >= clip_minY
                              && this.viewport.getOriginYChecked(1772151086) < clip_maxX) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (this.viewport.getWidthChecked((byte)-109) < clip_maxY) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 if (widget.dragParentIndex * 1318119777 >= 0) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    state.getQueueView((byte)16).enqueue(widgets[1318119777 * widget.dragParentIndex], (short)3305);
                                 } else {
                                    state.getQueueView((byte)126).enqueue(widget, (short)3305);
                                 }
                              }
                           }
                        }

                        // Type 8 queues a tooltip only while the pointer is inside the clip.
                        if (widget.type * -148762541 == 8) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           if (this.viewport.getOriginYChecked(934840197) >= clip_minX) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (this.viewport.getWidthChecked((byte)-72) >= clip_minY) {
                                 if (guard != 1) {
                                    throw new IllegalStateException();
                                 }

                                 if (this.viewport.getOriginYChecked(-224079955) < clip_maxX) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    if (this.viewport.getWidthChecked((byte)-84) < clip_maxY) {
                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }

                                       InteractionHandler.queueTooltip(state.getQueueView((byte)94), widget, -130932096);
                                    }
                                 }
                              }
                           }
                        }

                        // Drawn only when the content is taller than the widget, placed at x +
                        // width, just past its right edge.
                        if (widget.scrollHeight * -1721518921 > widget.height * -499109713) {
                           if (guard != 1) {
                              return;
                           }

                           this.adjustSpriteOffset(widget, x + widget.width * 1518404257, y, widget.height * -499109713, widget.scrollHeight * -1721518921, this.viewport.getOriginYChecked(557669878), this.viewport.getWidthChecked((byte)-76), state, -799607652);
                        }
                     }

                     if (-148762541 * widget.type == 0) {
                        if (guard != 1) {
                           throw new IllegalStateException();
                        }

                        // Children are walked with this widget's clip as their bound and with an
                        // origin shifted back by the scroll offset, so scrolled content moves up
                        // and left. Static children in firstChild..lastChild come first with layer
                        // childIndex; dynamic children follow with layer -1.
                        this.renderLayer(widgets, widget.firstChild * -710700777, widget.lastChild * -1568784291, 1830693845 * widget.id, 1904804107 * widget.childIndex, clip_minX, clip_minY, clip_maxX, clip_maxY, x - 1235669439 * widget.scrollX, y - widget.scrollY * 691097547, state, timer, connection, (byte)1);
                        if (null != widget.children) {
                           this.renderLayer(widget.children, 0, widget.children.length - 1, widget.id * 1830693845, -1, clip_minX, clip_minY, clip_maxX, clip_maxY, x - 1235669439 * widget.scrollX, y - 691097547 * widget.scrollY, state, timer, connection, (byte)1);
                        }

                        // Only widgets with childIndex -1 can host a sub-interface, which is
                        // looked up by this widget's id. For a component of type 0, a pointer
                        // inside the clip consumes the click like a click-blocking widget does.
                        // The test here uses CameraPosition rather than the viewport.
                        if (-1 == widget.childIndex * 1904804107) {
                           if (guard != 1) {
                              throw new IllegalStateException();
                           }

                           ComponentNode component = (ComponentNode)Buffer4.lookup(state.subInterfaces, widget.id * 1830693845);
                           if (null != component) {
                              if (guard != 1) {
                                 throw new IllegalStateException();
                              }

                              if (0 == -1160486069 * component.type) {
                                 if (guard != 1) {
                                    return;
                                 }

                                 if (CameraPosition.mouseX * 1924109177 >= clip_minX) {
                                    if (guard != 1) {
                                       throw new IllegalStateException();
                                    }

                                    if (CameraPosition.mouseY * 378379891 >= clip_minY) {
                                       if (guard != 1) {
                                          throw new IllegalStateException();
                                       }

                                       if (CameraPosition.mouseX * 1924109177 < clip_maxX && CameraPosition.mouseY * 378379891 < clip_maxY) {
                                          if (guard != 1) {
                                             throw new IllegalStateException();
                                          }

                                          if (!this.input.isOverlayHidden((byte)-80)) {
                                             if (guard != 1) {
                                                throw new IllegalStateException();
                                             }

                                             Connection.refreshEntities(connection, 1527330154);
                                             ClientHost.consumeClick(GameState.getHost(state, -1946158508), 1787553291);
                                             if (!hideOverlays) {
                                                if (guard != 1) {
                                                   throw new IllegalStateException();
                                                }

                                                this.renderer.clearMenu((short)-14779);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }

                              // The sub-interface group uses this widget's clip but the unscrolled
                              // origin x, y.
                              this.renderWidgetRange(component.groupId * -130465659, clip_minX, clip_minY, clip_maxX, clip_maxY, x, y, state, timer, connection, -1651561888);
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         // The IllegalStateException raised on a bad guard is also a RuntimeException, so it is
         // wrapped here like any other.
         throw ErrorWrapper.wrap(e, "ps.ap(" + ')');
      }
   }
}

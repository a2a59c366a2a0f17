/*
 * Turns hue, saturation and lightness into a packed 0xRRGGBB integer, counts names found in an
 * archive, and draws the floating text labels stored in HudOverlay's parallel entry arrays.
 * hslToRgb and hslToRgbCopy compute the same result line for line. drawLabels visits entries in
 * index order and moves each label upward past any overlapping earlier one. It then writes the
 * settled y back into HudOverlay.entryY, so later entries collide with adjusted positions. Finally
 * it picks a colour from the entry type and tick and draws with one of six styles. The class is
 * used only through its static members.
 */
package unnamed;

public class HslColours {

    static final int MAX_COUNT = 98;

    static final int DEFAULT_SIZE = 4;

    /**
     * Every construction attempt throws Error, so no instance can exist.
     */
    HslColours() throws Throwable {
        throw new Error();
    }

    /**
     * Converts a hue, saturation and lightness value into an RGB
     * colour value.
     * @param hue a value between [0, 1].
     * @param saturation the percent value of the saturation in range
     *                   [0, 1].
     * @param lightness a value between [0, 1].
     * @return an integer value representing the result.
     */
    public static final int hslToRgb(double hue, double saturation, double lightness) {
        // if no saturation is present, all colours
        // will be the 'lightness' amount to ensure
        // there is an equal luminance.
        double r = lightness;
        double g = lightness;
        double b = lightness;
        // With zero saturation every branch below is skipped; for example lightness 0.5 gives
        // 0.5*256 = 128 in each channel, packed as 0x808080.
        if(saturation != 0.0D) {
            double high;
            // high is the top channel level: lightness*(1+saturation) below one half, otherwise
            // lightness+saturation-lightness*saturation. low is chosen so that low + high =
            // 2*lightness; for example lightness 0.5 and saturation 1 give high 1.0 and low 0.0.
            if(lightness < 0.5D) {
                high = lightness * (saturation + 1.0D);
            } else {
                high = lightness + saturation - lightness * saturation;
            }
            double low = lightness * 2.0D - high;
            // Red samples the hue one third ahead and blue one third behind, each wrapped back
            // into [0, 1]. Green uses the hue as given, so all three stay in range only when the
            // caller passes a hue in [0, 1].
            double redHue = hue + 1.0D / 3.0D;
            if(redHue > 1.0D) {
                redHue -= 1.0D;
            }
            double greenHue = hue;
            double blueHue = hue - 1.0D / 3.0D;
            if(blueHue < 0.0D) {
                blueHue += 1.0D;
            }
            // Each channel follows the same piecewise ramp. It rises from low to high over the
            // first sixth, stays high until one half, falls back to low by two thirds, and stays
            // low after that. For hue 0, saturation 1 and lightness 0.5, redHue 1/3 gives high
            // (1.0), greenHue 0 gives low (0.0), and blueHue 2/3 fails 3*h < 2 and gives low.
            if(redHue * 6.0D < 1.0D) {
                r = low + (high - low) * 6.0D * redHue;
            } else if(2.0D * redHue < 1.0D) {
                r = high;
            } else if(3.0D * redHue < 2.0D) {
                r = 6.0D * ((high - low) * (2.0D / 3.0D - redHue)) + low;
            } else {
                r = low;
            }
            if(6.0D * greenHue < 1.0D) {
                g = low + greenHue * (6.0D * (high - low));
            } else if(greenHue * 2.0D < 1.0D) {
                g = high;
            } else if(greenHue * 3.0D < 2.0D) {
                g = (2.0D / 3.0D - greenHue) * (high - low) * 6.0D + low;
            } else {
                g = low;
            }
            if(6.0D * blueHue < 1.0D) {
                b = low + blueHue * (6.0D * (high - low));
            } else if(blueHue * 2.0D < 1.0D) {
                b = high;
            } else if(3.0D * blueHue < 2.0D) {
                b = (high - low) * (2.0D / 3.0D - blueHue) * 6.0D + low;
            } else {
                b = low;
            }
        }
        // Each channel is scaled by 256, truncated to an int and shifted into place, red into bits
        // 16-23, green 8-15 and blue 0-7. Channel values in [0, 1) therefore map to 0..255.
        return ((int)(g * 256.0D) << 8) + ((int)(256.0D * r) << 16) + (int)(256.0D * b);
    }

    /**
     * Converts a hue, saturation and lightness value into an RGB
     * colour value.
     * @param hue a value between [0, 1].
     * @param saturation the percent value of the saturation in range
     *                   [0, 1].
     * @param lightness a value between [0, 1].
     * @return an integer value representing the result.
     */
    public static final int hslToRgbCopy(double hue, double saturation, double lightness) {
        // if no saturation is present, all colours
        // will be the 'lightness' amount to ensure
        // there is an equal luminance.
        double r = lightness;
        double g = lightness;
        double b = lightness;
        // Repeats hslToRgb exactly, so any change to the formula must be made in both methods to
        // keep their results equal.
        if(saturation != 0.0D) {
            double high;
            if(lightness < 0.5D) {
                high = lightness * (saturation + 1.0D);
            } else {
                high = lightness + saturation - lightness * saturation;
            }
            double low = lightness * 2.0D - high;
            double redHue = hue + 1.0D / 3.0D;
            if(redHue > 1.0D) {
                redHue -= 1.0D;
            }
            double greenHue = hue;
            double blueHue = hue - 1.0D / 3.0D;
            if(blueHue < 0.0D) {
                blueHue += 1.0D;
            }
            if(redHue * 6.0D < 1.0D) {
                r = low + (high - low) * 6.0D * redHue;
            } else if(2.0D * redHue < 1.0D) {
                r = high;
            } else if(3.0D * redHue < 2.0D) {
                r = 6.0D * ((high - low) * (2.0D / 3.0D - redHue)) + low;
            } else {
                r = low;
            }
            if(6.0D * greenHue < 1.0D) {
                g = low + greenHue * (6.0D * (high - low));
            } else if(greenHue * 2.0D < 1.0D) {
                g = high;
            } else if(greenHue * 3.0D < 2.0D) {
                g = (2.0D / 3.0D - greenHue) * (high - low) * 6.0D + low;
            } else {
                g = low;
            }
            if(6.0D * blueHue < 1.0D) {
                b = low + blueHue * (6.0D * (high - low));
            } else if(blueHue * 2.0D < 1.0D) {
                b = high;
            } else if(3.0D * blueHue < 2.0D) {
                b = (high - low) * (2.0D / 3.0D - blueHue) * 6.0D + low;
            } else {
                b = low;
            }
        }
        return ((int)(g * 256.0D) << 8) + ((int)(256.0D * r) << 16) + (int)(256.0D * b);
    }

    /**
     * Returns the combined lengths of Login.primaryNames and Login.secondaryNames, plus one for
     * each name in Login.extraNames whose Archive.getGroupId result is not -1. For example, 3
     * primary, 2 secondary and 4 extra names with one not found give 3+2+3 = 8. An empty
     * extraNames array yields just the two lengths. The guard is checked only when a match is
     * found, and a mismatch then throws an exception that is wrapped like any other.
     */
    static int countMatchingNames(Archive archive, int guard) {
        try {
            int cnt = Login.primaryNames.length + Login.secondaryNames.length;
            for(String name : Login.extraNames) {
                if(Archive.getGroupId(archive, name, (byte) 0) != -1) {
                    if(guard != -155449291) throw new IllegalStateException();
                    cnt++;
                }
            }
            return cnt;
        } catch(RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, (new StringBuilder()).append("hw.af(").append(')').toString());
        }
    }

    /**
     * Draws every HudOverlay label relative to the origin (x, y) and clips to the width-by-height
     * area. tick drives flashing and wave effects. The method modifies HudOverlay.entryY,
     * projectedX, projectedY and entryGlyphs as it goes, so entries must be processed in ascending
     * index order.
     */
    static void drawLabels(int x, int y, int width, int height, int tick, byte guard) {
        try {
            int mode = client.flags * 1074807179;
            FontCanvas item = StateConstants.boldFont;
            for(int index = 0; index < -1506152691 * HudOverlay.entryCount; index++) {
                if(guard != 15) return;
                int labelX = HudOverlay.entryX[index];
                int labelY = HudOverlay.entryY[index];
                int labelWidth = HudOverlay.entryWidths[index];
                int labelHeight = HudOverlay.entryHeights[index];
                boolean flag = true;
                // push the label upwards until it no longer overlaps an earlier one
                while(flag) {
                    flag = false;
                    // Only earlier labels are tested, and their entryY values have already been
                    // settled in earlier iterations. Labels overlap when their vertical bands come
                    // within 2 pixels and their spans, taken as x minus width to x plus width,
                    // intersect. Example: a label at y=100 with height 12 against an earlier one
                    // at y=105 with height 12 moves to 93. A rescan then finds 93 < 93 false and
                    // stops. Any move restarts the whole scan, because the new position can hit
                    // another label. labelY only ever decreases to some earlier label's top, so
                    // the loop ends.
                    for(int other = 0; other < index; other++) {
                        if(guard != 15) throw new IllegalStateException();
                        if(labelY + 2 > HudOverlay.entryY[other] - HudOverlay.entryHeights[other]) {
                            if(guard != 15) throw new IllegalStateException();
                            if(labelY - labelHeight < HudOverlay.entryY[other] + 2) {
                                if(guard != 15) throw new IllegalStateException();
                                if(labelX - labelWidth < HudOverlay.entryWidths[other] + HudOverlay.entryX[other]) {
                                    if(guard != 15) return;
                                    if(labelX + labelWidth > HudOverlay.entryX[other] - HudOverlay.entryWidths[other]) {
                                        if(guard != 15) throw new IllegalStateException();
                                        if(HudOverlay.entryY[other] - HudOverlay.entryHeights[other] < labelY) {
                                            if(guard != 15) return;
                                            labelY = HudOverlay.entryY[other] - HudOverlay.entryHeights[other];
                                            flag = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                HudOverlay.projectedX = HudOverlay.entryX[index] * 498486005;
                // The adjusted y is stored back so that later entries avoid this label at its new
                // position rather than its original one.
                HudOverlay.entryY[index] = labelY;
                HudOverlay.projectedY = labelY * 1588379919;
                String label = HudOverlay.entryText[index];
                // Mode 0 gets full colour and effect rendering; any other mode draws every label
                // centred in plain 0xFFFF00 with no effects.
                if(0 == mode) {
                    // Types 0-5 take their colour from colorPalette. Types 6-8 alternate between
                    // two colours every 10 ticks, using tick % 20 < 10. Types 9-11 fade with
                    // elapsed = 150 - entryValues. Any other type keeps 0xFFFF00.
                    int colour = 16776960;
                    if(HudOverlay.entryTypes[index] < 6) {
                        colour = HudOverlay.colorPalette[HudOverlay.entryTypes[index]];
                    }
                    if(6 == HudOverlay.entryTypes[index]) {
                        if(guard != 15) throw new IllegalStateException();
                        if(tick % 20 < 10) {
                            if(guard != 15) throw new IllegalStateException();
                            colour = 0xff0000;
                        } else {
                            colour = 0xffff00;
                        }
                    }
                    if(HudOverlay.entryTypes[index] == 7) {
                        if(guard != 15) throw new IllegalStateException();
                        if(tick % 20 < 10) {
                            if(guard != 15) throw new IllegalStateException();
                            colour = 0xff;
                        } else {
                            colour = 0xffff;
                        }
                    }
                    if(HudOverlay.entryTypes[index] == 8) {
                        if(tick % 20 < 10) {
                            if(guard != 15) throw new IllegalStateException();
                            colour = 0xb000;
                        } else {
                            colour = 0x80ff80;
                        }
                    }
                    if(9 == HudOverlay.entryTypes[index]) {
                        if(guard != 15) throw new IllegalStateException();
                        // Type 9 adds 0x500 per step during the first 50, for example elapsed 10
                        // gives 0xFF0000 + 12800 = 0xFF3200. It then takes 0x50000 per step off
                        // red, and from 100 adds 5 per step to blue. At elapsed 150 or more, the
                        // colour stays 0xFFFF00.
                        int elapsed = 150 - HudOverlay.entryValues[index];
                        if(elapsed < 50) {
                            if(guard != 15) throw new IllegalStateException();
                            colour = 0xff0000 + 1280 * elapsed;
                        } else if(elapsed < 100) {
                            if(guard != 15) throw new IllegalStateException();
                            colour = 0xffff00 - 0x50000 * (elapsed - 50);
                        } else if(elapsed < 150) {
                            if(guard != 15) return;
                            colour = 0xff00 + 5 * (elapsed - 100);
                        }
                    }
                    if(10 == HudOverlay.entryTypes[index]) {
                        if(guard != 15) return;
                        // Type 10 starts at 0xFF0000 and adds 5 per step up to elapsed 49. Between
                        // 50 and 99 it starts from 0xFF00FF and takes 0x50000 off per step.
                        // Between 100 and 149 it starts from 255, adds 0x50000 and subtracts 5 per
                        // step.
                        int elapsed = 150 - HudOverlay.entryValues[index];
                        if(elapsed < 50) {
                            if(guard != 15) return;
                            colour = 0xff0000 + elapsed * 5;
                        } else if(elapsed < 100) {
                            if(guard != 15) throw new IllegalStateException();
                            colour = 0xff00ff - 0x50000 * (elapsed - 50);
                        } else if(elapsed < 150) {
                            if(guard != 15) return;
                            colour = 255 + 0x50000 * (elapsed - 100) - 5 * (elapsed - 100);
                        }
                    }
                    if(HudOverlay.entryTypes[index] == 11) {
                        if(guard != 15) throw new IllegalStateException();
                        // Type 11 starts at 0xFFFFFF and subtracts 0x50005 per step up to elapsed
                        // 49. Between 50 and 99 it adds 0x50005 per step to 0xFF00. Between 100
                        // and 149 it subtracts 0x50000 per step from 0xFFFFFF.
                        int elapsed = 150 - HudOverlay.entryValues[index];
                        if(elapsed < 50) {
                            colour = 0xffffff - elapsed * 0x50005;
                        } else if(elapsed < 100) {
                            if(guard != 15) return;
                            colour = 0xff00 + 0x50005 * (elapsed - 50);
                        } else if(elapsed < 150) {
                            if(guard != 15) throw new IllegalStateException();
                            colour = 0xffffff - (elapsed - 100) * 0x50000;
                        }
                    }
                    if(12 == HudOverlay.entryTypes[index]) {
                        if(guard != 15) throw new IllegalStateException();
                        // Per-character colours for type 12 are built once and cached in
                        // entryGlyphs, so later frames reuse them. The table index changes with
                        // each character's position i/length, scaled into 0..63 and shifted left
                        // by 10. An empty label produces a zero-length array.
                        if(HudOverlay.entryGlyphs[index] == null) {
                            int length = label.length();
                            HudOverlay.entryGlyphs[index] = new int[length];
                            for(int i = 0; i < length; i++) {
                                if(guard != 15) throw new IllegalStateException();
                                HudOverlay.entryGlyphs[index][i] = ColorTables.gammaRgbTable[64 | (int)(64F * ((float)i / (float)length)) << 10 | 0x380];
                            }
                        }
                    }
                    // entryStyles picks the drawing: 0 plain centred, 1 wave, 2 the TextEffects
                    // wave, 3 shake driven by elapsed, 4 horizontal scroll, 5 vertical slide. The
                    // checks are independent ifs, but each value matches only one of them.
                    if(HudOverlay.entryStyles[index] == 0) {
                        item.drawCenteredColored(label, x + HudOverlay.projectedX * 868913501, y + HudOverlay.projectedY * -2039083537, colour, 0, HudOverlay.entryGlyphs[index]);
                    }
                    if(1 == HudOverlay.entryStyles[index]) {
                        if(guard != 15) return;
                        item.drawCenteredWave(label, x + HudOverlay.projectedX * 868913501, y + HudOverlay.projectedY * -2039083537, colour, 0, tick, HudOverlay.entryGlyphs[index]);
                    }
                    if(2 == HudOverlay.entryStyles[index]) {
                        if(guard != 15) throw new IllegalStateException();
                        TextEffects.drawCenteredWave2(item, label, HudOverlay.projectedX * 868913501 + x, HudOverlay.projectedY * -2039083537 + y, colour, 0, tick, HudOverlay.entryGlyphs[index]);
                    }
                    if(3 == HudOverlay.entryStyles[index]) {
                        if(guard != 15) throw new IllegalStateException();
                        item.drawCenteredShake(label, x + HudOverlay.projectedX * 868913501, y + HudOverlay.projectedY * -2039083537, colour, 0, tick, 150 - HudOverlay.entryValues[index], HudOverlay.entryGlyphs[index]);
                    }
                    if(4 == HudOverlay.entryStyles[index]) {
                        // Text scrolls leftward through a window 100 pixels wide centred on
                        // projectedX. scroll grows from 0 to stringWidth+100 as elapsed goes from
                        // 0 to 150. For example, width 60 at elapsed 75 gives scroll 80, so the
                        // text starts 30 pixels left of centre.
                        int scroll = (item.stringWidth(label) + 100) * (150 - HudOverlay.entryValues[index]) / 150;
                        Rasterizer2.setClip(x + HudOverlay.projectedX * 868913501 - 50, y, x + HudOverlay.projectedX * 868913501 + 50, y + height);
                        item.drawLeftColored(label, x + HudOverlay.projectedX * 868913501 + 50 - scroll, y + HudOverlay.projectedY * -2039083537, colour, 0, HudOverlay.entryGlyphs[index]);
                        // The clip must be reset to the full area, or every later label this frame
                        // would be cut to the 100-pixel window.
                        Rasterizer2.setClip(x, y, x + width, y + height);
                    }
                    if(5 == HudOverlay.entryStyles[index]) {
                        if(guard != 15) throw new IllegalStateException();
                        int elapsed = 150 - HudOverlay.entryValues[index];
                        int shift = 0;
                        // The shift is negative before elapsed 25, starting at -25 so the label
                        // slides down into place. It is 0 between 25 and 125, then grows positive
                        // so the label slides back out. The clip band, from the ascent above the
                        // baseline to 5 pixels below it, hides the parts outside it.
                        if(elapsed < 25) {
                            if(guard != 15) throw new IllegalStateException();
                            shift = elapsed - 25;
                        } else if(elapsed > 125) {
                            shift = elapsed - 125;
                        }
                        Rasterizer2.setClip(x, y + HudOverlay.projectedY * -2039083537 - item.ascent - 1, x + width, y + HudOverlay.projectedY * -2039083537 + 5);
                        item.drawCenteredColored(label, x + HudOverlay.projectedX * 868913501, y + HudOverlay.projectedY * -2039083537 + shift, colour, 0, HudOverlay.entryGlyphs[index]);
                        Rasterizer2.setClip(x, y, x + width, y + height);
                    }
                } else {
                    item.drawCentered(label, HudOverlay.projectedX * 868913501 + x, y + HudOverlay.projectedY * -2039083537, 16776960, 0);
                }
            }
            return ;
        } catch(RuntimeException runtimeexception) {
            throw FriendsManager.wrapException(runtimeexception, (new StringBuilder()).append("hw.ae(").append(')').toString());
        }
    }

}

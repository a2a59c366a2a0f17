/*
 * Evaluates keyed float curves. A target before the first key or after the last is held or wrapped
 * according to the curve's wrap modes, and a target inside the range is resolved on the segment
 * that FloatCurve.keyAt finds. A segment's coefficients are rebuilt from its two keys' tangents
 * only while the curve's dirty flag is set, and they are cached in the curve's own fields, so
 * evaluation shares state with the curve object. Looping curves store a parametric Bezier, whose x
 * cubic is inverted by root finding, while other curves store one cubic in x fitted by setSegment.
 * evaluatePeriodic and evaluateWrapped map an outside target back into range and evaluate it with
 * evaluateMonotone.
 */
package unnamed;

public class CurveMath {

	/**
	 * A Hermite tangent scaled by one third gives the Bezier control offset, and control x ratios
	 * of exactly oneThird and twoThirds make the Bezier's x linear in its parameter.
	 */
	static final float oneThird = 0.33333334F;
	static final float twoThirds = 0.6666667f;
	static final float fourThirds = 1.3333334F;
	/**
	 * Smallest step above 1.0F, used as a margin so that clamped control ratios stay strictly
	 * inside their bounds.
	 */
	public static final float ulpOne = Math.ulp(1.0F);
	public static final float doubleUlp = ulpOne + ulpOne;
	static final int ITERATIONS = 21;

	/**
	 * Every call throws, so the class is used only through its static members.
	 */
	CurveMath() throws Throwable {
		throw new Error();
	}

	/**
	 * Returns 0 for a null or keyless curve, and otherwise the value at target; each key's x comes
	 * from its flags multiplied by a constant, and its bottom is its value.
	 */
	static float evaluateMonotone(FloatCurve curve, float target) {
		if (null == curve || curve.keyCount(-790312426) == 0) {
			return 0.0F;
		}
		// Before the first key, ZERO wrap holds the first value and any other mode is handed to
		// MapRegionView.evaluateCurve with beforeStart true.
		if (target < 717099837 * curve.keys[0].flags) {
			if (curve.preWrap == SmallIntKey.ZERO) {
				return curve.keys[0].bottom;
			}

			return MapRegionView.evaluateCurve(curve, target, true, (byte) -96);
		}
		if (target > 717099837 * curve.keys[curve.keyCount(-1947110652) - 1].flags) {
			if (SmallIntKey.ZERO == curve.postWrap) {
				return curve.keys[curve.keyCount(-1370547070) - 1].bottom;
			}

			return MapRegionView.evaluateCurve(curve, target, false, (byte) -53);
		}
		// A clamped curve returns the first key's value for every in-range target.
		if (curve.clamped) {
			return curve.keys[0].bottom;
		}
		BoundingBox boundingbox = FloatCurve.keyAt(curve, target, (byte) -99);
		boolean dummy = false;
		boolean spike = false;
		float f;
		if (null != boundingbox) {
			// When both outgoing tangent components are zero, the segment holds its start value as
			// a step.
			if (boundingbox.right == 0.0F && boundingbox.top == 0.0F) {
				dummy = true;
			} else if (Float.MAX_VALUE == boundingbox.right && Float.MAX_VALUE == boundingbox.top) {
				spike = true;
			} else {
				if (null != boundingbox.next) {
					// Coefficients are rebuilt only while dirty is set; otherwise the values
					// cached by the last rebuild are reused.
					if (curve.dirty) {
						float startX = boundingbox.flags * 717099837;
						float startY = boundingbox.bottom;
						// Each control point sits one third of a key's tangent away from that key:
						// the start key uses right and top, the end key uses left and scale.
						float control1X = startX + oneThird * boundingbox.right;
						float control1Y = startY + oneThird * boundingbox.top;
						float endX = 717099837 * boundingbox.next.flags;
						float endY = boundingbox.next.bottom;
						float control2X = endX - oneThird * boundingbox.next.left;
						float control2Y = endY - oneThird * boundingbox.next.scale;
						// Looping curves become a parametric Bezier whose x cubic is solved for
						// its parameter at evaluation time.
						if (curve.looping) {
							float[] controlX = {control1X, control2X};
							float[] controlY = {control1Y, control2Y};
							if (null != curve) {
								float spanX = endX - startX;
								if (spanX != 0.0F) {
									float delta1 = controlX[0] - startX;
									float delta2 = controlX[1] - startX;
									// control point positions as fractions of the segment width
									float[] ratios = {
										delta1 / spanX, delta2 / spanX
									};
									// Exact thirds mean x is linear in the parameter, which lets
									// evaluateSpline use t directly and skip the root search.
									curve.hasSamples = (ratios[0] == oneThird && twoThirds == ratios[1]);
									float ratio1 = ratios[0];
									float ratio2 = ratios[1];
									// The first control ratio is raised to at least 0 and the
									// second lowered to at most 1.
									if (ratios[0] < 0.0F) {
										ratios[0] = 0.0F;
									}
									if (ratios[1] > 1.0F) {
										ratios[1] = 1.0F;
									}
									// Ratios still out of range are pulled into the region that
									// clampTangents allows.
									if (ratios[0] > 1.0F || ratios[1] < -1.0F) {
										CurveMath.clampTangents(ratios);
									}
									// When a ratio moved, its control Y is scaled along the same
									// line from the key; for example a first ratio of 1.5 clamped
									// to about 1.333 keeps about 0.889 of the original rise, and a
									// negative ratio becomes 0, flattening the control to startY.
									if (ratios[0] != ratio1) {
										control1X = delta1 = spanX * ratios[0] + startX;
										if (ratio1 != 0.0F) {
											control1Y = startY + ratios[0] * (controlY[0] - startY) / ratio1;
										}
									}
									if (ratios[1] != ratio2) {
										control2X = delta2 = startX + spanX * ratios[1];
										if (1.0F != ratio2) {
											// Same rescale for the end control, measured back from
											// the end key.
											control2Y = endY - (endY - controlY[1]) * (1.0F - ratios[1]) / (1.0F - ratio2);
										}
									}
									curve.tolerance = startX;
									curve.defaultEnd = endX;
									// Stores the x cubic in the parameter: cubic term in
									// minSample, quadratic in endSample, linear in scale, and
									// constant 0 in epsilon.
									CurveMath.setBezierCoefficients(0.0F, ratios[0], ratios[1], 1.0F, curve);
									// The y control values become power-basis coefficients in the
									// layout evaluateSpline reads: offset cubic, rangeScale
									// quadratic, defaultStart linear, sampleBase constant.
									delta1 = control1Y - startY;
									delta2 = control2Y - control1Y;
									float delta3 = endY - control2Y;
									float curvature = delta2 - delta1;
									curve.offset = delta3 - delta2 - curvature;
									curve.rangeScale = curvature + (curvature + curvature);
									curve.defaultStart = delta1 + (delta1 + delta1);
									curve.sampleBase = startY;
								}
							}
						} else {
							// A non-looping segment becomes one cubic in x; setSegment takes the
							// four x values first, then the four y values.
							setSegment(curve, startX, control1X, control2X, endX, startY, control1Y, control2Y, endY);
						}
						// Cleared after one rebuild, so later calls reuse these coefficients.
						curve.dirty = false;
					}
				} else {
					// The last key has no following segment, so its value is held.
					dummy = true;
				}
			}
		} else {
			return 0.0F;
		}
		if (dummy) {
			return boundingbox.bottom;
		}
		if (spike) {
			if (717099837 * boundingbox.flags != target && null != boundingbox.next) {
				return boundingbox.next.bottom;
			}
			return boundingbox.bottom;
		}
		if (curve.looping) {
			// Looping curves are evaluated by SceneRenderer.evalCurve from the stored
			// coefficients.
			f = SceneRenderer.evalCurve(curve, target, -378691035);
		} else {
			float value;
			if (null == curve) {
				value = 0.0F;
			} else {
				// Horner form of the setSegment cubic, with x measured from the segment start in
				// tolerance: minSample + x*(endSample + x*(scale + x*epsilon)).
				value = target - curve.tolerance;
				value = curve.minSample + (curve.endSample + (curve.scale + value * curve.epsilon) * value) * value;
			}
			f = value;
		}
		return f;
	}

	/**
	 * Fits a cubic in x through the two keys, with slopes taken from the control points, and
	 * stores the constant, linear, quadratic and cubic terms in minSample, endSample, scale and
	 * epsilon. newTolerance, newSample, newDefaultStart and newDefaultEnd are the start, first
	 * control, second control and end x; the other four are the matching y values.
	 */
	static void setSegment(FloatCurve curve, float newTolerance, float newSample, float newDefaultStart, float newDefaultEnd, float newSampleBase,
	float newRangeScale, float newOffset, float newEndSample) {
		if (curve == null) {
			return;
		}
		curve.tolerance = newTolerance;
		float span = newDefaultEnd - newTolerance;
		float rise = newEndSample - newSampleBase;
		float newScale = newSample - newTolerance;
		float startSlope = 0.0F;
		float endSlope = 0.0F;
		// A control point at the same x as its key gives no slope, so that slope stays 0.
		if (0.0F != newScale) {
			startSlope = (newRangeScale - newSampleBase) / newScale;
		}
		newScale = newDefaultEnd - newDefaultStart;
		if (newScale != 0.0F) {
			endSlope = (newEndSample - newOffset) / newScale;
		}
		float inverseSpanSquared = 1.0F / (span * span);
		float startTerm = span * startSlope;
		float endTerm = endSlope * span;
		// Example: x from 0 to 2, y from 0 to 4, slopes 1 and 3 give span 2, rise 4, startTerm 2
		// and endTerm 6. That yields epsilon 0, scale 0.5 and endSample 1, and the cubic x + 0.5x²
		// reaches 4 at x = 2 with slope 3.
		curve.epsilon = (startTerm + endTerm - rise - rise) * inverseSpanSquared / span;
		curve.scale = inverseSpanSquared * (rise + rise + rise - startTerm - startTerm - endTerm);
		curve.endSample = startSlope;
		curve.minSample = newSampleBase;
	}

	public static void setSlot(Counted counted, int slot, int value) {
		counted.values[slot] = value;
	}

	public static int compareNodes(NodeComparator comparator, SeedState entry, SeedState other) {
		if (comparator == null) {
			comparator.compareKeys(entry, entry);
		}
		return entry.seed * 811038133 - other.seed * 568604182;
	}

	/**
	 * Converts four Bezier values to power-basis coefficients exactly as setBezierCoefficients
	 * does; setSegment stores these fields in the opposite order, so the two layouts are not
	 * interchangeable.
	 */
	static void setHermiteCoefficients(float p0, float p1, float p2, float p3, FloatCurve curve) {
		float d0 = p1 - p0;
		float d1 = p2 - p1;
		float d2 = p3 - p2;
		float dd = d1 - d0;
		float cubic = d2 - d1 - dd;
		curve.minSample = cubic;
		float quadratic = dd + dd + dd;
		curve.endSample = quadratic;
		float linear = d0 + d0 + d0;
		curve.scale = linear;
		curve.epsilon = p0;
	}

	/**
	 * Evaluates the Bezier stored by the looping branch. It turns f into t, the fraction of the
	 * way from tolerance to defaultEnd, solves x(u) = t for the parameter u, then returns y(u) by
	 * Horner's rule.
	 */
	static float evaluateSpline(FloatCurve floatcurve, float f) {
		if (floatcurve == null) {
			return 0.0F;
		}
		float t;
		// Exact endpoints map straight to 0 and 1, skipping the division.
		if (floatcurve.tolerance == f) {
			t = 0.0F;
		} else if (f == floatcurve.defaultEnd) {
			t = 1.0F;
		} else {
			t = (f - floatcurve.tolerance) / (floatcurve.defaultEnd - floatcurve.tolerance);
		}
		float u;
		if (floatcurve.hasSamples) {
			u = t;
		} else {
			float[] coefficients = new float[4];
			coefficients[3] = floatcurve.minSample;
			coefficients[2] = floatcurve.endSample;
			coefficients[1] = floatcurve.scale;
			coefficients[0] = floatcurve.epsilon - t;
			float[] roots = new float[5];
			// Roots of the x cubic minus t are requested between 0 and 1; any count other than
			// exactly one root falls back to u = 0, the segment start.
			int numRoots = ItemContainerStore.findPolynomialRoots(coefficients, 3, 0.0F, true, 1.0F, true, roots, -649543153);
			if (numRoots == 1) {
				u = roots[0];
			} else {
				u = 0.0F;
			}
		}
		float value = floatcurve.sampleBase + u * (floatcurve.defaultStart + u * (floatcurve.rangeScale + u * floatcurve.offset));
		return value;
	}

	/**
	 * Same conversion and field layout as setBezierCoefficients.
	 */
	static void setCubicPolynomial(float p0, float p1, float p2, float p3, FloatCurve curve) {
		float d0 = p1 - p0;
		float d1 = p2 - p1;
		float d2 = p3 - p2;
		float dd = d1 - d0;
		float cubic = d2 - d1 - dd;
		curve.minSample = cubic;
		float quadratic = dd + dd + dd;
		curve.endSample = quadratic;
		float linear = d0 + d0 + d0;
		curve.scale = linear;
		curve.epsilon = p0;
	}

	/**
	 * Applies clampTangents to a ratio pair with its second entry reflected: points[1] is flipped
	 * to 1 - points[1], both entries are kept at or above 0, and the flip is undone at the end.
	 */
	static void mirrorClamp(float[] points) {
		points[1] = 1.0F - points[1];
		if (points[0] < 0.0F) {
			points[0] = 0.0F;
		}
		if (points[1] < 0.0F) {
			points[1] = 0.0F;
		}
		if (points[0] > 1.0F || points[1] > 1.0F) {
			// This expands to p0² + p1² + p0·p1 - 2p0 - 2p1 + 1, the quadratic in points[1] whose
			// roots clampTangents uses as bounds; clamping runs only when the value is above
			// -ulpOne.
			float f = 1.0F + (points[1] * (points[1] - 2.0F) + (points[0] - 2.0F + points[1]) * points[0]);
			if (ulpOne + f > 0.0F) {
				CurveMath.clampTangents(points);
			}
		}
		points[1] = 1.0F - points[1];
	}

	/**
	 * Keeps points[1] strictly between the roots of x² + (p0 - 2)x + (p0 - 1)². The discriminant
	 * equals p0(4 - 3p0), so real roots exist for points[0] from 0 to 4/3. For example points[0] =
	 * 1 gives roots 0 and 1, so a points[1] of 1.2 becomes 1 - ulpOne.
	 */
	static void clampTangents(float[] points) {
		if (points[0] + ulpOne < 1.3333334F) {
			float f = points[0] - 2.0F;
			float shifted = points[0] - 1.0F;
			float root = (float)Math.sqrt((double)(f * f - 4.0F * shifted * shifted));
			float bound = (-f + root) * 0.5F;
			if (ulpOne + points[1] > bound) {
				points[1] = bound - ulpOne;
			} else {
				bound = (-f - root) * 0.5F;
				if (points[1] < bound + ulpOne) {
					points[1] = bound + ulpOne;
				}
			}
		} else {
			// Past 4/3 there are no real roots, so the pair is replaced by fixed values just
			// inside the limit.
			points[0] = 1.3333334F - ulpOne;
			points[1] = 0.33333334F - ulpOne;
		}
	}

	// Maps a target outside the key range back into it according to the curve's wrap mode.
	static float evaluatePeriodic(FloatCurve floatcurve, float target, boolean beforeStart) {
		if (floatcurve == null || floatcurve.keyCount(-143382037) == 0) {
			return 0.0F;
		}
		float startValue = 1608546014 * floatcurve.keys[0].flags;
		float endValue = floatcurve.keys[floatcurve.keyCount(-590385236) - 1].flags * 1996569070;
		float span = endValue - startValue;

		// With zero span every wrapped position lands on the first key, so its value is returned.
		if (0.0F == span) {
			return floatcurve.keys[0].bottom;
		}

		float cycles = 0.0F;
		float normalized;
		if (target > endValue) {
			normalized = (target - endValue) / span;
		} else {
			normalized = (target - startValue) / span;
		}

		// positionInCycle is the distance into the current period, and an odd cycles value leaves
		// a nonzero fractionalPart; for example startValue 0, endValue 10 and target 12 give
		// normalized 0.2, positionInCycle 2 and cycles 1.
		int cycleCount = (int) normalized;
		float positionInCycle = span * Math.abs(normalized - cycleCount);
		cycles = Math.abs(cycleCount + 1.0F);

		float halfCycles = cycles / 2.0F;
		float fractionalPart = halfCycles - (int) halfCycles;

		if (beforeStart) {
			// FOUR mirrors on odd cycles: target -3 with startValue 0 and endValue 10 gives cycles
			// 1 and evaluates at 3, while TWO and THREE repeat and evaluate at 10 - 3 = 7.
			if (floatcurve.preWrap == SmallIntKey.FOUR) {
				if (0.0F != fractionalPart) {
					positionInCycle = startValue + positionInCycle;
				} else {
					positionInCycle = endValue - positionInCycle;
				}
			} else if (SmallIntKey.TWO == floatcurve.preWrap || SmallIntKey.THREE == floatcurve.preWrap) {
				positionInCycle = endValue - positionInCycle;
			} else if (SmallIntKey.ONE == floatcurve.preWrap) {
				float distanceFromStart = startValue - target;
				float rightTangent = floatcurve.keys[0].left;
				float leftTangent = floatcurve.keys[0].scale;
				float baseValue = floatcurve.keys[0].bottom;
				if (rightTangent != 0.0F) {
					baseValue -= distanceFromStart * leftTangent / rightTangent;
				}
				return baseValue;
			}
		} else if (floatcurve.postWrap == SmallIntKey.FOUR) {
			if (fractionalPart != 0.0F) {
				positionInCycle = endValue - positionInCycle;
			} else {
				positionInCycle = startValue + positionInCycle;
			}
		} else if (floatcurve.postWrap == SmallIntKey.TWO || SmallIntKey.THREE == floatcurve.postWrap) {
			positionInCycle = startValue + positionInCycle;
		} else if (floatcurve.postWrap == SmallIntKey.ONE) {
			float distanceBeyondEnd = target - endValue;
			float rightTangent = floatcurve.keys[floatcurve.keyCount(-83461323) - 1].right;
			float topTangent = floatcurve.keys[floatcurve.keyCount(-1064867211) - 1].top;
			float baseValue = floatcurve.keys[floatcurve.keyCount(-1948076132) - 1].bottom;
			if (rightTangent != 0.0F) {
				baseValue += topTangent * distanceBeyondEnd / rightTangent;
			}
			return baseValue;
		}

		float result = CurveMath.evaluateMonotone(floatcurve, positionInCycle);

		// THREE also shifts the result by the first-to-last value change times cycles; for example
		// values 0 and 4 with target 12 add 4.
		if (beforeStart && floatcurve.preWrap == SmallIntKey.THREE) {
			result -= (floatcurve.keys[floatcurve.keyCount(-25487317) - 1].bottom - floatcurve.keys[0].bottom) * cycles;
		} else if (!beforeStart && floatcurve.postWrap == SmallIntKey.THREE) {
			result += (floatcurve.keys[floatcurve.keyCount(-263518162) - 1].bottom - floatcurve.keys[0].bottom) * cycles;
		}

		return result;
	}

	/**
	 * Follows the same steps as evaluateMonotone, including the cached segment rebuild; only the
	 * constants multiplied into the key flags differ.
	 */
	static float evaluateWithExtrapolation(FloatCurve floatcurve, float f) {
		if (null == floatcurve || floatcurve.keyCount(-1312531560) == 0) {
			return 0.0F;
		}
		if (f < floatcurve.keys[0].flags * 921246731) {
			if (floatcurve.preWrap == SmallIntKey.ZERO) {
				return floatcurve.keys[0].bottom;
			}

			return MapRegionView.evaluateCurve(floatcurve, f, true, (byte) -8);
		}
		if (f > floatcurve.keys[floatcurve.keyCount(-796024827) - 1].flags * 717099837) {
			if (SmallIntKey.ZERO == floatcurve.postWrap) {
				return floatcurve.keys[floatcurve.keyCount(-630351010) - 1].bottom;
			}

			return MapRegionView.evaluateCurve(floatcurve, f, false, (byte) -103);
		}
		if (floatcurve.clamped) {
			return floatcurve.keys[0].bottom;
		}
		BoundingBox boundingbox = FloatCurve.keyAt(floatcurve, f, (byte) -57);
		boolean dummy = false;
		boolean spike = false;
		float result;
		if (null != boundingbox) {
			if (boundingbox.right == 0.0F && boundingbox.top == 0.0F) {
				dummy = true;
			} else if (Float.MAX_VALUE == boundingbox.right && Float.MAX_VALUE == boundingbox.top) {
				spike = true;
			} else {
				if (null != boundingbox.next) {
					if (floatcurve.dirty) {
						float startX = boundingbox.flags * 717099837;
						float startY = boundingbox.bottom;
						float control1X = startX + oneThird * boundingbox.right;
						float control1Y = startY + oneThird * boundingbox.top;
						float endX = 1865635863 * boundingbox.next.flags;
						float endY = boundingbox.next.bottom;
						float control2X = endX - oneThird * boundingbox.next.left;
						float control2Y = endY - oneThird * boundingbox.next.scale;
						if (floatcurve.looping) {
							float[] controlX = {control1X, control2X};
							float[] controlY = {control1Y, control2Y};
							if (null != floatcurve) {
								float spanX = endX - startX;
								if (spanX != 0.0F) {
									float delta1 = controlX[0] - startX;
									float delta2 = controlX[1] - startX;
									// control point positions as fractions of the segment width
									float[] ratios = {
										delta1 / spanX, delta2 / spanX
									};
									floatcurve.hasSamples = (ratios[0] == oneThird && twoThirds == ratios[1]);
									float ratio1 = ratios[0];
									float ratio2 = ratios[1];
									if (ratios[0] < 0.0F) {
										ratios[0] = 0.0F;
									}
									if (ratios[1] > 1.0F) {
										ratios[1] = 1.0F;
									}
									if (ratios[0] > 1.0F || ratios[1] < -1.0F) {
										CurveMath.clampTangents(ratios);
									}
									if (ratios[0] != ratio1) {
										control1X = delta1 = spanX * ratios[0] + startX;
										if (ratio1 != 0.0F) {
											control1Y = startY + ratios[0] * (controlY[0] - startY) / ratio1;
										}
									}
									if (ratios[1] != ratio2) {
										control2X = delta2 = startX + spanX * ratios[1];
										if (1.0F != ratio2) {
											control2Y = endY - (endY - controlY[1]) * (1.0F - ratios[1]) / (1.0F - ratio2);
										}
									}
									floatcurve.tolerance = startX;
									floatcurve.defaultEnd = endX;
									CurveMath.setBezierCoefficients(0.0F, ratios[0], ratios[1], 1.0F, floatcurve);
									delta1 = control1Y - startY;
									delta2 = control2Y - control1Y;
									float delta3 = endY - control2Y;
									float curvature = delta2 - delta1;
									floatcurve.offset = delta3 - delta2 - curvature;
									floatcurve.rangeScale = curvature + (curvature + curvature);
									floatcurve.defaultStart = delta1 + (delta1 + delta1);
									floatcurve.sampleBase = startY;
								}
							}
						} else {
							setSegment(floatcurve, startX, control1X, control2X, endX, startY, control1Y, control2Y, endY);
						}
						floatcurve.dirty = false;
					}
				} else {
					dummy = true;
				}
			}
		} else {
			return 0.0F;
		}
		if (dummy) {
			return boundingbox.bottom;
		}
		if (spike) {
			if (717099837 * boundingbox.flags != f && null != boundingbox.next) {
				return boundingbox.next.bottom;
			}
			return boundingbox.bottom;
		}
		if (floatcurve.looping) {
			result = SceneRenderer.evalCurve(floatcurve, f, -1302741207);
		} else {
			float value;
			if (null == floatcurve) {
				value = 0.0F;
			} else {
				value = f - floatcurve.tolerance;
				value = floatcurve.minSample + (floatcurve.endSample + (floatcurve.scale + value * floatcurve.epsilon) * value) * value;
			}
			result = value;
		}
		return result;
	}

	/**
	 * Same conversion and field layout as setBezierCoefficients.
	 */
	static void setSegmentCoefficients(float p0, float p1, float p2, float p3, FloatCurve curve) {
		float d0 = p1 - p0;
		float d1 = p2 - p1;
		float d2 = p3 - p2;
		float dd = d1 - d0;
		float cubic = d2 - d1 - dd;
		curve.minSample = cubic;
		float quadratic = dd + dd + dd;
		curve.endSample = quadratic;
		float linear = d0 + d0 + d0;
		curve.scale = linear;
		curve.epsilon = p0;
	}

	/**
	 * Identical to evaluateSpline apart from the final argument passed to the root finder.
	 */
	static float evaluateSplineCopy(FloatCurve floatcurve, float f) {
		if (floatcurve == null) {
			return 0.0F;
		}
		float t;
		if (floatcurve.tolerance == f) {
			t = 0.0F;
		} else if (f == floatcurve.defaultEnd) {
			t = 1.0F;
		} else {
			t = (f - floatcurve.tolerance) / (floatcurve.defaultEnd - floatcurve.tolerance);
		}
		float u;
		if (floatcurve.hasSamples) {
			u = t;
		} else {
			float[] coefficients = new float[4];
			coefficients[3] = floatcurve.minSample;
			coefficients[2] = floatcurve.endSample;
			coefficients[1] = floatcurve.scale;
			coefficients[0] = floatcurve.epsilon - t;
			float[] roots = new float[5];
			int numRoots = ItemContainerStore.findPolynomialRoots(coefficients, 3, 0.0F, true, 1.0F, true, roots, -811765784);
			if (numRoots == 1) {
				u = roots[0];
			} else {
				u = 0.0F;
			}
		}
		float value = floatcurve.sampleBase + u * (floatcurve.defaultStart + u * (floatcurve.rangeScale + u * floatcurve.offset));
		return value;
	}

	/**
	 * Same wrap mapping as evaluatePeriodic, with different constants multiplied into the first
	 * and last key flags.
	 */
	static float evaluateWrapped(FloatCurve floatcurve, float f, boolean beforeStart) {
		if (floatcurve == null || floatcurve.keyCount(-468266591) == 0) {
			return 0.0F;
		}
		float startValue = 58432960 * floatcurve.keys[0].flags;
		float endValue = floatcurve.keys[floatcurve.keyCount(-2065804688) - 1].flags * 717099837;
		float span = endValue - startValue;

		if (0.0F == span) {
			return floatcurve.keys[0].bottom;
		}

		float cycles = 0.0F;
		float normalized;
		if (f > endValue) {
			normalized = (f - endValue) / span;
		} else {
			normalized = (f - startValue) / span;
		}

		int cycleCount = (int) normalized;
		float positionInCycle = span * Math.abs(normalized - cycleCount);
		cycles = Math.abs(cycleCount + 1.0F);

		float halfCycles = cycles / 2.0F;
		float fractionalPart = halfCycles - (int) halfCycles;

		if (beforeStart) {
			if (floatcurve.preWrap == SmallIntKey.FOUR) {
				if (0.0F != fractionalPart) {
					positionInCycle = startValue + positionInCycle;
				} else {
					positionInCycle = endValue - positionInCycle;
				}
			} else if (SmallIntKey.TWO == floatcurve.preWrap || SmallIntKey.THREE == floatcurve.preWrap) {
				positionInCycle = endValue - positionInCycle;
			} else if (SmallIntKey.ONE == floatcurve.preWrap) {
				float distanceFromStart = startValue - f;
				float rightTangent = floatcurve.keys[0].left;
				float leftTangent = floatcurve.keys[0].scale;
				float baseValue = floatcurve.keys[0].bottom;
				if (rightTangent != 0.0F) {
					baseValue -= distanceFromStart * leftTangent / rightTangent;
				}
				return baseValue;
			}
		} else if (floatcurve.postWrap == SmallIntKey.FOUR) {
			if (fractionalPart != 0.0F) {
				positionInCycle = endValue - positionInCycle;
			} else {
				positionInCycle = startValue + positionInCycle;
			}
		} else if (floatcurve.postWrap == SmallIntKey.TWO || SmallIntKey.THREE == floatcurve.postWrap) {
			positionInCycle = startValue + positionInCycle;
		} else if (floatcurve.postWrap == SmallIntKey.ONE) {
			float distanceBeyondEnd = f - endValue;
			float rightTangent = floatcurve.keys[floatcurve.keyCount(-1717420626) - 1].right;
			float topTangent = floatcurve.keys[floatcurve.keyCount(-847313158) - 1].top;
			float baseValue = floatcurve.keys[floatcurve.keyCount(-1062025478) - 1].bottom;
			if (rightTangent != 0.0F) {
				baseValue += topTangent * distanceBeyondEnd / rightTangent;
			}
			return baseValue;
		}

		float result = CurveMath.evaluateMonotone(floatcurve, positionInCycle);

		if (beforeStart && floatcurve.preWrap == SmallIntKey.THREE) {
			result -= (floatcurve.keys[floatcurve.keyCount(-148092633) - 1].bottom - floatcurve.keys[0].bottom) * cycles;
		} else if (!beforeStart && floatcurve.postWrap == SmallIntKey.THREE) {
			result += (floatcurve.keys[floatcurve.keyCount(-915494083) - 1].bottom - floatcurve.keys[0].bottom) * cycles;
		}

		return result;
	}

	/**
	 * Power-basis form of a cubic Bezier from its four values: d2 - 2d1 + d0 in minSample, 3(d1 -
	 * d0) in endSample, 3d0 in scale and p0 in epsilon. For example 0, 1/3, 2/3, 1 gives 0, 0, 1,
	 * 0, a straight line.
	 */
	static void setBezierCoefficients(float p0, float p1, float p2, float p3, FloatCurve floatcurve) {
		float d0 = p1 - p0;
		float d1 = p2 - p1;
		float d2 = p3 - p2;
		float dd = d1 - d0;
		float cubic = d2 - d1 - dd;
		floatcurve.minSample = cubic;
		float quadratic = dd + dd + dd;
		floatcurve.endSample = quadratic;
		float linear = d0 + d0 + d0;
		floatcurve.scale = linear;
		floatcurve.epsilon = p0;
	}
}

package com.google.android.libraries.maps.kb;

import java.util.LinkedList;
import java.util.List;

/**
 * Decides from a sample history whether a tilt is recognized; YES needs the angle, travel and
 * ratio limits all met.
 */
public final class TiltGestureClassifier extends GestureRecognizer {
  public TiltGestureClassifier(TiltConfig config) {
    super(config);
  }

  @Override
  protected final boolean canEnter(GestureState state) {
    return config.allowsEnter();
  }

  @Override
  public final Decision classify(long time, LinkedList<TiltSample> samples, List<GestureRecognizer> others) {

    // Bail-out if another recognizer is not allowing this gesture to be recognized.
    for (GestureRecognizer recognizer : others) {
      // One blocking recognizer is enough to reject, whatever the samples show.
      if (recognizer.isBlocking())
        return Decision.NO;
    }

    // Compute the tilt angle. We need at least 3 samples for this.
    if (samples.size() < 3)
      return Decision.MAYBE;

    // First sample whose level is above 1.
    TiltSample first = null;
    // Samples are scanned oldest first, so the earliest sample with level above 1 becomes the
    // reference.
    for (TiltSample ev : samples) {
      if (ev.getLevel() > 1) {
        first = ev;
        break;
      }
    }
    TiltSample last = samples.getLast();
    if (first == null) return Decision.NO;
    else if (!(last.getLevel() > 1)) return Decision.NO;

    // 5 degrees, or 10 degrees when other recognizers are present, in radians.
    float angleThreshold = others.isEmpty() ? 0.08726646f : 0.17453292f;
    float angle1 = first.getAngle();
    float angle2 = last.getAngle();
    // The difference is taken through angleBetween before the absolute value, so the result does
    // not depend on which sample came first.
    float angle = Math.abs(angleBetween(angle1, angle2));

    // The angle changed too little between the first and the last sample.
    if (angle < angleThreshold)
      return Decision.NO;

    // Tilting is only allowed when the finger has traveled vertically for some distance from the
    // initial touch coordinates.
    float inchWidth  = 0.5f * (last.getWidth() + last.getHeight());
    // Distance is divided by the mean of width and height, so 300 px at width 380 and height 420
    // gives 300 / 400 = 0.75, just enough to pass.
    float heightInInches = last.getDistance() / inchWidth;
    if (heightInInches < .75f)
      return Decision.NO;

    // Test the vertical distance change between the first and the last sample.
    float distance1 = first.getDistance();
    // The first sample's distance is scaled by the same last-sample width, so both heights are in
    // one unit before subtracting.
    heightInInches = Math.abs(heightInInches - (distance1 / inchWidth));
    // With no vertical change the ratio cannot be formed, so an angle above threshold alone yields
    // YES.
    if (!(heightInInches == 0)) {

      // Tilt only if the fraction of the angle delta to the vertical distance change is not very
      // small.
      float f = angle / heightInInches;
      // For example 0.2 rad over 0.3 in gives about 0.67, which falls between the limits and
      // returns MAYBE.
      if (f < 0.5f) return Decision.NO;
      if (f < 0.9f) return Decision.MAYBE;
    }
    return Decision.YES;
  }

  @Override
  protected final boolean canExit(GestureState state) {
    return config.allowsExit();
  }

  @Override
  protected final void enter(GestureState state) {
    config.onEnter();
  }
}

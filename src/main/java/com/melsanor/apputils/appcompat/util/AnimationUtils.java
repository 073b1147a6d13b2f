package com.melsanor.apputils.appcompat.util;

import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;

/**
 * Adds the Material design interpolators to the common animation helpers; the curves are shared
 * static instances.
 */
public class AnimationUtils extends com.melsanor.apputils.common.util.AnimationUtils {

  /**
   * The standard curve for Material design
   */
  public static final FastOutSlowInInterpolator STANDARD_CURVE = new FastOutSlowInInterpolator();

  /**
   * The acceleration curve for Material design
   */
  public static final FastOutLinearInInterpolator ACCELERATION_CURVE = new FastOutLinearInInterpolator();

  /**
   * The deceleration curve for Material design
   */
  public static final LinearOutSlowInInterpolator DECELERATION_CURVE = new LinearOutSlowInInterpolator();

  // Non-instantiable
  protected AnimationUtils() {
  }
}

/*
 * Exposes the platform accelerate-decelerate interpolator as one shared singleton instance.
 */
package se.sj.android.util.animation

object AccelerateDecelerateInterpolator : android.view.animation.AccelerateDecelerateInterpolator()

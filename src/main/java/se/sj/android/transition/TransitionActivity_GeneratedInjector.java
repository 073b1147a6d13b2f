/*
 * Declares the injection entry point for TransitionActivity's fields.
 */
package se.sj.android.transition;

public interface TransitionActivity_GeneratedInjector {
  void injectTransitionActivity(TransitionActivity transitionActivity);
}

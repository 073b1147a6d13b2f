/*
 * Declares the single method through which an EngineeringModeActivity receives its injected
 * members.
 */
package se.sj.android.engineering;

public interface EngineeringModeActivity_GeneratedInjector {
  void injectEngineeringModeActivity(EngineeringModeActivity engineeringModeActivity);
}

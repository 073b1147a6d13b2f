/*
 * Declares the hook Hilt uses to inject dependencies into ValidateTravelPassActivity.
 */
package se.sj.android.features.yearcard.validate_travel_pass;

public interface ValidateTravelPassActivity_GeneratedInjector {
  void injectValidateTravelPassActivity(ValidateTravelPassActivity validateTravelPassActivity);
}

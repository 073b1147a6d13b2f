/*
 * Declares the one method a component uses to inject a TravelModeActivity.
 */
package se.sj.android.travelmode;

public interface TravelModeActivity_GeneratedInjector {
  void injectTravelModeActivity(TravelModeActivity travelModeActivity);
}

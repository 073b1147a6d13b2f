/*
 * Declares the one method a component uses to inject a TravelModeFragment.
 */
package se.sj.android.travelmode;

public interface TravelModeFragment_GeneratedInjector {
  void injectTravelModeFragment(TravelModeFragment travelModeFragment);
}

/*
 * Declares the hook through which the injection component fills the injected members of a
 * SeatMapActivity.
 */
package se.sj.android.features.sjmg_seatmap;

public interface SeatMapActivity_GeneratedInjector {
  void injectSeatMapActivity(SeatMapActivity seatMapActivity);
}

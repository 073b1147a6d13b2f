/*
 * Declares the method Dagger uses to inject dependencies into a SeatMapDebugActivity.
 */
package se.sj.android.seatmap2;

public interface SeatMapDebugActivity_GeneratedInjector {
  void injectSeatMapDebugActivity(SeatMapDebugActivity seatMapDebugActivity);
}

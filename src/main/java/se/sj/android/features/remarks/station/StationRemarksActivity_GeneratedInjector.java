/*
 * Declares one method for injecting dependencies into a StationRemarksActivity instance.
 */
package se.sj.android.features.remarks.station;

public interface StationRemarksActivity_GeneratedInjector {
  void injectStationRemarksActivity(StationRemarksActivity stationRemarksActivity);
}

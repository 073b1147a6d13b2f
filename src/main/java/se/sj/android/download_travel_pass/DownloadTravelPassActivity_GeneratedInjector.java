/*
 * Declares one method that injects dependencies into a DownloadTravelPassActivity instance.
 */
package se.sj.android.download_travel_pass;

public interface DownloadTravelPassActivity_GeneratedInjector {
  void injectDownloadTravelPassActivity(DownloadTravelPassActivity downloadTravelPassActivity);
}

/*
 * Records the travel mode traffic-info event through Analytics.
 */
package se.sj.android.travelmode

import se.sj.android.fagus.analytics.logging.Analytics

internal fun Analytics.logOnShowTrafficInfo() {
  logEvent("travelMode_travelModeScreen_showTrafficInfo")
}

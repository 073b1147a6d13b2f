/*
 * Wraps the stations returned by a station-information request in an ImmutableList.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

data class StationInfoAPIStationInfoResponse(
    val stations: ImmutableList<StationInfoAPIStationInfo>,
)

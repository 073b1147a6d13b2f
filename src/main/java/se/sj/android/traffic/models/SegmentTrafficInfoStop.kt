/*
 * Holds one stop's coordinate, time, track, cancellation flag and remarks; a null coordinate makes
 * the segment's travel distance null.
 */
package se.sj.android.traffic.models

import com.google.android.gms.maps.model.LatLng
import se.sj.android.journey.models.SimpleTime
import se.sj.android.journey.models.SimpleTrack

data class SegmentTrafficInfoStop(
    val stationLocation: LatLng?,
    val time: SimpleTime,
    val track: SimpleTrack,
    val isCancelled: Boolean,
    val remarks: List<SimpleTrainTimetableRemark>,
)

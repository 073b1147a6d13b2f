/*
 * Describes one traffic info card as a data class, so equality and copy work field by field. Only
 * trainPosition may be null.
 */
package se.sj.android.travelmode.cards

import com.google.android.gms.maps.model.LatLng
import se.sj.android.sjmg.model.Stop
import se.sj.android.sjmg.model.TrainTimetableKey
import se.sj.android.travelmode.model.SegmentType

data class TrafficInfoCardState(
    val trainTimetableKey: TrainTimetableKey,
    val stops: List<Stop>,
    val segmentType: SegmentType,
    val trainPosition: LatLng?,
    val isActiveSegment: Boolean,
)

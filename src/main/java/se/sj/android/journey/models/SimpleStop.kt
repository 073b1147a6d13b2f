/*
 * Builds a flattened view of one end of an order segment. Live traffic data supplies the time,
 * track and remarks when present. Otherwise it falls back to the segment's scheduled time and an
 * unavailable track. Remarks are sorted so that bus replacement and missing time become their own
 * fields instead of list entries.
 */
package se.sj.android.journey.models

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.toImmutableList
import se.sj.android.api.objects.SJAPIOrderSegment
import se.sj.android.models.SimpleKeyValue
import se.sj.android.models.asSimpleKeyValue
import se.sj.android.traffic.models.SegmentTrafficInfoStop

data class SimpleStop(
    val location: SimpleKeyValue,
    val time: SimpleTime,
    val track: SimpleTrack,
    val remarks: List<String>,
    val busReplacementRemark: String?,
    val userShouldCheckTimetable: Boolean,
    val isTimeMissing: Boolean,
) {

    /**
     * isDepartureStop picks both the location and the scheduled fallback time. With a null stop
     * the remarks list is empty and isTimeMissing is false. userShouldCheckTimetable is still true
     * for any bus segment.
     */
    constructor(
        segment: SJAPIOrderSegment,
        stop: SegmentTrafficInfoStop?,
        isDepartureStop: Boolean,
    ) : this(
        location = (if (isDepartureStop) segment.departureLocation else segment.arrivalLocation).asSimpleKeyValue(),
        time = stop?.time ?: (if (isDepartureStop) SimpleTime(segment.departureDateTime.toJavaZonedDateTime(), null, false) else SimpleTime(segment.arrivalDateTime.toJavaZonedDateTime(), null, false)),
        track = stop?.track ?: SimpleTrack.NOT_AVAILABLE,
        // Replacement and missing-time remarks are exposed through their own properties
        remarks = stop?.remarks
            ?.asSequence()
            ?.filterNot { remark -> remark.isReplacementRemark() || remark.isTimeMissingRemark() }
            ?.map { remark -> remark.description }
            ?.toImmutableList()
            ?: ImmutableList.of(),
        busReplacementRemark = stop?.remarks?.firstOrNull { remark -> remark.isBusReplacement() }?.description,
        userShouldCheckTimetable = if (segment.isBus) true else stop?.remarks?.any { remark -> remark.isBusReplacement() } == true,
        isTimeMissing = stop?.remarks?.any { remark -> remark.isTimeMissingRemark() } == true,
    )

    /**
     * True when track.updated holds any value. Declared outside the primary constructor, so it is
     * left out of equals, hashCode and toString.
     */
    val isTrackChanged = track.updated.isNullOrEmpty().not()
}

/*
 * Acts as a function object that maps a journey segment to its transportInformations list,
 * returning that list unchanged.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

internal object SJAPITimetableJourneyHasTransportInformationIdClosure2 :
    (SJAPITimetableJourney.Segment) -> ImmutableList<BasicObject> {

    override fun invoke(segment: SJAPITimetableJourney.Segment): ImmutableList<BasicObject> =
        segment.transportInformations
}

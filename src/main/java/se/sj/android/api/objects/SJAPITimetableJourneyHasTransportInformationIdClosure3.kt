/*
 * Acts as a function object that turns an ImmutableList of BasicObject into a lazy Sequence over
 * the same elements, using asSequence.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

internal object SJAPITimetableJourneyHasTransportInformationIdClosure3 :
    (ImmutableList<BasicObject>) -> Sequence<BasicObject> {

    override fun invoke(transportInformations: ImmutableList<BasicObject>): Sequence<BasicObject> =
        transportInformations.asSequence()
}

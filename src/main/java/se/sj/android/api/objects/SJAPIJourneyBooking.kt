/*
 * Booking result holding a cart token, plus nullable deviations and departure-change information
 * lists.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

data class SJAPIJourneyBooking(
        val cartToken: String,
        val deviations: ImmutableList<BasicObject>?,
        val changeDepartureInformations: List<SJAPIChangeDepartureInformations>?
)

package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

/**
 * List of possible ticket alternatives.
 */
data class SJAPIDiscountPrices(
    val discountServiceGroups: ImmutableList<SJAPIDiscountServiceGroup>,
    val eventDetails: ImmutableList<SJAPIDiscountEventDetails>?,
)

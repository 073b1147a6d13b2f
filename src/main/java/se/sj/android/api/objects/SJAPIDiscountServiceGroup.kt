/*
 * Groups discount services under one shared classification, held in an immutable list.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList

data class SJAPIDiscountServiceGroup(
        val classification: SJAPIDiscountServiceGroupClassification,
        val discountServices: ImmutableList<SJAPIDiscountService>
)

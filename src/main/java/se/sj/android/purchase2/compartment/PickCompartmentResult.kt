/*
 * Carries a chosen price, segment details keyed by service group element, and optional journey and
 * pricing tokens that default to null, as one parcelable value.
 */
package se.sj.android.purchase2.compartment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.SegmentDetails

@Parcelize
data class PickCompartmentResult(
        val selectedPrice: SJAPIPriceInformation?,
        val segmentDetails: Map<ServiceGroupElementKey, SegmentDetails>,
        val journeyToken: String? = null,
        val pricingToken: String? = null) : Parcelable

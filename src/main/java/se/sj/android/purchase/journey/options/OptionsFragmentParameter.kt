/*
 * Parcelable value carrying journey, traveller, service group and analytics data plus a journey
 * token; optionIds defaults to null and showOnlySeatmap to false.
 */
package se.sj.android.purchase.journey.options

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.sj.android.analytics.PurchaseAnalytics
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.Traveller

@Parcelize
data class OptionsFragmentParameter(
    val serviceGroupKey: ServiceGroupElementKey?,
    val journeyDetails: JourneyDetails?,
    val travellers: List<Traveller>?,
    val optionIds: List<String>? = null,
    val purchaseAnalytics: PurchaseAnalytics,
    val seenWarningMessages: MutableSet<Int>,
    val showOnlySeatmap: Boolean = false,
    val journeyToken: String,
) : Parcelable

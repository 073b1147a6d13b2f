/*
 * Parcelable input for the booking summary, carrying station ids, optional alternate stations,
 * company contract data and a promotion code; the last three fields default to a purchase that is
 * not a rebooking and has no cart token.
 */
package se.sj.android.purchase2.bookingsummary

import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.util.SjParceler

/**
 * companyContracts is parcelled through SjParceler rather than the default writer.
 */
@Parcelize
data class BookingSummaryParameter(
    val fromStationId: String,
    val toStationId: String,
    val alternateFromStationId: String?,
    val alternateToStationId: String?,
    val companyContractKey: String?,
    val companyContracts: @WriteWith<SjParceler> ImmutableList<QualifiedCompanyContract>,
    val promotionCode: String?,
    val isRebooking: Boolean = false,
    val cartToken: String? = null,
    val purchaseMode: PurchaseMode = PurchaseMode.PURCHASE,
) : Parcelable

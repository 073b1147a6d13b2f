/*
 * Bundles a multiride ticket search parameter, a search date and an optional company contract key
 * into one comparable value.
 */
package se.sj.android.purchase.discounts.mvp

import org.threeten.bp.LocalDate

import se.sj.android.api.parameters.SearchMultirideTicketDataParameter

internal data class DiscountServicesParameter(
    val searchMultirideTicketDataParameter: SearchMultirideTicketDataParameter,
    val searchDate: LocalDate,
    val companyContractKey: String?,
)

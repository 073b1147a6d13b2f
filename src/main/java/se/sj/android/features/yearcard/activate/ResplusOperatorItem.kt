package se.sj.android.features.yearcard.activate

import se.sj.android.features.yearcard.resplus.ResplusOperator

/**
 * A Resplus operator row, marked when the year card's ticket payload holds a bundle for it.
 */
data class ResplusOperatorItem(
    val operator: ResplusOperator,
    val isTicketBundleIncluded: Boolean,
)

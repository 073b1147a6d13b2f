/*
 * Navigation contract taking a Context and an optional LocalDate search date that defaults to null
 * when omitted.
 */
package se.sj.android.purchase.common.navigation

import android.content.Context
import java.time.LocalDate

interface PurchaseTravelPassNavigator {
    fun navigate(
        context: Context,
        searchDate: LocalDate? = null,
    )
}

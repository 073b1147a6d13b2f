/*
 * Implements PurchaseTravelPassNavigator by starting PurchaseTravelPassActivity with an intent
 * built from the context and the optional search date.
 */
package se.sj.android.purchase.travel_pass

import android.content.Context
import java.time.LocalDate
import se.sj.android.purchase.common.navigation.PurchaseTravelPassNavigator

class PurchaseTravelPassNavigatorImpl : PurchaseTravelPassNavigator {

    override fun navigate(
        context: Context,
        searchDate: LocalDate?,
    ) {
        context.startActivity(
            PurchaseTravelPassActivity.createIntent(
                context,
                searchDate,
            ),
        )
    }

}

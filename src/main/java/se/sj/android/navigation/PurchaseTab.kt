/*
 * Legacy purchase tab: binds TabTag.PURCHASE to R.id.tab_purchase, builds a new
 * PurchaseSplashFragment on each request, and logs a VIEW_PURCHASE analytics event when displayed.
 */
package se.sj.android.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import se.sj.android.R
import se.sj.android.analytics
import se.sj.android.purchase.splash.PurchaseSplashFragment

@Deprecated("Legacy, migrate to BottomNavigationView")
class PurchaseTab : Tab(TabTag.PURCHASE, R.id.tab_purchase) {

    override fun createFragment(context: Context): Fragment {
        return PurchaseSplashFragment.newInstance()
    }

    override fun logDisplayed(context: Context) {
        context.analytics
            .viewDisplayed("VIEW_PURCHASE")
    }
}

/*
 * Defines the Help tab of the navigation, tagged TabTag.HELP and tied to the tab_customer_service
 * id.
 */
package se.sj.android.app.main

import android.content.Context

import androidx.fragment.app.Fragment

import se.sj.android.analytics
import se.sj.android.app.R
import se.sj.android.features.help.customerservice.CustomerServiceFragment
import se.sj.android.navigation.Tab
import se.sj.android.navigation.TabTag

class CustomerServiceTab : Tab(TabTag.HELP, R.id.tab_customer_service) {

    /**
     * Reports a "VIEW_CUSTOMER_SERVICE" view event to analytics.
     */
    override fun logDisplayed(context: Context) {
        context.analytics.viewDisplayed("VIEW_CUSTOMER_SERVICE")
    }

    /**
     * A new fragment is created on every call, and the tab keeps no reference to it.
     */
    override fun createFragment(context: Context): Fragment {
        return CustomerServiceFragment.newInstance()
    }
}

/*
 * Starts PurchaseActivity from a given context, using the intent that the activity itself builds.
 */
package se.sj.android.purchase.main

import android.content.Context

import se.sj.android.purchase.common.navigation.PurchaseNavigator

class PurchaseNavigatorImpl : PurchaseNavigator {
    override fun navigate(context: Context) {
        val intent = PurchaseActivity.createIntent(context)
        context.startActivity(intent)
    }
}

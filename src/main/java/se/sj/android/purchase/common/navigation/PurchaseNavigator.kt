/*
 * Declares a navigation entry point that needs only an Android Context to start.
 */
package se.sj.android.purchase.common.navigation

import android.content.Context

interface PurchaseNavigator {
    fun navigate(context: Context)
}

/*
 * Starts the travel-pass purchase activity, forwarding the optional search date into its launch
 * intent.
 */
package com.melsanor.travel_pass

import android.content.Context

import java.time.LocalDate

import se.sj.android.purchase.common.navigation.PurchaseTravelPassNavigator

class PurchaseTravelPassNavigatorImpl : PurchaseTravelPassNavigator {
	override fun navigate(context: Context, searchDate: LocalDate?) {
		context.startActivity(PurchaseTravelPassActivity.createIntent(context, searchDate))
	}
}

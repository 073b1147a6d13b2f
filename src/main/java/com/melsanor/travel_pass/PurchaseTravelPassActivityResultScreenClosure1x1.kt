/*
 * Closes the result screen by navigating home, then finishing the purchase activity so it leaves
 * the back stack.
 */
package com.melsanor.travel_pass

internal class PurchaseTravelPassActivityResultScreenClosure1x1(
	private val activity: PurchaseTravelPassActivity,
) : () -> Unit {
	override fun invoke() {
		activity.appNavigator.navigateToHome(activity)
		activity.finish()
	}
}

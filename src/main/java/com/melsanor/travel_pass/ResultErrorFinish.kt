/*
 * Callback that closes the purchase activity by calling its finish.
 */
package com.melsanor.travel_pass

internal class ResultErrorFinish(
    private val activity: PurchaseTravelPassActivity
) : () -> Unit {
    override fun invoke() = activity.finish()
}

/*
 * Function value that calls finish on the activity whenever it is invoked.
 */
package com.melsanor.travel_pass

internal class FinishActivityRef2(private val receiver: PurchaseTravelPassActivity) : (() -> Unit) {
    override fun invoke() = receiver.finish()
}

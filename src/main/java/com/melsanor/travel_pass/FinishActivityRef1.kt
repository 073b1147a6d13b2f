/*
 * Function value that finishes the activity each time it is invoked.
 */
package com.melsanor.travel_pass

internal class FinishActivityRef1(private val receiver: PurchaseTravelPassActivity) : (() -> Unit) {
    override fun invoke() = receiver.finish()
}

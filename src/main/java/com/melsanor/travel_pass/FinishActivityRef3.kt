/*
 * Function value that finishes the held activity on every invocation.
 */
package com.melsanor.travel_pass

internal class FinishActivityRef3(private val receiver: PurchaseTravelPassActivity) : (() -> Unit) {
    override fun invoke() = receiver.finish()
}

/*
 * Marks a semantics node as a heading, so accessibility services can treat the element as a
 * section title.
 */
package com.melsanor.travel_pass.overview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object PurchaseTravelPassOverviewScreenPassengerInfoClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}

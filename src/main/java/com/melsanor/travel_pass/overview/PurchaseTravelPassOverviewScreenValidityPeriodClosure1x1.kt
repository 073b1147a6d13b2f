/*
 * Flags a semantics node as a heading, letting accessibility services announce the validity period
 * title as a section.
 */
package com.melsanor.travel_pass.overview

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object PurchaseTravelPassOverviewScreenValidityPeriodClosure1x1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.heading()
    }
}

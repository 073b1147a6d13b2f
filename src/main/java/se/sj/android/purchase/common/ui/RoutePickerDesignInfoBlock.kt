/*
 * Sets the given Measurer as the design info provider on the semantics receiver it is invoked
 * with, so design tooling can read layout details from it.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider
import kotlin.jvm.internal.Lambda

/**
 * Design tool presenter.
 */
class RoutePickerDesignInfoBlock(private val measurer: Measurer) :
    Lambda<Unit>(1),
    (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}

/*
 * Semantics block that sets the Measurer as the layout's designInfoProvider, so tools that read
 * semantics can query its constraint information.
 */
package se.sj.android.purchase.common.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

class RoutePickerRoutePickerInvokeInlinedConstraintLayoutClosure1x5(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        semanticsPropertyReceiver.designInfoProvider = measurer
    }
}

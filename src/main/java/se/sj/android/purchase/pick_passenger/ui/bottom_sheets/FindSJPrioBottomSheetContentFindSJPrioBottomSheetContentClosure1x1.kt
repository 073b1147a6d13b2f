/*
 * A function object that marks the semantics node it is applied to as a heading.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object FindSJPrioBottomSheetContentFindSJPrioBottomSheetContentClosure1x1 :
    (SemanticsPropertyReceiver) -> Unit by SemanticsPropertyReceiver::heading

/*
 * A function object that marks the semantics node it is applied to as a selectable group for
 * accessibility.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.selectableGroup

internal object PickTravelCategoryBottomSheetContentPickTravelCategoryBottomSheetContentClosure1x2 :
    (SemanticsPropertyReceiver) -> Unit by SemanticsPropertyReceiver::selectableGroup

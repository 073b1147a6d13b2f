/*
 * Column content for the wheelchair special-need bottom sheet. It places
 * SpecialNeedWheelChairBottomSheetContent with the shared activity content padding on the left,
 * right and bottom edges.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.sj.android.ui.compose.theme.activityContentPadding

internal object ComposableSingletonsSpecialNeedWheelChairBottomSheetKtClosure : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // No top padding is applied here.
        SpecialNeedWheelChairBottomSheetContent(
            modifier = Modifier
                .padding(horizontal = activityContentPadding)
                .padding(bottom = activityContentPadding),
        )
    }
}

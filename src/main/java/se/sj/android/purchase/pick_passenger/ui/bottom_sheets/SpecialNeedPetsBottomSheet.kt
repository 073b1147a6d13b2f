/*
 * Presents the pets special-needs information in a modal bottom sheet, with markdown loaded from a
 * string resource as the body. The sheet composable only frames the public content composable,
 * which the preview also shows on its own. The caller owns the SheetState and the dismiss
 * callback.
 */
package se.sj.android.purchase.pick_passenger.ui.bottom_sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.extensions.onEscapeKeyPressed
import se.sj.android.ui.compose.components.text.SJMarkdownText

@ExperimentalMaterial3Api
@Composable
fun SpecialNeedPetsBottomSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        contentWindowInsets = { WindowInsets.navigationBars },
        modifier = modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .onEscapeKeyPressed(onDismissRequest),
    ) {
        SpecialNeedPetsBottomSheetContent()
    }
}

@Composable
fun SpecialNeedPetsBottomSheetContent(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        SJMarkdownText(
            markdown = stringResource(R.string.purchase_addTravellerScreen_specialNeedsPets_markdown),
        )
    }
}

@SJPreview
@Composable
private fun SpecialNeedPetsBottomSheetContentPreview() {
    SJPreview {
        SpecialNeedPetsBottomSheetContent()
    }
}

/*
 * Renders a month name as a grid item that fills the row width at a fixed 48 dp height, with the
 * text centred both ways, and hides it from accessibility services through invisibleToUser. The
 * LazyGridItemScope argument is not read; the captured monthName is the only input.
 */
package se.sj.android.ui.compose.components.bottom_sheet.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalComposeUiApi::class)
internal class CalendarSheetContentCalendarSheetContentClosure2x1x1x1x2(
    private val monthName: String
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // wrapContentHeight inside the fixed 48 dp height lets the text measure its own height and
        // then centres it vertically in that row.
        Text(
            text = monthName,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .wrapContentHeight(Alignment.CenterVertically)
                .semantics { invisibleToUser() },
        )
    }
}

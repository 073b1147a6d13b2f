/*
 * Grid item content that draws a month name as full-width, horizontally centered text in a row 48
 * dp tall. The item scope argument is unused.
 */
package se.sj.android.purchase.timetable.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

internal class CalendarBottomSheetCalendarSheetContentClosure2x1x1x1x2(private val monthName: String) :
	@Composable (LazyGridItemScope) -> Unit {

	@Composable
	override fun invoke(scope: LazyGridItemScope) {
		Text(
			text = monthName,
			modifier = Modifier
				.fillMaxWidth()
				.height(48.dp)
				.wrapContentHeight(Alignment.CenterVertically),
			textAlign = TextAlign.Center
		)
	}
}

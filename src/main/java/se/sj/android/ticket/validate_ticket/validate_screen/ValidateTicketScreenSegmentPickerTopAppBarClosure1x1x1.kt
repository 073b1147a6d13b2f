/*
 * Renders the segment pager's title as a composable callable object, reading the pager's current
 * page each time it recomposes.
 */
package se.sj.android.ticket.validate_ticket.validate_screen

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.fagus.model.shared.Route
import se.sj.android.ticket.validation.R

// Shows the one-based page number out of the total, only when there is more than one segment.
internal class ValidateTicketScreenSegmentPickerTopAppBarClosure1x1x1(
  private val segments: List<Route>,
  private val segmentPagerState: PagerState,
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // With zero or one segment nothing is emitted, so no title appears.
    if (segments.size > 1) {
      // Crossfade is keyed on the one-based page, so swiping from page 0 to page 1 of three fades
      // from the title formatted with 1 and 3 to the one formatted with 2 and 3.
      Crossfade(
        targetState = segmentPagerState.currentPage + 1,
        label = "page_title"
      ) { page ->
        Text(
          text = stringResource(
            R.string.validateTicket_validateTicketScreen_screenHeader_format,
            page,
            segments.size,
          ),
          style = MaterialTheme.typography.bodyLarge,
        )
      }
    }
  }
}

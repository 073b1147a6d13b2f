/*
 * A suspend action, run with a coroutine scope it never uses, that animates the segment pager to
 * the page captured as nextPage.
 */
package se.sj.android.ticket.validate_ticket.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalFoundationApi::class)
internal class TicketSegmentPickerNextSegmentButtonClosure2x1(
    private val segmentPagerState: PagerState,
    private val nextPage: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the scroll animation finishes or the calling coroutine is cancelled.
        segmentPagerState.animateScrollToPage(nextPage)
    }
}

/*
 * Shows one route of a multi-segment ticket at a time, driven by a PagerState that the caller
 * shares. SegmentPicker places back and forward arrows around an animated route title, and tapping
 * the title opens a dropdown that lists every segment. The pager's current page selects the
 * segment shown, so the caller must keep the segment list at least as long as the pager's page
 * count. The swipe direction, derived from the pager's position, decides which way the titles
 * slide.
 */
package se.sj.android.ticket.validate_ticket.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import se.sj.android.fagus.model.shared.Route
import se.sj.android.fagus.model.shared.Station
import se.sj.android.ticket.validation.R
import se.sj.android.ui.compose.components.SJPreview

@Composable
fun SegmentPicker(
    modifier: Modifier = Modifier,
    segments: List<Route>,
    pagerState: PagerState,
    scope: CoroutineScope = rememberCoroutineScope()
) {
    // The dropdown's visibility flag is held here and passed on as a MutableState. Tapping the
    // title sets it to true, and dismissing the menu or choosing an item sets it to false.
    val isDropdownExpanded = remember { mutableStateOf(false) }

    // This value is read inside transitionSpec, so each transition uses the direction that holds
    // when the page changes.
    val swipeDirection by pagerState.collectSwipeDirectionAsState()

    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 72.dp)
            .padding(8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The arrows appear only when there are two or more segments. With exactly one segment,
        // the row shows only its title.
        if (segments.size > 1) PreviousSegmentButton(scope, state = pagerState)
        if (segments.isNotEmpty()) {
            // The content lambda receives the target page index. It uses that index directly as an
            // index into segments, so a page at or beyond segments.size would fail. Both the
            // entering and the leaving title move the same way over 500 ms. With Down, both slide
            // up. In any other case, both slide down.
            AnimatedContent(
                targetState = pagerState.currentPage,
                modifier = Modifier.weight(1f),
                transitionSpec = {
                    (slideIntoContainer(
                        towards = if (swipeDirection == SwipeDirection.Down) {
                            AnimatedContentTransitionScope.SlideDirection.Up
                        } else {
                            AnimatedContentTransitionScope.SlideDirection.Down
                        },
                        animationSpec = tween(500)
                    ) + fadeIn()) togetherWith (slideOutOfContainer(
                        towards = if (swipeDirection == SwipeDirection.Down) {
                            AnimatedContentTransitionScope.SlideDirection.Up
                        } else {
                            AnimatedContentTransitionScope.SlideDirection.Down
                        },
                        animationSpec = tween(500)
                    ) + fadeOut())
                },
                label = "route"
            ) {
                Route(
                    modifier = Modifier.clickable { isDropdownExpanded.value = true },
                    route = segments[it]
                )
            }
            // The menu is composed whenever there are segments, but it is visible only while the
            // shared flag is true.
            SegmentDropDownMenu(
                segments = segments,
                isDropdownExpanded = isDropdownExpanded,
                coroutineScope = scope,
                segmentPagerState = pagerState
            )
        } else {
            // With no segments there are no arrows or title. The weighted spacer fills the row,
            // which still keeps its 72 dp minimum height.
            Spacer(Modifier.weight(1f))
        }
        if (segments.size > 1) NextSegmentButton(scope = scope, state = pagerState)
    }
}

// Derives the swipe direction from changes of the pager's fractional position.
@Composable
private fun PagerState.collectSwipeDirectionAsState(): State<SwipeDirection> {
    // The state starts as Down, so the first transition slides upward until the pager has moved.
    val swipeDirection = remember { mutableStateOf(SwipeDirection.Down) }
    // Collection is keyed on the pager state. A new pager restarts it and resets the stored
    // previous position.
    LaunchedEffect(this) {
        // The previous position starts at 0f and is kept between emissions. A position is page
        // plus offset fraction, so page 1 dragged 0.3 toward the next page gives 1.3. Repeated
        // positions are dropped before mapping. The second distinctUntilChanged passes only
        // changes in the mapped value to the state.
        val previousOffset = AtomicReference<Float?>(0f)
        TicketSegmentPickerCollectSwipeDirectionAsStateInvokeSuspendInlinedMapClosure1x1x1(
            snapshotFlow { currentPage + currentPageOffsetFraction }.distinctUntilChanged(),
            previousOffset,
        )
            .distinctUntilChanged()
            .collect(TicketSegmentPickerCollectSwipeDirectionAsStateClosure1x1x3(swipeDirection))
    }
    return swipeDirection
}

@Composable
private fun Route(modifier: Modifier = Modifier, route: Route) {
    // The spoken description and the visible text come from separate string resources. Both are
    // filled with the origin and destination names.
    val contentDescription = stringResource(
        R.string.common_route_voice,
        route.origin.name,
        route.destination.name
    )
    Text(
        modifier = modifier.semantics { this.contentDescription = contentDescription },
        text = stringResource(
            R.string.common_route_format,
            route.origin.name,
            route.destination.name
        ),
        style = MaterialTheme.typography.titleLarge,
        textAlign = TextAlign.Center
    )
}

@Composable
private fun SegmentDropDownMenu(
    modifier: Modifier = Modifier,
    segments: List<Route>,
    isDropdownExpanded: MutableState<Boolean>,
    coroutineScope: CoroutineScope,
    segmentPagerState: PagerState
) {
    DropdownMenu(
        expanded = isDropdownExpanded.value,
        onDismissRequest = { isDropdownExpanded.value = false },
        modifier = modifier
    ) {
        // There is one item for each segment, in list order. The item's position doubles as the
        // page index that is handed to the launched block.
        segments.forEachIndexed { index, route ->
            val contentDescription = stringResource(
                R.string.android_common_route_voice,
                route.origin.name,
                route.destination.name
            )
            // The menu closes right after the coroutine is launched. It does not wait for that
            // coroutine to finish.
            DropdownMenuItem(
                text = TicketSegmentPickerSegmentDropDownMenuClosure2x1x1(contentDescription, route),
                onClick = {
                    coroutineScope.launch(block = TicketSegmentPickerSegmentDropDownMenuClosure2x1x2x1(segmentPagerState, index))
                    isDropdownExpanded.value = false
                }
            )
            // Dividers go only between items, so n segments get n - 1 dividers.
            if (index != segments.lastIndex) {
                Divider()
            }
        }
    }
}

@Composable
private fun PreviousSegmentButton(scope: CoroutineScope, state: PagerState) {
    val previousSegmentOnClickLabel = stringResource(R.string.android_ticket_validateTicketScreen_previousSegmentAction_voice)
    // This index is computed from the current page at composition time. On page 0 it is -1, which
    // disables the button.
    val previousSegmentIndex = state.currentPage - 1
    // Setting the semantics onClick with a null action only supplies the spoken label. The click
    // itself is still handled by onClick.
    IconButton(
        onClick = {
            scope.launch(block = TicketSegmentPickerPreviousSegmentButtonClosure2x1(state, previousSegmentIndex))
        },
        modifier = Modifier.semantics { onClick(label = previousSegmentOnClickLabel, action = null) },
        enabled = previousSegmentIndex >= 0
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = stringResource(R.string.common_arrowLeft_icon)
        )
    }
}

@Composable
private fun NextSegmentButton(modifier: Modifier = Modifier, scope: CoroutineScope, state: PagerState) {
    val nextSegmentOnClickLabel = stringResource(R.string.android_ticket_validateTicketScreen_nextSegmentAction_voice)
    // The button is enabled only while the next index is below the page count. On page 3 of 4 the
    // index is 4, so the button is disabled.
    val nextSegmentIndex = state.currentPage + 1
    IconButton(
        onClick = {
            scope.launch(block = TicketSegmentPickerNextSegmentButtonClosure2x1(state, nextSegmentIndex))
        },
        modifier = modifier.semantics { onClick(label = nextSegmentOnClickLabel, action = null) },
        enabled = nextSegmentIndex < state.pageCount
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Rounded.ArrowForward,
            contentDescription = stringResource(R.string.common_arrowRight_icon)
        )
    }
}

@Preview
@Composable
fun TicketSegmentNavigationPreview() {
    SJPreview {
        // The preview starts on page 1 of 4, so both arrows are enabled: the previous index is 0
        // and the next index is 2, which is below 4.
        val pagerState = rememberPagerState(
            initialPage = 1,
            pageCount = { 4 }
        )
        // The route list is sized from pageCount so that every page index has a route.
        SegmentPicker(
            segments = fakeRouteList(pagerState.pageCount),
            pagerState = pagerState
        )
    }
}

/** Routes for the preview: the same Stockholm to Gothenburg route count times. */
private fun fakeRouteList(count: Int): List<Route> =
    List(count) { Route(Station.Stockholm, Station.Gothenburg) }

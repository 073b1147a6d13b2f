@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package se.sj.android.ui.compose.components.scaffold

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.theme.activityContentPadding
import se.sj.android.ui.compose.theme.regularPadding

private val collapsedToolbarHeight = 56.dp
private val expandedToolbarHeight = 128.dp

/**
 * Scaffold used with [CollapsingToolbarScope].
 * The toolbar collapses when you scroll the main content.
 *
 * Displays a floating toolbar on top of your content.
 * The toolbar collapses when you scroll the main content.
 *
 * The [content] of the scaffolding is provided by a [LazyColumn].
 *
 * @param [modifier] is applied to the container of the toolbar, content, FAB and refresh indicator.
 * @param [contentModifier] is applied to [content] of the scaffolding.
 * @param [collapsedHeight] the collapsed height of the [toolbar].
 * @param [expandedHeight] the expanded height of the [toolbar].
 * @param [verticalArrangement] of the [LazyColumn] that's used in the content.
 * @param [contentPadding] of the [LazyColumn] that's used in the content.
 * @param [toolbar] composable that is displayed on top of the scaffold.
 * @param [fab] displays a floating action button, pass null if you don't need one.
 * @param [cta] optional call to action.
 * @param [isEmpty] optional, drives the crossfade to the empty state.
 * @param [emptyState] the empty state shown when [isEmpty].
 * @param [isLoading] optional, when true displays [loadingState].
 * @param [loadingState] loading indicator that is displayed on top of the other content.
 * @param [dialog] optional to show, pass in null if you don't need one.
 * @param [state] of the LazyList.
 * @param [isRefreshing] provide to false to have a swipe to refresh functionality, otherwise don't provide it or pass null for that feature not being added.
 * @param [onRefresh] action that triggers on the refresh.
 */
@Composable
fun SJLazyScaffold(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    collapsedHeight: Dp = collapsedToolbarHeight,
    expandedHeight: Dp = expandedToolbarHeight,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(regularPadding),
    contentPadding: PaddingValues = PaddingValues(
        bottom = activityContentPadding,
        start = activityContentPadding,
        end = activityContentPadding,
    ),
    toolbar: @Composable (CollapsingToolbarScope.() -> Unit),
    fab: @Composable ((Modifier) -> Unit)? = null,
    cta: @Composable ((PaddingValues) -> Unit)? = null,
    isEmpty: Boolean? = null,
    emptyState: @Composable ((Modifier) -> Unit) = { },
    isLoading: Boolean? = null,
    loadingState: @Composable ((Modifier) -> Unit) = { LoadingState(modifier = it) },
    dialog: @Composable ((PaddingValues) -> Unit)? = null,
    isRefreshing: Boolean? = null,
    onRefresh: (() -> Unit)? = null,
    content: LazyListScope.() -> Unit,
) {
    // Without a refresh state or callback, fixed fallbacks are passed here; the gesture is only
    // enabled when both isRefreshing and onRefresh are non-null. With the default expandedHeight
    // of 128 dp, the indicator rests 204.8 dp down while refreshing.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing ?: false,
        onRefresh = onRefresh ?: { },
        refreshingOffset = expandedHeight.times(1.6f),
    )
    Surface {
        Box(
            modifier = modifier
                .then(
                    if (cta == null) {
                        Modifier.navigationBarsPadding()
                    } else {
                        Modifier
                    },
                )
                .imePadding()
                .pullRefresh(
                    state = pullRefreshState,
                    enabled = isRefreshing != null && onRefresh != null,
                ),
        ) {
            with(
                LazyCollapsingToolbarScaffoldingScope(
                    state = state,
                    collapsedHeight = collapsedHeight,
                    expandedHeight = expandedHeight,
                ),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding(),
                ) {
                    // A null isEmpty is treated like false, so the list content is shown.
                    Crossfade(
                        targetState = isEmpty == true,
                        label = "SJLazyScaffold crossfade empty state animation",
                    ) { showEmpty ->
                        SJLazyScaffoldSJLazyScaffoldClosure1x1x1x1x1(
                            emptyState,
                            this@with,
                            contentModifier,
                            verticalArrangement,
                            contentPadding,
                            content,
                            cta,
                        )(showEmpty)
                    }
                    // This is drawn after the crossfade, so the loading overlay covers both the
                    // list and the empty state. The fab and the refresh indicator come later and
                    // stay above it.
                    if (isLoading == true) {
                        loadingState(Modifier)
                    }
                    fab?.invoke(
                        Modifier
                            .align(Alignment.BottomEnd)
                            .padding(
                                end = activityContentPadding,
                                bottom = activityContentPadding,
                            ),
                    )
                    PullRefreshIndicator(
                        refreshing = isRefreshing ?: false,
                        state = pullRefreshState,
                        modifier = Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 24.dp),
                        backgroundColor = MaterialTheme.colorScheme.surfaceColorAtElevation(4.dp),
                        contentColor = MaterialTheme.colorScheme.onSurface,
                    )
                }
                // This comes after the content box and has zIndex 2, so the toolbar floats over
                // the scrolled content.
                LazyCollapsingToolbarScaffolding(
                    modifier = Modifier.zIndex(2f),
                    toolbar = SJLazyScaffoldSJLazyScaffoldClosure1x1x1x2(toolbar),
                )
            }
        }
        // The dialog sits outside the padded Box, so inset padding and the pull-to-refresh gesture
        // do not apply to it.
        dialog?.invoke(PaddingValues(16.dp))
    }
}

@Composable
internal fun LazyCollapsingToolbarScaffoldingScope.LazyCollapsingToolbarContentScaffolding(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical,
    contentPadding: PaddingValues,
    content: LazyListScope.() -> Unit,
) {
    // The shared state is what the collapsing header reads its scroll position from.
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        verticalArrangement = verticalArrangement,
        content = {
            item(
                content = SJLazyScaffoldLazyCollapsingToolbarContentScaffoldingClosure1x1x1(
                    this@LazyCollapsingToolbarContentScaffolding,
                ),
            )
            content()
        },
    )
}

@Composable
private fun LazyCollapsingToolbarScaffoldingScope.LazyCollapsingToolbarScaffolding(
    modifier: Modifier = Modifier,
    toolbar: @Composable (CollapsingToolbarScope.() -> Unit),
) {
    // Starts as true, so progress follows the scroll until the toolbar scope changes it.
    val expanded = remember { mutableStateOf(true) }
    val density = LocalDensity.current
    // Distance in pixels between the expanded and the collapsed toolbar
    val scrollRange = with(density) {
        // If expandedHeight equals collapsedHeight, this range is zero; progress below then only
        // tells whether the list has scrolled.
        expandedHeight.toPx() - collapsedHeight.toPx()
    }
    // While the first item is visible, its scroll offset in pixels drives the collapse; once it
    // has scrolled away, the full range is used, so the toolbar stays fully collapsed further down
    // the list.
    val offsetFraction by remember {
        derivedStateOf {
            if (state.firstVisibleItemIndex == 0) {
                -state.firstVisibleItemScrollOffset.toFloat()
            } else {
                -scrollRange
            }
        }
    }
    // Worked example with the defaults at density 2: the range is (128 - 56) * 2 = 144 px, so a
    // first-item offset of 72 px gives progress 0.5. Any larger offset is capped at 1. While
    // expanded is false, progress stays at 0 whatever the scroll position.
    val progress: Float = if (expanded.value && scrollRange == 0f) {
        if (state.firstVisibleItemIndex > 0 || offsetFraction != 0f) 1f else 0f
    } else if (expanded.value) {
        (kotlin.math.abs(offsetFraction / scrollRange)).coerceAtMost(1f)
    } else {
        0f
    }

    val collapsingScope = CollapsingToolbarScope(
        collapsedHeight = collapsedHeight,
        expandedHeight = expandedHeight,
        progress = progress,
        canCollapse = expanded,
    )

    // The header is not inside the statusBarsPadding box, so the top status bar inset is added to
    // its height by hand.
    val statusBarTop = WindowInsets.statusBars.only(WindowInsetsSides.Top)
        .asPaddingValues().calculateTopPadding()
    // Progress 0 keeps the expanded height and 1 gives the collapsed height. With the defaults,
    // progress 0.5 gives 128 - 72 * 0.5 = 92 dp, plus the status bar inset.
    val headerHeight = expandedHeight - ((expandedHeight - collapsedHeight).times(progress)) + statusBarTop
    // The shadow and tonal elevation grow from 0 to 4 dp as the toolbar collapses, so a fully
    // expanded toolbar has no shadow.
    val elevation = 4.dp * progress
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .height(headerHeight),
    ) {
        Surface(
            shadowElevation = elevation,
            tonalElevation = elevation,
        ) {
            collapsingScope.toolbar()
        }
    }
}

@Composable
internal fun ScaffoldCta(cta: @Composable ((PaddingValues) -> Unit)) {
    Surface(
        color = MaterialTheme.colorScheme.primaryContainer,
        shadowElevation = 4.dp,
    ) {
        // The navigation bar inset is applied inside the cta surface, so its colour extends behind
        // the system bar.
        Box(modifier = Modifier.navigationBarsPadding()) {
            cta(PaddingValues(16.dp))
        }
    }
}

@Composable
fun LoadingState(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.surface.copy(alpha = 0.7f),
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(72.dp),
            strokeWidth = 6.dp,
        )
    }
}

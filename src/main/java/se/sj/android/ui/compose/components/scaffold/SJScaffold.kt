package se.sj.android.ui.compose.components.scaffold

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.absoluteValue
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.theme.activityContentPadding
import se.sj.android.ui.compose.theme.regularPadding

private val collapsedToolbarHeight = 56.dp
private val expandedToolbarHeight = 128.dp

/**
 * A SJScaffold containing a collapsing toolbar and an optional call to action.
 *
 * @param toolbar Using the [CollapsingToolbarScope] is a static composable that exists
 * above the scrollable content. It will transform itself when scrolling.
 * @param emptyState Specify the [emptyState] lambda to specify that this scaffold should shift to the
 * [emptyState] when the [isEmpty] param is true.
 * @param cta The [cta] (Call To Action) will be positioned at the bottom of screen, above all other content.
 * @param dialog The [dialog] will be placed in the scaffold composable render scope on top of all other
 * composables in the scaffolds [Box]. But since dialogs in compose are drawn at the root of the composition tree
 * it can be placed at any point in the scope as it will override all things anyway.
 * @param collapsedHeight The [collapsedHeight] makes it possible to reduce the height of content toolbar  height when
 * scrolling
 * @param expandedHeight Specify the [expandedHeight] to determine how much height that should be used when expanding
 * from the [collapsedHeight].
 * @param contentPadding Used for the content modifier. Uses the [activityContentPadding] as default.
 */
@Composable
fun SJScaffold(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = activityContentPadding),
    collapsedHeight: Dp = collapsedToolbarHeight,
    expandedHeight: Dp = expandedToolbarHeight,
    scrollState: ScrollState = rememberScrollState(),
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(regularPadding),
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
    cta: @Composable ((PaddingValues) -> Unit)? = null,
    isEmpty: Boolean? = null,
    emptyState: @Composable () -> Unit = { Box {} },
    isLoading: Boolean? = null,
    loadingState: @Composable () -> Unit = {},
    overlay: (@Composable BoxScope.() -> Unit)? = null,
    dialog: (@Composable (PaddingValues) -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) = Surface {
    Box(
        modifier = modifier
            .then(
                if (cta == null) Modifier.navigationBarsPadding() else Modifier,
            )
            .imePadding(),
    ) {
        // Shared by the content and the toolbar, so both read the same scroll position and
        // heights.
        val scaffoldingScope = ScaffoldingScope(scrollState, collapsedHeight, expandedHeight)
        // Crossfade switches on isLoading, so the transition runs whenever loading starts or
        // stops. A null value is treated as its own distinct state.
        Crossfade(
            targetState = isLoading,
            modifier = Modifier.fillMaxSize(),
            label = "Scaffold loading state",
            content = SJScaffoldSJScaffoldClosure1x1x1x1(
                scaffoldingScope,
                contentModifier,
                verticalArrangement,
                contentPadding,
                overlay,
                cta,
                loadingState,
                isEmpty,
                emptyState,
                content,
                toolbar,
            ),
        )

        // The dialog is composed last so it sits above everything else in the Box. It gets a fixed
        // 16dp padding.
        dialog?.invoke(PaddingValues(16.dp))
    }
}

@Composable
internal fun ScaffoldContent(
    scope: ScaffoldingScope,
    modifier: Modifier,
    verticalArrangement: Arrangement.Vertical,
    paddingValues: PaddingValues,
    overlay: (@Composable BoxScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scope.scrollState)
                .padding(paddingValues)
                .layoutId("ScaffoldContentContainer"),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.Start,
        ) {
            // This spacer is a placeholder for the height that the toolbar takes up when it is fully expanded
            Spacer(
                Modifier.fillMaxWidth().height(scope.expandedHeight),
            )
            content()
        }
        // The overlay is drawn after the Column, so it is layered above the scrolling content and
        // does not scroll with it.
        overlay?.invoke(this)
    }
}

@Composable
internal fun ScaffoldCollapsingToolbar(
    scope: ScaffoldingScope,
    toolbar: @Composable CollapsingToolbarScope.() -> Unit,
) {
    // Starts as true. It is passed into the toolbar scope for the toolbar lambda to read or
    // update.
    val hasReachedCollapsedOffset = remember { mutableStateOf(true) }
    val CollapseRange: Float
    val progress: Float
    with(LocalDensity.current) {
        CollapseRange = scope.expandedHeight.toPx() - scope.collapsedHeight.toPx()
        // Scroll offset mapped to 0..1 over the collapse range. Example: expanded 128dp and
        // collapsed 56dp give a 72dp range, so at density 2 that is 144px, and a scroll of 72px
        // gives progress 0.5. Any scroll beyond the range stays at 1. If collapsedHeight equals
        // expandedHeight the range is zero, so any scroll counts as beyond it.
        progress = if (CollapseRange == 0f) {
            if (scope.scrollState.value > 0) 1f else 0f
        } else {
            ((-scope.scrollState.value.toFloat()).coerceIn(-CollapseRange, 0f) / CollapseRange).absoluteValue.coerceAtMost(1f)
        }
    }

    val toolbarScope = CollapsingToolbarScope(
        scope.collapsedHeight,
        scope.expandedHeight,
        progress,
        hasReachedCollapsedOffset,
    )

    val top = WindowInsets.statusBars
        .only(WindowInsetsSides.Top)
        .asPaddingValues()
        .calculateTopPadding()
    // Height shrinks linearly from expandedHeight to collapsedHeight as progress goes 0 to 1, plus
    // the status bar inset. With the defaults at progress 0.5 this is 128 - 72 * 0.5 = 92dp plus
    // the inset.
    val animateTopBarHeight = scope.expandedHeight - (scope.expandedHeight - scope.collapsedHeight) * progress + top
    // Elevation grows from 0 to 4dp with progress, so the toolbar only casts a shadow once content
    // has scrolled under it.
    val elevation = 4.dp * progress

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(animateTopBarHeight),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        Surface(
            tonalElevation = elevation,
            shadowElevation = elevation,
        ) {
            toolbar(toolbarScope)
        }
    }
}

@SJPreview
@Composable
private fun SJScaffoldPreview() = SJPreview {
    SJScaffold(
        toolbar = {},
        content = {},
    )
}

@SJPreview
@Composable
private fun SJScaffoldWithDialogPreview() = SJPreview {
    SJScaffold(
        toolbar = {},
        dialog = {},
        content = {},
    )
}

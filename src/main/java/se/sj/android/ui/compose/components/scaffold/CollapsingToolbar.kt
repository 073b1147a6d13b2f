package se.sj.android.ui.compose.components.scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.lerp
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp

/**
 * The toolbar of the scaffolds: a row with the navigation action and the actions at the collapsed
 * height, and the title below it that moves up beside the navigation action and shrinks as
 * [CollapsingToolbarScope.progress] goes from 0 (expanded) to 1 (collapsed).
 *
 * A title that needs more than one line cannot collapse: [CollapsingToolbarScope.canCollapse] is
 * then false and the scaffolds keep the toolbar expanded, so the whole title stays readable.
 */
@Composable
fun CollapsingToolbarScope.CollapsingToolbar(
    title: String,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    val titleLineCount = remember { mutableIntStateOf(1) }
    LaunchedEffect(this) {
        snapshotFlow { titleLineCount.intValue <= 1 }
            .collect(CollapsingToolbarCollapsingToolbarClosure1x1x2(this@CollapsingToolbar))
    }
    // With a navigation action the collapsed title starts after it (48 dp button plus 8 dp).
    val collapsedStart = if (navigationIcon != null) 64.dp else 16.dp
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(lerp(expandedHeight, collapsedHeight, progress)),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(collapsedHeight)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            navigationIcon?.invoke()
            Spacer(modifier = Modifier.weight(1f))
            actions()
        }
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                    start = lerp(16.dp, collapsedStart, progress),
                    end = 16.dp,
                    bottom = lerp(16.dp, (collapsedHeight - 28.dp) / 2, progress),
                ),
            style = lerp(MaterialTheme.typography.headlineMedium, MaterialTheme.typography.titleLarge, progress),
            maxLines = if (progress < 1f) 2 else 1,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { titleLineCount.intValue = it.lineCount },
        )
    }
}

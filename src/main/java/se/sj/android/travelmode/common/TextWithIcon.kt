/*
 * Lays out an icon slot beside a label slot in a Row, with a fixed gap between them and vertical
 * centering by default.
 */
package se.sj.android.travelmode.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun LabelWithIcon(
    modifier: Modifier = Modifier,
    icon: @Composable (Modifier) -> Unit,
    label: @Composable () -> Unit,
    spacing: Dp = 8.dp,
    iconSize: Dp = 24.dp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = verticalAlignment
    ) {
        // The size only takes effect if the icon lambda applies the modifier it receives. With the
        // 24.dp default, the icon is then 24 by 24 dp.
        icon(Modifier.size(iconSize))
        label()
    }
}

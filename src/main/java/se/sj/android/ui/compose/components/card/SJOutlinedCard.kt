package se.sj.android.ui.compose.components.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * An outlined card with 8 dp corners. With an [onClick] the whole card is clickable (and can be
 * disabled); without one it is a plain container. A null [border] draws no outline.
 */
@Composable
fun SJOutlinedCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(8.dp),
    colors: CardColors = CardDefaults.outlinedCardColors(),
    border: BorderStroke? = CardDefaults.outlinedCardBorder(enabled),
    content: @Composable ColumnScope.() -> Unit,
) {
    if (onClick != null) {
        Card(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = shape,
            colors = colors,
            elevation = CardDefaults.outlinedCardElevation(),
            border = border,
            content = content,
        )
    } else {
        Card(
            modifier = modifier,
            shape = shape,
            colors = colors,
            elevation = CardDefaults.outlinedCardElevation(),
            border = border,
            content = content,
        )
    }
}

/*
 * Resolves the colors of an outline input button from three flags, with each getter reading the
 * current MaterialTheme so results follow theme changes at the next read.
 */
package se.sj.android.ui.compose.components.button

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import se.sj.android.ui.compose.theme.SJPalette

/**
 * Contains scoped colors for [SJOutlineInputButton], derived from [isError], [hasValue] and
 * [isDisabled].
 */
internal class SJOutlineInputButtonScope(
    private val isError: Boolean,
    private val hasValue: Boolean,
    private val isDisabled: Boolean,
    val containerColor: Color,
) {
    val textColor: Color
        @Composable
        get() = when {
            // Disabled wins over having a value, so a disabled field that holds a value still gets
            // the disabled color.
            isDisabled -> disabledColor
            hasValue -> MaterialTheme.colorScheme.onSurface
            else -> MaterialTheme.colorScheme.onSurfaceVariant
        }

    val borderColor: Color
        @Composable
        get() = when {
            // Error is checked before disabled, so a disabled field in error keeps the error
            // border.
            isError -> MaterialTheme.colorScheme.error
            isDisabled -> disabledColor
            else -> MaterialTheme.colorScheme.onSurface
        }

    val labelColor: Color
        @Composable
        get() = when {
            isError -> MaterialTheme.colorScheme.error
            else -> MaterialTheme.colorScheme.onSurface
        }

    val supportingColor: Color
        @Composable
        get() = when {
            isError -> MaterialTheme.colorScheme.error
            else -> MaterialTheme.colorScheme.onSurface
        }

    private val disabledColor: Color
        @Composable
        get() = when {
            // A dark system theme takes the light variant at 46% opacity, and a light theme takes
            // the dark variant at 41%.
            isSystemInDarkTheme() -> SJPalette.surfaceContainerLowest.lightColor.copy(alpha = 0.46f)
            else -> SJPalette.surfaceContainerLowest.darkColor.copy(alpha = 0.41f)
        }
}

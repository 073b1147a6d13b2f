/*
 * Wraps content in MaterialTheme with its default colors, typography and shapes, since no theme
 * values are passed.
 */
package se.sj.android.compose.engineeringmode

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun SjTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
	MaterialTheme(content = content)
}

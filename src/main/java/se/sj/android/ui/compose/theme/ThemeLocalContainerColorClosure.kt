/*
 * A singleton no-argument function object that returns Color.Magenta on every call.
 */
package se.sj.android.ui.compose.theme

import androidx.compose.ui.graphics.Color

internal object ThemeLocalContainerColorClosure : () -> Color {
  override fun invoke(): Color = Color.Magenta
}

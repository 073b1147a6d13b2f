/*
 * Wraps preview content in SJTheme and a Material 3 Surface so themed background and content
 * colors apply.
 */
package se.sj.android.ui.compose.components

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.theme.SJTheme

@Composable
fun SJPreview(content: @Composable () -> Unit) {
    SJTheme {
        Surface {
            content()
        }
    }
}

/*
 * Hosts a Material 2 modal bottom sheet inside a Material 3 themed screen by copying the Material
 * 3 surface and content colors into a local Material 2 theme. A back press hides the sheet while
 * it is visible. A private composable draws a small rounded drag handle.
 */
package se.sj.android.ui.compose.components.bottom_sheet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.material.MaterialTheme as Material2Theme

@Deprecated("Use material 3 Modal bottom sheet instead")
@Composable
fun SJModalBottomSheetLayout(
    modifier: Modifier = Modifier,
    sheetShape: Shape = RoundedCornerShape(
        topStart = 16.dp,
        topEnd = 16.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp,
    ),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    sheetState: ModalBottomSheetState,
    backHandler: (@Composable () -> Unit)? = {
        BackHandler(sheetState.isVisible) {
            // hide() is a suspend function, so it is launched in the scope. The handler is enabled
            // only while the sheet is visible, so otherwise back presses fall through to normal
            // navigation.
            coroutineScope.launch {
                sheetState.hide()
            }
        }
    },
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    // Passing null for backHandler turns off back handling entirely.
    backHandler?.invoke()

    // The surface color gets the 1dp tonal elevation tint rather than the flat surface color.
    val surfaceColor = MaterialTheme.colorScheme.surfaceColorAtElevation(1.dp)
    // This reads the content color at the call site and uses it as onSurface, so the sheet's text
    // matches the surrounding content.
    val contentColor = LocalContentColor.current

    // Bridges the Material 3 surface colors into a Material 2 theme for ModalBottomSheetLayout.
    Material2Theme(
        colors = Material2Theme.colors.copy(
            surface = surfaceColor,
            onSurface = contentColor,
        ),
    ) {
        ModalBottomSheetLayout(
            sheetContent = { sheetContent() },
            modifier = modifier,
            sheetState = sheetState,
            sheetShape = sheetShape,
            content = content,
        )
    }
}

@Composable
private fun BottomSheetHandle(
    modifier: Modifier = Modifier,
) {
    // The vertical padding of 8dp above and below the 4dp bar makes the handle row 20dp tall.
    Row(
        modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The bar is clipped before the background is drawn, so the 25% alpha onSurface fill
        // follows the rounded corners.
        Box(
            modifier = Modifier.size(
                width = 32.dp,
                height = 4.dp,
            ).clip(RoundedCornerShape(4.dp))
                .background(color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.25f)),
        )
    }
}

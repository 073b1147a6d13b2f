package se.sj.android.ticket.tab.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.outlined.Wifi
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.theme.SJPalette

/**
 * Creates a floating action button that expands into a menu.
 * @param modifier the [Modifier] to be applied to the menu.
 * @param expanded the state of the expansion to be displayed for the menu. Defaults to a state that is
 *                 remembered internally.
 * @param menu the content of the menu, inside you can use [FabMenuScope.FabMenuItem]s to create menu items.
 */
@Composable
fun FabMenu(
    modifier: Modifier = Modifier,
    expanded: MutableState<Boolean> = remember { mutableStateOf(false) },
    menu: @Composable FabMenuScope.() -> Unit,
) {
    // Fades the overlay between fully transparent and 90% of the theme background instead of
    // toggling, matching the item animations.
    val overlayColor by animateColorAsState(
        targetValue = MaterialTheme.colorScheme.background.copy(alpha = if (expanded.value) 0.9f else 0.0f)
    )
    // Rotating the plus icon by 45 degrees turns it into a cross while the menu is open.
    val degrees by animateFloatAsState(if (expanded.value) 45f else 0f)
    // The back handler is only registered while expanded, so back closes the menu first and
    // otherwise falls through to the normal back behaviour.
    if (expanded.value) {
        BackHandler {
            expanded.value = false
        }
    }
    // Fills the whole parent so the dimming overlay covers everything behind the menu; the overlay
    // only takes clicks while expanded, which dismisses the menu, and lets touches through when
    // collapsed.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .drawBehind { drawRect(overlayColor) }
            .then(if (expanded.value) Modifier.clickable { expanded.value = false } else Modifier),
        contentAlignment = Alignment.BottomEnd,
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            // Items are laid out above the button in call order; each one hides itself through
            // AnimatedVisibility, so the column shrinks back to just the button when collapsed.
            FabMenuScope(expanded).menu()
            // Keeps an 8 dp gap between the lowest item and the button.
            Spacer(Modifier.height(8.dp))
            FloatingActionButton(
                onClick = { expanded.value = !expanded.value },
                containerColor = SJPalette.leaf.color(),
            ) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .rotate(degrees),
                )
            }
        }
    }
}

/**
 * A menu item that is shown while the menu is expanded. Clicking it also closes the menu.
 * @param text the text to be displayed for the item.
 * @param icon the icon to be displayed for the item.
 * @param onClick the callback to invoke when the item is clicked.
 */
@Composable
fun FabMenuScope.FabMenuItem(
    text: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    onClick: () -> Unit
) {
    // Runs the caller's action first, then writes false through the scope's expanded property, so
    // every item click also collapses the menu.
    val onClickAndCloseMenu = {
        onClick()
        expanded = false
    }
    // Item labels default to labelLarge unless the text slot sets its own style.
    CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.labelLarge) {
        // Visibility follows the shared expanded state, so all items appear and disappear
        // together.
        AnimatedVisibility(visible = expanded) {
            FabMenuItemContent(
                onClick = onClickAndCloseMenu,
                text = text,
                icon = icon,
            )
        }
    }
}

/**
 * One row of the expanded menu: the label on a raised surface beside a small button holding the
 * icon. The whole row, label included, runs onClick.
 */
@Composable
private fun FabMenuItemContent(
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    icon: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Surface(
            shape = MaterialTheme.shapes.small,
            shadowElevation = 2.dp,
        ) {
            Box(modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)) {
                text()
            }
        }
        SmallFloatingActionButton(
            onClick = onClick,
            containerColor = MaterialTheme.colorScheme.surface,
        ) {
            icon()
        }
    }
}

@SJPreview
@Composable
private fun FabMenuItemPreview() {
    SJPreview {
        FabMenu(expanded = mutableStateOf(true)) {
            FabMenuItem(
                text = { Text("Menu item") },
                icon = { Icon(Icons.Outlined.Wifi, null) },
                onClick = {}
            )
        }
    }
}

@SJPreview
@Composable
private fun FabMenuPreview() {
    SJPreview {
        Surface(
            modifier = Modifier.fillMaxSize()
        ) {
            FabMenu(
                modifier = Modifier.padding(end = 16.dp),
                expanded = remember { mutableStateOf(true) },
            ) {
                FabMenuItem(
                    text = { Text("Enter barcode") },
                    icon = { Icon(Icons.Filled.Photo, null) },
                    onClick = { },
                )
                FabMenuItem(
                    text = { Text("Load ticket") },
                    icon = { Icon(Icons.Filled.Save, null) },
                    onClick = { },
                )
            }
        }
    }
}

/*
 * Renders an overflow-menu button whose dropdown visibility lives only in this composable's
 * remembered state. The icon button opens the menu, any dismiss request closes it, and the menu
 * items come from ProfileScreenProfileScreenClosure1x1x1x3, which gets the logout and
 * remove-picture callbacks and the screen state unchanged.
 */
package se.sj.android.profile.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

internal class ProfileScreenProfileScreenClosure1x1x1(
  private val onLogoutClick: () -> Unit,
  private val state: ScreenState,
  private val onRemoveProfilePictureClick: () -> Unit,
) : @Composable (RowScope) -> Unit {
  @Composable
  override operator fun invoke(receiver: RowScope) {
    // The flag starts false, so the menu is closed on first composition. It survives recomposition
    // but not removal of this composable from the tree.
    var isMenuExpanded by remember { mutableStateOf(false) }
    // Wrapping the lambda in remember keeps the same instance across recompositions, so IconButton
    // is not handed a new onClick each time.
    IconButton(onClick = remember { { isMenuExpanded = true } }) {
      Icon(Icons.Default.MoreVert, contentDescription = null)
    }
    // The menu's expanded state is only the local flag, so the menu stays shown until a dismiss
    // request (tapping outside, back) resets it to false.
    DropdownMenu(
      expanded = isMenuExpanded,
      onDismissRequest = remember { { isMenuExpanded = false } },
      containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
      content = ProfileScreenProfileScreenClosure1x1x1x3(onLogoutClick, state, onRemoveProfilePictureClick),
    )
  }
}

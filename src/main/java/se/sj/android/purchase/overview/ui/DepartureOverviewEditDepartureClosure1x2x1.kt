/*
 * Supplies the content of an overflow icon button whose click sets the shared isMenuExpanded state
 * to true. The code that owns that state reads it to open the menu.
 */
package se.sj.android.purchase.overview.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class DepartureOverviewEditDepartureClosure1x2x1(
  private val isMenuExpanded: MutableState<Boolean>,
) : @Composable () -> Unit {
  @Composable
  public override fun invoke() {
    // Without keys, remember keeps one click lambda across recompositions, bound to the state
    // instance from the first composition.
    val onClick = remember {
      {
        isMenuExpanded.value = true
      }
    }
    IconButton(
      onClick = onClick,
      content = {
        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
      },
    )
  }
}

// Stand-in written from its callers: the peek view's expand/collapse button (the source file is missing).
package se.sj.android.peek

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ExpandLess
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun PeekViewExpandToggle(
  modifier: Modifier = Modifier,
  progress: Float = 0f,
  onToggle: () -> Unit,
) {
  IconButton(onClick = onToggle, modifier = modifier) {
    Icon(
      imageVector = Icons.Rounded.ExpandLess,
      contentDescription = stringResource(
        if (progress == 0f) R.string.itm_travelModePeekViewCollapsed_voice else R.string.itm_travelModePeekViewExpanded_voice,
      ),
    )
  }
}

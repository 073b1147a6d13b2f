/*
 * Shows an error message as a row with a red warning icon before the text. The caller can change
 * the spacing and vertical alignment of the two.
 */
package se.sj.android.ui.compose.components.textfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.components.R
import se.sj.android.ui.compose.theme.SJPalette

@Composable
fun ErrorSupportingText(
  modifier: Modifier = Modifier,
  errorText: String,
  horizontal: Arrangement.Horizontal = Arrangement.spacedBy(8.dp),
  vertical: Alignment.Vertical = Alignment.CenterVertically
) {
  // By default, the icon and the text sit 8 dp apart and are centred vertically.
  Row(
    modifier = modifier,
    horizontalArrangement = horizontal,
    verticalAlignment = vertical
  ) {
    // With no content description, accessibility services skip the icon, so only the text is read
    // aloud.
    Icon(
      painter = painterResource(R.drawable.ic_warning),
      contentDescription = null,
      modifier = Modifier.size(20.dp),
      tint = SJPalette.red.color()
    )
    Text(text = errorText)
  }
}

package se.sj.android.peek.engineering.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A 48dp high row holding the header text, centred vertically, in the medium title style.
 */
@Composable
fun SectionHeader(text: String) {
  // The 48dp height and full width are set first, then the 16dp horizontal padding insets the text
  // within that width.
  Row(
    modifier = Modifier
      .height(48.dp)
      .fillMaxWidth()
      .padding(horizontal = 16.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // Passing FontWeight.Medium here overrides whatever weight titleMedium has in the current
    // theme.
    Text(
      text = text,
      fontWeight = FontWeight.Medium,
      style = MaterialTheme.typography.titleMedium,
    )
  }
}

/*
 * Draws a selectable option as an outlined card. The card holds a row with a radio button and the
 * caller's content, and the title content sits below that row. The whole card takes the click, and
 * the selection state sets the border. A preview renders one selected card.
 */
package se.sj.android.ui.compose.components.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.radio_button.SJRadioButton

@Composable
fun OptionCard(
  modifier: Modifier = Modifier,
  contentModifier: Modifier = Modifier,
  isSelected: Boolean,
  onClick: () -> Unit,
  label: String? = null,
  enabled: Boolean = true,
  title: @Composable ColumnScope.() -> Unit = {},
  content: @Composable RowScope.() -> Unit,
) {
  // A selected card gets a 2.dp border in the primary color, and an unselected card gets a 1.dp
  // border in the outline color.
  val borderWidth = if (isSelected) 2.dp else 1.dp
  val borderColor = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
  val border = BorderStroke(borderWidth, borderColor)

  SJOutlinedCard(
    modifier = modifier.semantics(mergeDescendants = true) {
      // Merging descendants makes the card a single accessibility node. A non-null label only sets
      // the spoken click label, with a null action, so the click itself stays with the card's
      // onClick.
      if (label != null) onClick(label = label, action = null)
    },
    onClick = onClick,
    enabled = enabled,
    border = border,
  ) {
    Row(
      modifier = Modifier
        .padding(horizontal = 16.dp)
        .then(contentModifier),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The radio button gets no click handler of its own; the card handles clicks
      SJRadioButton(
        selected = isSelected,
        onClick = null,
        modifier = Modifier.padding(end = 12.dp),
      )
      content()
    }
    // The title is drawn after the row in the card's column scope, so it shows beneath the radio
    // row.
    title()
  }
}

@Preview(showBackground = true)
@Composable
private fun OptionCardPreview() {
  SJPreview {
    OptionCard(
      isSelected = true,
      onClick = {},
    ) {
      Text("OptionCard")
    }
  }
}

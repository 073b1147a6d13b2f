/*
 * Builds a severity-coloured Compose card and a clickable action row for its footer. The
 * slot-based InfoCard puts an optional title and message in a padded column, under headlineSmall
 * and bodyLarge text styles. It then places the actions slot straight in the card's column, where
 * InfoCardAction rows add a divider, a weighted text area and a trailing icon. The content-based
 * overload hands the caller the whole card column, with bodyLarge as the default text style. Both
 * overloads take their colours from the severity via cardColors and add a 1.dp outline border only
 * for Standard.
 */
package se.sj.android.ui.compose.components.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.card.InfoCardDefaults.Severity
import se.sj.android.ui.compose.components.card.InfoCardDefaults.Severity.Informational
import se.sj.android.ui.compose.components.card.InfoCardDefaults.Severity.Standard
import se.sj.android.ui.compose.components.card.InfoCardDefaults.cardColors

@Composable
fun InfoCard(
  modifier: Modifier = Modifier,
  severity: Severity = Informational,
  title: @Composable (ColumnScope.() -> Unit)? = null,
  message: @Composable (ColumnScope.() -> Unit)? = null,
  actions: @Composable (ColumnScope.() -> Unit)? = null,
) {
  // Content with optional title and text message
  val shape = MaterialTheme.shapes.small
  val cardColors = severity.cardColors()
  // Standard is the only severity with an outline border; every other severity relies on the fill
  // colours that cardColors returns.
  val border = if (severity == Standard) BorderStroke(1.dp, MaterialTheme.colorScheme.outline) else null
  // The header column's vertical padding is 16.dp only when a title or message is present. With
  // both null, as in the actions-only preview, it drops to 0.dp, so no empty 32.dp band sits above
  // the first action row.
  Card(modifier = modifier, shape = shape, colors = cardColors, border = border) {
    // Card header with optional title and text message
    Column(
      modifier = Modifier
        .padding(vertical = if (title != null || message != null) 16.dp else 0.dp)
        .padding(horizontal = 16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      ProvideTextStyle(MaterialTheme.typography.headlineSmall, InfoCardInfoCardClosure1x1x1(title, this, message))
      // The message gets bodyLarge, one step below the headlineSmall title, so mixed text inside
      // either slot inherits the right size.
      ProvideTextStyle(MaterialTheme.typography.bodyLarge, InfoCardInfoCardClosure1x1x2(message, this))
    }
    // Optional footer with actions
    actions?.invoke(this)
  }
}

@Composable
fun InfoCard(
  modifier: Modifier = Modifier,
  severity: Severity = Informational,
  content: @Composable ColumnScope.() -> Unit,
) {
  // The text style wraps the Card, so every Text in content defaults to bodyLarge unless the
  // caller overrides it.
  ProvideTextStyle(value = MaterialTheme.typography.bodyLarge) {
    Card(
      modifier = modifier,
      shape = MaterialTheme.shapes.small,
      colors = severity.cardColors(),
      border = if (severity == Standard) BorderStroke(1.dp, MaterialTheme.colorScheme.outline) else null,
      content = InfoCardInfoCardClosure3x1(content)
    )
  }
}

@Composable
fun InfoCardAction(
  modifier: Modifier = Modifier,
  showDivider: Boolean = true,
  action: @Composable () -> Unit,
  icon: (@Composable () -> Unit)? = InfoCardDefaults.actionIcon(),
  onClick: (() -> Unit)? = null
) {
  // The divider is inset 16.dp on each side to line up with the card's text padding; showDivider =
  // false removes it.
  if (showDivider) {
    Divider(
      modifier = Modifier.padding(horizontal = 16.dp)
    )
  }
  Row(
    modifier = modifier
      .fillMaxWidth()
      .clickable { onClick?.invoke() }
      .padding(16.dp),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    ProvideTextStyle(MaterialTheme.typography.bodyLarge) {
      // weight(1f) makes the action text take all width left over after the icon, which keeps the
      // icon at the row's end even when the text is short.
      Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) { action() }
    }
    // The icon defaults to InfoCardDefaults.actionIcon(); passing null leaves only the action
    // text.
    icon?.invoke()
  }
}

@SJPreview
@Composable
fun InfoCardMessageOnlyPreview() {
  SJPreview {
    InfoCard(
      modifier = Modifier.padding(all = 10.dp),
      message = { Text("Titleless message") }
    )
  }
}

@SJPreview
@Composable
fun InfoCardTitleOnlyPreview() {
  SJPreview {
    InfoCard(
      modifier = Modifier.padding(all = 10.dp),
      title = { Text("Message-less title") },
    )
  }
}

@SJPreview
@Composable
fun InfoCardActionOnlyPreview() {
  SJPreview {
    InfoCard(
      modifier = Modifier.padding(all = 10.dp),
      actions = { InfoCardAction(action = { Text("Only action") }) }
    )
  }
}

/**
 * Shows a message and one action with no title.
 */
@SJPreview
@Composable
fun InfoCardWithTitleAndActionPreview() {
  SJPreview {
    InfoCard(
      modifier = Modifier.padding(all = 10.dp),
      message = { Text("Full card") },
      actions = { InfoCardAction(action = { Text("One action") }) }
    )
  }
}

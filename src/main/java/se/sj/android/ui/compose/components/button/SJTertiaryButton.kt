/*
 * Two tertiary action buttons, both drawn inside SJTertiaryButtonTheme with a 48dp minimum height
 * and 8dp rounded corners. One takes a text string with an optional content description, and the
 * other takes any row content. A preview shows both stacked in a padded column.
 */
package se.sj.android.ui.compose.components.button

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.theme.SJTertiaryButtonTheme
import se.sj.android.ui.compose.theme.SJTheme

/**
 * A non-null contentDescription is set on the button, and the Text's semantics are cleared so that
 * only the description is announced. When it is null, no semantics modifier is added on either
 * node and the visible text is read instead.
 */
@Composable
fun SJTertiaryActionButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  text: String,
  contentDescription: String? = null,
) = SJTertiaryButtonTheme {
  Button(
    modifier = modifier
      .defaultMinSize(minHeight = 48.dp)
      .then(contentDescription?.let { Modifier.semantics { this.contentDescription = it } } ?: Modifier),
    onClick = onClick,
    enabled = enabled,
    shape = RoundedCornerShape(8.dp)
  ) {
    // Keyed on the text string, so the change from one string to another is animated, while
    // recomposing with the same string keeps the current content.
    AnimatedContent(
      targetState = text,
      label = "tertiary action button animation",
    ) { string -> Text(
      text = string,
      // The button itself carries the content description, so the text is hidden from accessibility
      modifier = contentDescription?.let { Modifier.clearAndSetSemantics { } } ?: Modifier,
      textAlign = TextAlign.Center
    ) }
  }
}

/**
 * Has no content description handling, so what accessibility services announce comes from the
 * caller's content.
 */
@Composable
fun SJTertiaryActionButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  content: @Composable RowScope.() -> Unit
) = SJTertiaryButtonTheme {
  Button(
    modifier = modifier.defaultMinSize(minHeight = 48.dp),
    onClick = onClick,
    enabled = enabled,
    shape = RoundedCornerShape(8.dp),
    content = content
  )
}

@Preview
@Composable
fun PreviewSJTertiaryButton() = SJTheme {
  Column(
    modifier = Modifier
      .padding(8.dp)
      .fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(8.dp)
  ) {
    SJTertiaryActionButton(text = "Tertiary", onClick = {})
    SJTertiaryActionButton(onClick = {}) {
      Text(text = "Tertiary with icon")
    }
  }
}

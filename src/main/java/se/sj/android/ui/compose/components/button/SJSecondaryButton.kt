/*
 * Two secondary buttons that both use SJSecondaryButtonTheme, an 8 dp rounded shape and a 48 dp
 * minimum height. The text variant animates between text values and can put a content description
 * in place of the text's own semantics. The slot variant passes the caller's row content straight
 * to the button.
 */
package se.sj.android.ui.compose.components.button

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.sj.android.ui.compose.theme.SJSecondaryButtonTheme

/**
 * Text variant of the secondary action button, like [SJTertiaryActionButton] but in the
 * secondary button colours. A content description replaces the semantics of the text.
 */
@Composable
fun SJSecondaryActionButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  text: String,
  contentDescription: String? = null,
) = SJSecondaryButtonTheme {
  // A given contentDescription is set on the button, and the Text below then clears its own
  // semantics, so a screen reader announces only the description.
  Button(
    modifier = modifier
      .defaultMinSize(minHeight = 48.dp)
      .then(contentDescription?.let { Modifier.semantics { this.contentDescription = it } } ?: Modifier),
    onClick = onClick,
    enabled = enabled,
    shape = RoundedCornerShape(8.dp)
  ) {
    // Keyed on the string, so a change of text animates the old label out and the new one in,
    // while recomposing with the same text does not.
    AnimatedContent(
      targetState = text,
      label = "secondary action button animation",
    ) { string -> Text(
      text = string,
      modifier = contentDescription?.let { Modifier.clearAndSetSemantics { } } ?: Modifier,
      textAlign = TextAlign.Center
    ) }
  }
}

/**
 * Slot variant; the caller's content supplies all accessibility semantics.
 */
@Composable
fun SJSecondaryActionButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  content: @Composable RowScope.() -> Unit
) = SJSecondaryButtonTheme {
  // The 48 dp minimum height matches the text variant, so both variants keep the same minimum
  // touch height.
  Button(
    modifier = modifier.defaultMinSize(minHeight = 48.dp),
    onClick = onClick,
    enabled = enabled,
    shape = RoundedCornerShape(8.dp),
    content = content
  )
}

package se.sj.android.ui.compose.components.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Restart block that re-runs the value-based text field content with the captured arguments.
 */
class SJOutlinedTextFieldLambda1(
  val value: TextFieldValue,
  val onValueChange: (TextFieldValue) -> Unit,
  val modifier: Modifier,
  val enabled: Boolean,
  val readOnly: Boolean,
  val textStyle: TextStyle,
  val label: @Composable (() -> Unit)?,
  val placeholder: @Composable (() -> Unit)?,
  val leadingIcon: @Composable (() -> Unit)?,
  val trailingIcon: @Composable (() -> Unit)?,
  val prefix: @Composable (() -> Unit)?,
  val suffix: @Composable (() -> Unit)?,
  val supportingText: @Composable (() -> Unit)?,
  val isError: Boolean,
  val visualTransformation: VisualTransformation,
  val keyboardOptions: KeyboardOptions,
  val keyboardActions: KeyboardActions,
  val singleLine: Boolean,
  val maxLines: Int,
  val interactionSource: MutableInteractionSource,
  val shape: Shape,
  val colors: TextFieldColors,
  val action: () -> Unit,
  val `$changed`: Int,
  val `$changed1`: Int,
  val `$changed2`: Int,
  val `$changed3`: Int,
) : Function2<Composer, Int, Unit> {
  /**
   * Compose calls this with the composer and a fresh changed mask when the scope must recompose.
   * Every captured argument is passed back unchanged, so a new field added to the content function
   * must be captured here too, or recomposition would run with a stale or default value.
   */
  override fun invoke(composer: Composer, changedFlags: Int) {
    // The four captured $changed masks are forwarded as they were at the first call and must stay
    // in the same order as the callee's parameters. changedFlags follows them as its own argument
    // and is not merged into them here.
    textFieldContentWithValue(
      this.value,
      this.onValueChange,
      this.modifier,
      this.enabled,
      this.readOnly,
      this.textStyle,
      this.label,
      this.placeholder,
      this.leadingIcon,
      this.trailingIcon,
      this.prefix,
      this.suffix,
      this.supportingText,
      this.isError,
      this.visualTransformation,
      this.keyboardOptions,
      this.keyboardActions,
      this.singleLine,
      this.maxLines,
      this.interactionSource,
      this.shape,
      this.colors,
      this.action,
      this.`$changed`,
      this.`$changed1`,
      this.`$changed2`,
      this.`$changed3`,
      composer,
      changedFlags,
    )
  }
}

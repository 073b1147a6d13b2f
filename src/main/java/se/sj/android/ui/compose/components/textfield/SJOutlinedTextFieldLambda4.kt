/*
 * Holds every argument of one state-based text field call so that the call can be made again later
 * with identical inputs. Implementing Function2 over Composer and Int lets the object be invoked
 * with only a composer and a flags value. invoke then hands all stored fields, in declaration
 * order, to textFieldContentWithState.
 */
package se.sj.android.ui.compose.components.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Restart block that re-runs the state-based text field content with the captured arguments.
 */
class SJOutlinedTextFieldLambda4(
  val state: MutableState<TextFieldValue>,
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
   * The field holds the MutableState itself rather than its TextFieldValue, so each replay passes
   * the same holder, and the callee sees whatever value was last written to it, not the one
   * present at capture.
   */
  override fun invoke(composer: Composer, changedFlags: Int) {
    // Arguments are positional and many share a type, such as the seven optional slot lambdas and
    // the Boolean flags, so reordering fields or parameters would still compile yet swap slots.
    // The four stored $changed masks go through untouched, followed by changedFlags.
    textFieldContentWithState(
      this.state,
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

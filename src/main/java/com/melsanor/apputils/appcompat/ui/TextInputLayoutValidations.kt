package com.melsanor.apputils.appcompat.ui

import android.content.Context
import com.google.android.material.textfield.TextInputLayout
import com.melsanor.apputils.appcompat.R

/**
 * Public DSL for attaching text validation rules to a TextInputLayout; the Rules scope records
 * rules, and validate or isValid checks them against the current, possibly trimmed and mapped,
 * text.
 */
@ExperimentalTextInputLayoutValidations
@TextInputLayoutValidationsDsl
public interface TextInputLayoutValidations {
  /**
   * If true, the text input layout validation logic will trigger and display an error message when
   * the text of the [android.widget.EditText] in the
   * [com.google.android.material.textfield.TextInputLayout] changes while error display is enabled
   * on the layout (if there are validation rules for the layout).
   */
  public var validateOnChange: Boolean

  /**
   * If true, the text value will trimmed before the validation rules are applied.
   */
  public var trimWhitespace: Boolean

  /**
   * The current value of the text in the [com.google.android.material.textfield.TextInputLayout].
   * Note: this property is not backed by any state and will always access the text property of
   * [com.google.android.material.textfield.TextInputLayout.getEditText].
   */
  public val value: String

  /**
   * Validates the current value of the text in the
   * [com.google.android.material.textfield.TextInputLayout] and returns a non-null value if and
   * only if all validation rules pass for the current value.
   *
   * This method will also be called if [validateOnChange] is set to 'true' and the text in the
   * [com.google.android.material.textfield.TextInputLayout] changes.
   */
  public fun validate(): String?

  /**
   * Validates the current value of the text in the
   * [com.google.android.material.textfield.TextInputLayout] and returns the result.
   */
  public fun isValid(): Boolean

  /**
   * Adds a function to modify/filter the text value of the
   * [com.google.android.material.textfield.TextInputLayout] before the validation rules are
   * applied.
   *
   * @param mapper the function to modify the value of the text in the
   *               [com.google.android.material.textfield.TextInputLayout]. Return
   *               a null value to indicate that no alterations should be made.
   */
  public fun valueMapper(mapper: (CharSequence) -> CharSequence?)

  /**
   * Provides access to the validation rules that should be applied to the text value of the string
   * when the [validate] method is called.
   */
  public val rules: Rules

  /**
   * Each rule kind keeps its own slot, so calling minLength, maxLength, allowedValues,
   * disallowedValues or required again replaces the earlier setting, while matches and custom
   * accumulate. matches keeps one message per distinct Regex, so registering the same Regex twice
   * keeps only the latest message.
   */
  @ExperimentalTextInputLayoutValidations
  @TextInputLayoutValidationsDsl
  public interface Rules {
    /**
     * Adds a mandatory requirement to the value of the text in the
     * [com.google.android.material.textfield.TextInputLayout]. This means that the text must
     * not be empty when the [validate] method is called.
     *
     * @param messageProvider the function used to get the message that describes the error if the
     *                        rule fails be the condition is not met.
     */
    public fun required(
      messageProvider: (context: Context) -> CharSequence,
    )

    /**
     * Adds a match rule to the text value of the
     * [com.google.android.material.textfield.TextInputLayout]. This means that the text must
     * match [regex] when the [validate] method is called.
     *
     * The value validated is the text value after applying the value mapping logic.
     *
     * @param regex to validate the text value with.
     * @param messageProvider the function used to get the message that describes the error if the
     *                        rule fails be the condition is not met.
     */
    public fun matches(
      regex: Regex,
      messageProvider: (context: Context, value: CharSequence) -> CharSequence,
    )

    /**
     * Adds a minimum length requirement to the value of the
     * [com.google.android.material.textfield.TextInputLayout]. This means that the text length
     * must be at least [minLength] when the [validate] method is called.
     *
     * The value validated is the text value after applying the value mapping logic.
     *
     * @param minLength the minimum length of the text value in order for this validation to pass.
     * @param messageProvider the function used to get the message that describes the error if the
     *                        length of the text value is shorter then [minLength].
     */
    public fun minLength(
      minLength: Int,
      messageProvider: (context: Context, value: CharSequence) -> CharSequence,
    )

    /**
     * Adds a maximum length requirement to the value of the
     * [com.google.android.material.textfield.TextInputLayout]. This means that the text length
     * must be no more then [maxLength] when the [validate] method is called.
     *
     * The value validated is the text value after applying the value mapping logic.
     *
     * @param maxLength the maximum length of the text value in order for this validation to pass.
     * @param messageProvider the function used to get the message that describes the error if the
     *                        length of the text value is longer then [maxLength].
     */
    public fun maxLength(
      maxLength: Int,
      messageProvider: (context: Context, value: CharSequence) -> CharSequence,
    )

    /**
     * Adds a length requirement to the value of the
     * [com.google.android.material.textfield.TextInputLayout]. This means that the text length
     * must be between [minLength] and [maxLength] when the [validate] method is called.
     *
     * The value validated is the text value after applying the value mapping logic.
     *
     * @param range the range of the text value length in order for this validation to pass.
     * @param messageProvider the function used to get the message that describes the error if the
     *                        length of the text value is shorter then [range.first] or longer then
     *                        [range.last].
     */
    public fun length(
      range: IntRange,
      messageProvider: (context: Context, value: CharSequence) -> CharSequence,
    )

    /**
     * Adds an equality validation to the value of the
     * [com.google.android.material.textfield.TextInputLayout]. This means that the text must be
     * equal to the current value in [other] when the [validate] method is called.
     *
     * The value validated is the text value after applying the value mapping logic.
     *
     * @param other the other validation setup to get the equality verification value from.
     * @param messageProvider the function used to get the message that describes the error if the
     *                        values in the two text inputs are not the same.
     */
    public fun equalTo(
      other: TextInputLayout,
      messageProvider: (context: Context, value: CharSequence, otherValue: CharSequence) -> CharSequence,
    )

    /**
     * Adds an requirement to the text value of the layout so that the value must exist in
     * [values] when the [validate] method is called. Can be used to restrict what value
     * the user can enter.
     *
     * The value validated is the text value after applying the value mapping logic.
     *
     * @param values the value that the text must have in order for this validation to pass.
     * @param messageProvider the function used to get the message that describes the error if the
     *                        text value is not in the [values] list.
     */
    public fun allowedValues(
      values: Collection<String>,
      messageProvider: (context: Context, value: CharSequence) -> CharSequence,
    )

    /**
     * Adds an requirement to the text value of the layout so that the value must not exist in
     * [values] when the [validate] method is called. Can be used to restrict what value
     * the user can enter.
     *
     * The value validated is the text value after applying the value mapping logic.
     *
     * @param values the values that text layout cannot have in order to pass validation.
     * @param messageProvider the function used to get the message that describes the error if the
     *                        text value is a part of the [values] list.
     */
    public fun disallowedValues(
      values: Collection<String>,
      messageProvider: (context: Context, value: CharSequence) -> CharSequence,
    )

    /**
     * Adds a custom validation function to the
     * [com.google.android.material.textfield.TextInputLayout]. This function will be called
     * with the current value of the layout in the [validate] method, and the most fitting error
     * message can be returned from the lambda if needed.
     *
     * The lambda will be called after all other rules are executed when the [validate] method is
     * called.
     *
     * The value validated is the text value after applying the value mapping logic.
     *
     * @param validator the custom validation logic for the current text
     *                  value of the [com.google.android.material.textfield.TextInputLayout].
     *                  Return null indicate that the rule has been met, otherwise the error
     *                  message has to be returned.
     */
    public fun custom(
      validator: (context: Context, value: CharSequence) -> CharSequence?,
    )
  }
}

/**
 * The validation rules of this layout, made on first use. The validations object, which is also
 * the text watcher of the layout, is kept in the layout's text watcher tag.
 */
@ExperimentalTextInputLayoutValidations
public val TextInputLayout.validations: TextInputLayoutValidations
  get() = getTag(R.id.tag_text_watcher) as TextInputLayoutValidations?
    ?: TextInputLayoutValidationsImpl(this).also { setTag(R.id.tag_text_watcher, it) }

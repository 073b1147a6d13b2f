/*
 * Implements the validation interface, its rule builder and the listeners in one object, tied to a
 * single TextInputLayout. Rule calls only store messages and limits in fields. validate and
 * isValid read the current value (edit text, then optional trim, then optional mapper) and run
 * getErrorMessage, which checks the rules in a fixed order and returns the first failure. When
 * validateOnChange is on, the object watches this layout's edit text and the edit texts of every
 * equalTo layout, so a change in any of them revalidates this layout.
 */
package com.melsanor.apputils.appcompat.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

@ExperimentalTextInputLayoutValidations
internal class TextInputLayoutValidationsImpl(
  private val layout: TextInputLayout,
) : TextInputLayoutValidations,
      TextInputLayoutValidations.Rules,
      TextInputLayout.OnEditTextAttachedListener,
      TextWatcher {

  override var trimWhitespace = false

  override var validateOnChange: Boolean = false
    set(value) {
      // Returning early on an unchanged value keeps the same listener from being added twice or
      // removed when it was never added.
      if (value == field) return

      if (value) {
        layout.addOnEditTextAttachedListener(this)
        // Layouts given to equalTo are watched too, so editing the other field revalidates this
        // one.
        otherLayouts?.keys?.forEach { it.addOnEditTextAttachedListener(this) }
        if (layout.isErrorEnabled) validate()
      } else {
        layout.removeOnEditTextAttachedListener(this)
        // Removing only the attach listener would leave the text watcher that onEditTextAttached
        // added, so that watcher is removed directly.
        layout.editText?.removeTextChangedListener(this)
        otherLayouts?.keys?.forEach {
          it.removeOnEditTextAttachedListener(this)
          it.editText?.removeTextChangedListener(this)
        }
      }

      field = value
    }

  override val value: String
    get() = getCurrentValue().toString()

  override fun isValid(): Boolean {
    // Runs the same checks as validate but leaves the layout's error text unchanged.
    return getErrorMessage() == null
  }

  override val rules: TextInputLayoutValidations.Rules
    get() = this

  override fun validate(): String? {
    // The value is read once, so the error check and the returned string both use the same trimmed
    // and mapped text; a null error clears the layout's error.
    val value = getCurrentValue()
    val errorMessage = getErrorMessage(value)
    layout.error = errorMessage
    return if (errorMessage == null) value.toString() else null
  }

  override fun valueMapper(mapper: (CharSequence) -> CharSequence?) {
    // Only one mapper is kept; a later call replaces the earlier one.
    valueMapper = mapper
  }

  private var valueMapper: ((CharSequence) -> CharSequence?)? = null

  override fun required(messageProvider: (context: Context) -> CharSequence) {
    requiredMessage = messageProvider
  }

  private var requiredMessage: ((Context) -> CharSequence)? = null

  override fun matches(
    regex: Regex,
    messageProvider: (context: Context, value: CharSequence) -> CharSequence,
  ) {
    // Each Regex object is a key, so registering the same object again only replaces its message;
    // patterns are checked in the order they were added.
    patterns = (patterns ?: mutableMapOf()).apply {
      put(
        key = regex,
        value = messageProvider,
      )
    }
  }

  private var patterns: MutableMap<Regex, (Context, CharSequence) -> CharSequence>? = null

  override fun minLength(
    minLength: Int,
    messageProvider: (context: Context, value: CharSequence) -> CharSequence,
  ) {
    // minLength stays 0 until this runs, and no length is below 0, so tooShort is never read
    // before it is set.
    require(minLength > 0) { "Min length must be > 0, was $minLength" }

    tooShort = messageProvider
    this.minLength = minLength
  }

  private lateinit var tooShort: (Context, CharSequence) -> CharSequence

  private var minLength: Int = 0

  override fun maxLength(
    maxLength: Int,
    messageProvider: (context: Context, value: CharSequence) -> CharSequence,
  ) {
    // maxLength starts at Int.MAX_VALUE, which no length exceeds, so tooLong is never read before
    // it is set.
    require(maxLength > 0) { "Max length must be > 0, was $maxLength" }

    tooLong = messageProvider
    this.maxLength = maxLength
  }

  private lateinit var tooLong: (Context, CharSequence) -> CharSequence

  private var maxLength: Int = Int.MAX_VALUE

  override fun length(
    range: IntRange,
    messageProvider: (context: Context, value: CharSequence) -> CharSequence,
  ) {
    // A range such as 3..8 sets minLength 3 and maxLength 8 with one message; a range starting at
    // 0 makes require throw.
    minLength(
      minLength = range.first,
      messageProvider = messageProvider,
    )

    maxLength(
      maxLength = range.last,
      messageProvider = messageProvider,
    )
  }

  override fun equalTo(
    other: TextInputLayout,
    messageProvider: (context: Context, value: CharSequence, otherValue: CharSequence) -> CharSequence,
  ) {
    require(other != layout) { "You cannot call equalTo with the same text input layout" }

    otherLayouts = (otherLayouts ?: mutableMapOf()).apply {
      val previous = put(other, messageProvider)

      // Only a newly added layout gets the attach listener here; if validateOnChange is off, the
      // setter adds it when the flag turns on.
      if (previous == null && validateOnChange) {
        other.addOnEditTextAttachedListener(this@TextInputLayoutValidationsImpl)
      }
    }
  }

  private var otherLayouts: MutableMap<TextInputLayout, (Context, CharSequence, CharSequence) -> CharSequence>? =
    null

  override fun allowedValues(
    values: Collection<String>,
    messageProvider: (context: Context, value: CharSequence) -> CharSequence,
  ) {
    // The collection is copied into a set, so later changes to the argument have no effect.
    this.allowedValues = values.toSet()
    notAllowedValue = messageProvider
  }

  /**
   * An empty set turns the check off, so notAllowedValue is read only after a non-empty collection
   * was given.
   */
  private var allowedValues: Set<String> = emptySet()
  private lateinit var notAllowedValue: (Context, CharSequence) -> CharSequence

  override fun disallowedValues(
    values: Collection<String>,
    messageProvider: (context: Context, value: CharSequence) -> CharSequence,
  ) {
    this.disallowedValues = values.toSet()
    disallowedValue = messageProvider
  }

  private var disallowedValues: Set<String> = emptySet()
  private lateinit var disallowedValue: (Context, CharSequence) -> CharSequence

  override fun custom(
    validator: (context: Context, value: CharSequence) -> CharSequence?,
  ) {
    validators = (validators ?: mutableListOf()).apply {
      add(validator)
    }
  }

  private var validators: MutableList<(Context, CharSequence) -> CharSequence?>? = null

  /**
   * Returns the first failing rule. For example, with minLength 3 the value "ab" returns tooShort,
   * and patterns are not checked. An empty value skips every rule except required and custom.
   */
  private fun getErrorMessage(value: CharSequence = getCurrentValue()): CharSequence? {
    if (value.isEmpty()) {
      requiredMessage?.let { return it(layout.context) }
    } else {
      if (value.length < minLength) {
        return tooShort(layout.context, value)
      }

      if (value.length > maxLength) {
        return tooLong(layout.context, value)
      }

      patterns?.forEach { (pattern, errorMessage) ->
        if (!pattern.containsMatchIn(value)) {
          return errorMessage(layout.context, value)
        }
      }

      // The other value is read through that layout's own validations, so its trimming and mapper
      // apply; a validations object is created and tagged there if it is missing.
      otherLayouts?.forEach { (otherLayout, errorMessage) ->
        val otherValue = otherLayout.validations.value
        // The comparison is by text content, since this value's own mapper can return a
        // CharSequence that is not a String.
        if (value.toString() != otherValue) {
          return errorMessage(layout.context, value, otherValue)
        }
      }

      if (allowedValues.isNotEmpty() && !allowedValues.contains(value.toString())) {
        return notAllowedValue(layout.context, value)
      }

      if (disallowedValues.contains(value.toString())) {
        return disallowedValue(layout.context, value)
      }
    }

    // Custom validators run in the order they were added, even for an empty value when no required
    // rule is set.
    validators?.forEach { validator ->
      validator(layout.context, value)?.let { return it }
    }

    return null
  }

  private fun getCurrentValue(): CharSequence {
    // Trimming happens before the mapper, and a null from the mapper keeps the value. For example,
    // " Ab " with trimming on and a lowercase mapper gives "ab".
    return layout.editText?.text?.toString().orEmpty()
      .let { if (trimWhitespace) it.trim() else it }
      .let { valueMapper?.invoke(it) ?: it }
  }

  /**
   * Validate the text value in this layout whenever error display is enabled for it.
   */
  override fun afterTextChanged(s: Editable?) {
    // This runs for edits in this layout and in any equalTo layout, and it always validates this
    // layout.
    if (layout.isErrorEnabled) validate()
  }

  /**
   * Only the after-change callback does any work.
   */
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

  override fun onEditTextAttached(textInputLayout: TextInputLayout) {
    // checkNotNull throws if the attach callback comes while the layout has no edit text.
    checkNotNull(textInputLayout.editText).addTextChangedListener(this)
  }
}

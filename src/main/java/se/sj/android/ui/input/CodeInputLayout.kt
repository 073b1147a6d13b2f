/*
 * Builds a row of single-character input boxes for entering a code, with focus moving between
 * boxes and spoken feedback for screen readers. The constructor reads the field count, inflates
 * one SJTextInputLayout per character into binding.inputs, sizes them to the screen, and wires
 * each CodeEditText's text watcher and delete and paste callbacks. getValue, isComplete and
 * setCode read or fill the fields in order. focusFirstEmptyField is shared by focus changes,
 * accessibility touch handling and setCode. setError marks every field as errored and shows one
 * shared message below the row.
 */
package se.sj.android.ui.input

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.ui.R
import se.sj.android.ui.databinding.CodeInputLayoutBinding
import se.sj.android.util.SimpleTextWatcher
import kotlin.math.min

class CodeInputLayout @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned once in init, before anything else touches the layout's children.
     */
    private val binding: CodeInputLayoutBinding

    /**
     * Prefix text passed into the code_layout_talkback string ahead of the field contents.
     */
    var talkBack: String = ""

    /**
     * The error text shown below the fields; null clears it.
     */
    var error: CharSequence?
        get() = binding.error.text
        set(value) {
            binding.error.text = value
        }
    private var numberOfFields: Int = DEFAULT_NUMBER_OF_CHARACTERS
    /**
     * Holds the fields in display order; the index is the character's position in the code.
     */
    private val inputFields =  mutableListOf<SJTextInputLayout>()

    init {
        binding = CodeInputLayoutBinding.bind(this.inflate(R.layout.code_input_layout, true))

        talkBack = ""
        // The description is built again on every accessibility event by the delegate from
        // setupAccessibility, so this first value is soon replaced.
        contentDescription = buildTalkBack()
        isFocusable = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        setupAccessibility()

        val attributeSet = context.theme.obtainStyledAttributes(attrs, R.styleable.CodeInputLayout, defStyleAttr, 0)

        // Falls back to 6 boxes when the XML sets no numberOfCharacters.
        numberOfFields = attributeSet.getInt(R.styleable.CodeInputLayout_numberOfCharacters, DEFAULT_NUMBER_OF_CHARACTERS)
        attributeSet.recycle()

        for (index in 0 until numberOfFields) {
            val field = binding.inputs.inflate(R.layout.code_input_field, true) as SJTextInputLayout
            //Set content description on fields, might be better to not have them in the accessibility tree at all.
            for (child in field.children) {
                if (child is FrameLayout) {
                    for (frameChild in child.children) {
                        if (frameChild is EditText) {
                            // Each inner EditText gets a position label, 1-based, so the first box
                            // reads "Ruta 1".
                            frameChild.contentDescription = "Ruta ${index+1}"
                        }
                    }
                }
            }
            inputFields.add(field)
        }

        val context = context
        val margin = context.resources.getDimensionPixelSize(R.dimen.code_input_field_margin)
        val maxTextFieldWidth = context.resources.getDimensionPixelSize(R.dimen.code_input_field_max_width)
        val padding = context.resources.getDimensionPixelSize(R.dimen.code_input_padding)
        val displayMetrics = DisplayMetrics()

        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        // The full display width is used rather than the parent's width, so the size is fixed when
        // the view is built.
        val width = displayMetrics.widthPixels

        //Width is calculated as the minimum of maxTextFieldWidth or the total screen width
        //divided by the number of code fields. Each field has a margin, also the total padding needs to be subtracted.
        val textFieldWidth = min(maxTextFieldWidth, (width - (numberOfFields * 2 * margin) - (2 * padding)) / numberOfFields)

        // With one field, index - 1 and index + 1 fall outside the list, so getOrNull gives null
        // for both neighbours.
        inputFields.forEachIndexed { index, it ->
            it.layoutParams.width = textFieldWidth
            if (it.editText is CodeEditText) {
                val textField = it.editText as CodeEditText
                val nextField = inputFields.getOrNull(index + 1)
                val previousField = inputFields.getOrNull(index - 1)

                textField.addTextChangedListener(object : SimpleTextWatcher {
                    override fun afterTextChanged(s: Editable) {
                        // Any edit clears a shown error, and the caret is moved to the end of the
                        // text.
                        setError(null)
                        textField.setSelection(textField.text?.length ?: 0)
                        // Typing one character moves focus to the next box. The last box has no
                        // next field, so focus stays put.
                        if (textField.text?.length == 1) {
                            nextField?.requestFocus()
                        }
                    }
                })
                // When a delete lands on an already empty box, focus steps back. The announcement
                // is made before the clear, so it speaks the character being removed.
                textField.onDeletePrevious = {
                    if (previousField != null) {
                        previousField.requestFocus()
                        sendAccessibilityEvent(
                                this,
                                previousField.resources.getString(R.string.code_layout_deleted_talkback, previousField.editText?.text)
                        )
                        previousField.editText?.text = null
                    }
                }
                // Announces only when a character was actually removed; null or empty input is
                // ignored.
                textField.onDelete = {
                    if (!it.isNullOrEmpty()) {
                        sendAccessibilityEvent(
                                this,
                                textField.resources.getString(R.string.code_layout_deleted_talkback, it)
                        )
                    }
                }
                // A paste from any box spreads the pasted text one character per box from the
                // first one. Boxes past the pasted length are set to null, and extra characters
                // are dropped.
                textField.onPaste = { pasted ->
                    inputFields.forEachIndexed { index , it ->
                        it.editText?.setText(pasted?.getOrNull(index)?.toString())
                    }
                }
            }

        }
    }

    /**
     * Joins the boxes in order. Empty or null boxes add nothing, so gaps close up.
     */
    fun getValue() = inputFields.joinToString("") { it.editText?.text?: "" }

    /**
     * For example, with 6 boxes each holding one character, the joined length is 6, so this
     * returns true.
     */
    fun isComplete(): Boolean {
        return getValue().length == numberOfFields
    }

    /**
     * Joins the box contents with spaces so a screen reader reads them character by character.
     */
    private fun buildTalkBack() = resources.getString(
            R.string.code_layout_talkback,
            talkBack,
            inputFields.joinToString(" ") { it.editText?.text ?: "" })

    /**
     * When focus comes to the container itself, it is passed on to the first box that still needs
     * input.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            focusFirstEmptyField()
        }
    }

    /**
     * Accessibility compatibility when using Linear/Code layout. We will not be able to get focus on the individual
     * fields unless we intercept touch events before the editFields does.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Under a screen reader, the touch is taken by the container once it has accessibility
        // focus, and it sends input focus to the first empty box.
        return if (accessibilityManager.isEnabled && isAccessibilityFocused) {
            focusFirstEmptyField()
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    /**
     * Fills the boxes by position like a paste. A shorter code leaves the remaining boxes empty.
     */
    fun setCode(code: String) {
        inputFields.forEachIndexed { index, tl ->
            tl.editText?.setText(code.getOrNull(index)?.toString())
        }
        focusFirstEmptyField()
    }

    private fun focusFirstEmptyField() {
        // When every box is filled, the last box is used instead.
        val firstEmptyField = inputFields.firstOrNull { it.editText?.text.isNullOrEmpty() } ?: inputFields.last()

        firstEmptyField.requestFocus()
        // Requesting focus alone does not bring up the keyboard, so it is asked to show for that
        // box's EditText.
        val inputMethodManager = firstEmptyField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(firstEmptyField.editText, 0)
    }


    private fun setupAccessibility() {
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onPopulateAccessibilityEvent(host: View, event: AccessibilityEvent) {
                super.onPopulateAccessibilityEvent(host, event)
                // Rebuilds the description from the current box contents each time an event is
                // populated.
                contentDescription = buildTalkBack()
            }
        })
    }

    /**
     * Only sends the announcement when an accessibility service is enabled.
     */
    private fun sendAccessibilityEvent(view: View, message: String) {
        val accessibilityManager = view.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled) {
            val event = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.text.add(message)
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    /**
     * The enabled state is copied to every box. Enabling also moves focus to the first box.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        inputFields.forEach { it.isEnabled = enabled }
        if (enabled) {
            inputFields[0].requestFocus()
        }
    }

    fun setError(errorMessage: String?) {
        // A non-null message turns on the error state in every box. Null clears the state and
        // hides the shared message.
        inputFields.forEach { it.hasError = errorMessage != null }

        binding.error.text = errorMessage
        if (errorMessage != null) {
            binding.error.visibility = View.VISIBLE
            sendAccessibilityEvent(this, errorMessage)
        } else {
            binding.error.visibility = View.GONE
        }
    }
}

/**
 * Number of boxes used when the attribute is not set.
 */
private const val DEFAULT_NUMBER_OF_CHARACTERS = 6

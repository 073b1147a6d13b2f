/*
 * Base for payment sheets that collect one text value. Subclasses decide through canChange whether
 * the value can be edited, and they supply the starting text through prefilledValue.
 * createPaymentDetailsView picks an editable or a read-only layout, and onViewCreated then wires
 * whichever one was built. validateState runs the subclass's validateInput on the current value
 * and shows any message it returns on the input layout.
 */
package se.sj.android.purchase.payment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.melsanor.apputils.common.ui.enableLayoutTransitions
import com.google.android.material.textfield.TextInputLayout
import se.sj.android.R
import se.sj.android.ui.input.SJTextInputLayout

abstract class InputPaymentBottomSheetFragment : AuthenticationPaymentBottomSheetFragment() {

    private var inputLayout: SJTextInputLayout? = null
    protected var input: EditText? = null

    /**
     * Is called both when building and when wiring the view, so it should return the same answer
     * each time.
     */
    protected abstract fun canChange(): Boolean

    override fun createPaymentDetailsView(inflater: LayoutInflater, container: ViewGroup): View? {
        return when {
            canChange() -> inflater.inflate(R.layout.bottomsheet_payment_input_editable, container, false)
            // A read-only value is only shown when there is text to show; otherwise the sheet has
            // no details view.
            !prefilledValue.isNullOrEmpty() -> inflater.inflate(R.layout.bottomsheet_payment_input, container, false)
            else -> null
        }
    }

    protected open val prefilledValue: String?
        get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val transitions = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.CHANGING)
            setInterpolator(LayoutTransition.CHANGING, FastOutSlowInInterpolator())
            setDuration(LayoutTransition.CHANGING, 200)
        }
        (view as ViewGroup).enableLayoutTransitions()

        if (canChange()) {
            inputLayout = content.findViewById(R.id.text_input_layout)
            input = content.findViewById(R.id.input)
            setupInput(inputLayout!!, input!!)
            // Prefilled text is set only on first creation, so text the customer typed survives
            // recreation.
            if (savedInstanceState == null) {
                input!!.setText(prefilledValue)
            }
        } else {
            // The read-only layout may be absent, so these lookups can return null, which
            // setupStaticViews checks for.
            setupStaticViews(content.findViewById(R.id.label), content.findViewById(R.id.value))
        }
    }

    protected open fun setupStaticViews(label: TextView?, value: TextView?) {
        if (label == null || value == null) {
            return
        }
        value.text = prefilledValue
    }

    protected open fun setupInput(inputLayout: SJTextInputLayout, input: EditText) {
        // The keyboard's Go action submits the payment directly.
        input.setImeActionLabel(null, EditorInfo.IME_ACTION_GO)
        input.setOnEditorActionListener(OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                pay()
                return@OnEditorActionListener true
            }
            false
        })
    }

    override fun validateState(): Boolean {
        // Without an editable layout there is nothing to check, so the state counts as valid.
        return if (inputLayout != null && !updateInputValidation(inputLayout!!, value)) {
            false
        } else true
    }

    private fun updateInputValidation(inputLayout: TextInputLayout, value: String?): Boolean {
        // A null result means the value is valid and the error is cleared; any text becomes the
        // message shown on the field, and validation fails.
        val result = validateInput(value)
        if (result == null) {
            inputLayout.isErrorEnabled = false
        } else {
            inputLayout.error = result
            return false
        }
        return true
    }

    protected open fun validateInput(value: String?): String? {
        return null
    }

    /**
     * In read-only mode the prefilled value is the one used.
     */
    open val value: String?
        get() = if (input == null) prefilledValue else input!!.text.toString()
}

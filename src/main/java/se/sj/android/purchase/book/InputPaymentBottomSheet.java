/*
 * Base bottom sheet for a payment method that takes one text value. When canChange() allows it,
 * the sheet inflates an editable layout, wires the keyboard Go action to pay() and prefills the
 * field. Otherwise it shows the prefilled value in a read-only label/value pair. Subclasses supply
 * the value through getPrefilledValue and a rule through validateInput, and validateState turns
 * that rule's message into field error text before the base pay flow goes on. canChange() is read
 * in both createPaymentDetailsView and onViewCreated, so it must give the same answer both times.
 */
package se.sj.android.purchase.book;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import se.sj.android.R;
import se.sj.android.ui.SJTextInputLayout;
import se.sj.android.util.UiUtils;

public abstract class InputPaymentBottomSheet<S extends PaymentBottomSheetFragment.State> extends PaymentBottomSheetFragment<S> {

    /**
     * Set only for the editable layout and left null for the static one; validateState and
     * getValue test for null to tell the two modes apart.
     */
    protected EditText input;
    protected SJTextInputLayout inputLayout;

    protected abstract boolean canChange();

    @Override
    protected View createPaymentDetailsView(LayoutInflater inflater, ViewGroup container) {
        int layout = canChange() ? R.layout.bottomsheet_payment_input_editable : R.layout.bottomsheet_payment_input;
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Animates size changes of the sheet's views over 200 ms, for instance when an error line
        // appears under the field.
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        transition.setInterpolator(LayoutTransition.CHANGING, new FastOutSlowInInterpolator());
        transition.setDuration(LayoutTransition.CHANGING, 200);
        UiUtils.enableLayoutTransitions((ViewGroup) view, transition);

        if (canChange()) {
            inputLayout = (SJTextInputLayout) content.findViewById(R.id.text_input_layout);
            input = (EditText) content.findViewById(R.id.input);
            setupInput(inputLayout, input);
            // Prefilled only on first creation, so text restored after recreation is kept.
            if (savedInstanceState == null) {
                input.setText(getPrefilledValue());
            }
        } else {
            TextView label = (TextView) content.findViewById(R.id.label);
            TextView value = (TextView) content.findViewById(R.id.value);
            setupStaticViews(label, value);
        }
    }

    protected void setupStaticViews(TextView label, TextView value) {
        value.setText(getPrefilledValue());
    }

    protected void setupInput(SJTextInputLayout inputLayout, EditText input) {
        // A null label with IME_ACTION_GO makes the keyboard action Go; the listener consumes that
        // action by starting pay(), and lets other actions fall through.
        input.setImeActionLabel(null, EditorInfo.IME_ACTION_GO);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    pay();
                    return true;
                }
                return false;
            }
        });
    }

    protected String getPrefilledValue() {
        return null;
    }

    @Override
    protected boolean validateState() {
        return inputLayout == null || updateInputValidation(inputLayout, getValue());
    }

    /**
     * Returns true and clears the error when validateInput gives null; otherwise it shows the
     * message on the layout and returns false, which stops pay().
     */
    protected boolean updateInputValidation(TextInputLayout inputLayout, String value) {
        String error = validateInput(value);
        if (error == null) {
            inputLayout.setErrorEnabled(false);
            return true;
        } else {
            inputLayout.setError(error);
            return false;
        }
    }

    protected String getValue() {
        return input == null ? getPrefilledValue() : input.getText().toString();
    }

    protected String validateInput(String value) {
        return null;
    }

}

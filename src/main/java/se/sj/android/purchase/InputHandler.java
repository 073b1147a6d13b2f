/*
 * Two-way binding between an EditText and a value that a subclass holds through getValue and
 * setValue. setup writes the held value into the field, registers this handler as its watcher and
 * hooks focus gain to onFocus. Each edit is forwarded to an optional wrapped watcher, stored, then
 * written back if the subclass changed it.
 */
package se.sj.android.purchase;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.melsanor.apputils.common.ui.EditTexts;

public abstract class InputHandler implements TextWatcher {

    protected TextWatcher wrappedWatcher;

    public void setup(EditText editText) {
        EditTexts.setTextWatcher(editText, null);

        CharSequence value = getValue();
        if (!TextUtils.equals(editText.getText(), value)) {
            editText.setText(value);
        }

        // Attached only after the stored value has been written, so that write does not loop back
        // into setValue.
        EditTexts.setTextWatcher(editText, this);

        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                onFocus();
            }
        });
    }

    protected void onFocus() {
    }

    public abstract CharSequence getValue();

    public abstract void setValue(CharSequence value);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (wrappedWatcher != null) {
            wrappedWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (wrappedWatcher != null) {
            wrappedWatcher.onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (wrappedWatcher != null) {
            wrappedWatcher.afterTextChanged(s);
        }

        setValue(s.toString());

        CharSequence value = getValue();
        if (value == null) {
            value = "";
        }

        // A subclass may normalise the text in setValue, and a null result clears the field to
        // empty; the equality check stops the re-entrant edit from replacing the text again once
        // it matches.
        if (!TextUtils.equals(s, value)) {
            s.replace(0, s.length(), value);
        }
    }
}

/*
 * Input handler that marks its text input layout as errored when a required field is left without
 * content.
 */
package se.sj.android.purchase;

import com.melsanor.apputils.common.util.Strings;

import se.sj.android.ui.input.SJTextInputLayout;

public abstract class ErrorInputHandler extends InputHandler {
    private final SJTextInputLayout mTextInputLayout;
    protected final boolean required;

    public ErrorInputHandler(SJTextInputLayout textInputLayout, boolean required) {
        mTextInputLayout = textInputLayout;
        this.required = required;
    }

    protected void updateErrorState(CharSequence value) {
        mTextInputLayout.setHasError(hasError(value));
    }

    /**
     * Optional fields never report an error; a required field errors whenever Strings.hasContent
     * rejects the value.
     */
    protected boolean hasError(CharSequence value) {
        return required && !Strings.hasContent(value);
    }
}

/*
 * Shows a Material alert dialog with an optional title, a message and two buttons, all configured
 * through fragment arguments that the nested Builder writes. onCreate reads the message and the
 * optional button colour resources from those arguments. onCreateDialog builds the dialog from
 * them together with the title and button texts that the base class parsed. onShow recolours the
 * buttons once the dialog is visible. Button clicks and cancellation all go through
 * onClickOrDismiss, which reports a result code to the hosting activity when there is no target
 * fragment and always passes it on through notifyTargetFragment.
 */
package se.sj.android.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class AlertDialogFragment extends BaseDialogFragment {

    private static final String ARG_MESSAGE = "message";
    private static final String ARG_POSITIVE_BUTTON_TEXT_COLOR = "positive_text_color";
    private static final String ARG_NEGATIVE_BUTTON_TEXT_COLOR = "negative_text_color";

    public static final int RESULT_POSITIVE = DialogInterface.BUTTON_POSITIVE;
    /**
     * Kept distinct from RESULT_POSITIVE, which is DialogInterface.BUTTON_POSITIVE (-1), and from
     * RESULT_CANCELED (0), so a receiver can tell all three outcomes apart.
     */
    public static final int RESULT_NEGATIVE = 2;

    private CharSequence mMessage;
    /**
     * -1 means no colour was set, and it matches the default used when the arguments are read in
     * onCreate.
     */
    private int mPositiveButtonTextColor = -1;
    private int mNegativeButtonTextColor = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null arguments bundle would throw here, so the fragment must be created with
        // arguments.
        mMessage = getArguments().getCharSequence(ARG_MESSAGE);
        mPositiveButtonTextColor = getArguments().getInt(ARG_POSITIVE_BUTTON_TEXT_COLOR, -1);
        mNegativeButtonTextColor = getArguments().getInt(ARG_NEGATIVE_BUTTON_TEXT_COLOR, -1);
    }

    @Override
    protected AppCompatDialog onCreateDialog(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MaterialAlertDialogBuilder(getContext(), getTheme())
                .setTitle(titleText)
                .setMessage(mMessage)
                .setNegativeButton(negativeButtonText, this)
                .setPositiveButton(positiveButtonText, this)
                .setCancelable(true)
                .create();
    }

    @Override
    protected void onShow(Dialog dialog) {
        super.onShow(dialog);

        // The stored values are colour resource IDs, resolved through getResources().getColor. The
        // buttons can only be looked up once the dialog is shown, which is why recolouring happens
        // in this hook.
        if(mPositiveButtonTextColor != -1){
            ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(mPositiveButtonTextColor));
        }

        if(mNegativeButtonTextColor != -1){
            ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(mNegativeButtonTextColor));
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        onClickOrDismiss(RESULT_CANCELED);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button other than the positive one, including the neutral one, is reported as
        // RESULT_NEGATIVE.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            onClickOrDismiss(RESULT_NEGATIVE);
        } else {
            onClickOrDismiss(RESULT_POSITIVE);
        }
    }

    private void onClickOrDismiss(int result) {
        // The activity is only told when there is no target fragment and it implements
        // IAlertDialogFragment. notifyTargetFragment runs in every case.
        if (getTargetFragment() == null && getActivity() instanceof IAlertDialogFragment) {
            ((IAlertDialogFragment) getActivity()).onAlertDialogResult(getTag(), result);
        }

        notifyTargetFragment(result);
    }

    public interface IAlertDialogFragment {
        void onAlertDialogResult(String tag, int which);
    }

    public static class Builder extends AlertBuilder<Builder, AlertDialogFragment> {

        public Builder(Context context) {
            super(context);
        }

        public Builder setMessage(int resId) {
            return setMessage(context.getText(resId));
        }

        public Builder setMessage(CharSequence text) {
            arguments.putCharSequence(ARG_MESSAGE, text);
            return this;
        }

        /**
         * resColor is a colour resource ID, not an ARGB value. Passing -1 has the same effect as
         * leaving it unset.
         */
        public Builder setPositiveButtonTextColor(int resColor){
            arguments.putInt(ARG_POSITIVE_BUTTON_TEXT_COLOR, resColor);
            return this;
        }

        public Builder setNegativeButtonTextColor(int resColor){
            arguments.putInt(ARG_NEGATIVE_BUTTON_TEXT_COLOR, resColor);
            return this;
        }

        @Override
        protected AlertDialogFragment createFragment() {
            return new AlertDialogFragment();
        }

        @Override
        protected void verify() {
            super.verify();
            // A title or a message is required. setTitle removes the title key when it is given
            // empty text, so a dialog built with only an empty title fails here.
            if (!arguments.containsKey(BaseDialogFragment.ARG_TITLE) && !arguments.containsKey(ARG_MESSAGE)) {
                throw new IllegalArgumentException("No title or message set");
            }
        }
    }
}

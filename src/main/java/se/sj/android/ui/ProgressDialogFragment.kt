/*
 * Shows an indeterminate ProgressDialog whose title and message come from arguments set by the
 * nested Builder. Canceling notifies the target fragment with RESULT_CANCELED. Both dismiss
 * overrides set the dismissed flag, which is saved in instance state. On recreation, onCreate
 * dismisses at once instead of showing the dialog again. The back key is consumed while the
 * fragment is not cancelable.
 */
package se.sj.android.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import se.sj.android.ui.progress.ProgressDialog

/**
 * An indeterminate progress dialog.
 *
 * If canceled, a [RESULT_CANCELED] will be delivered to the target fragment.
 */
class ProgressDialogFragment : BaseDialogFragment() {
    /**
     * Saved under STATE_DISMISSED in onSaveInstanceState.
     */
    private var dismissed: Boolean = false
    private var message: CharSequence? = null

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyTargetFragment(RESULT_CANCELED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if no arguments exist, and the message may be null when only a
        // title was set.
        message = requireArguments().getCharSequence(ARG_MESSAGE)

        // Stay dismissed if the dialog had been dismissed when the state was saved
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_DISMISSED, false)) {
            // This goes through the override below, which sets dismissed again, so the flag
            // survives later recreations as well.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Dialog {
        val dialog: ProgressDialog = ProgressDialog(requireContext()).apply {
            isIndeterminate = true
            setTitle(titleText)
            setMessage(message)
            setCanceledOnTouchOutside(false)
            // Returning true consumes the key, so back is swallowed while not cancelable, and
            // every other key passes through.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    !this@ProgressDialogFragment.isCancelable
                } else {
                    false
                }
            }
        }
        return dialog
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_DISMISSED, dismissed)
    }

    override fun dismiss() {
        super.dismiss()
        this.isCancelable = true
        dismissed = true
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        this.isCancelable = true
        dismissed = true
    }

    class Builder(context: Context) : DialogFragmentBuilder<Builder, ProgressDialogFragment>(context) {
        /**
         * Created up front so setCancelable can set isCancelable on it directly, and
         * createFragment returns this same instance.
         */
        private val mFragment = ProgressDialogFragment()

        fun setMessage(@StringRes messageRes: Int) = setMessage(context.getText(messageRes))
        fun setMessage(message: CharSequence) = apply {
            arguments.putCharSequence(ARG_MESSAGE, message)
        }

        fun setCancelable(cancelable: Boolean) = apply {
            mFragment.isCancelable = cancelable
        }

        override fun verify() {
            super.verify()
            // Reads the title under the literal key "title". A null or empty title and message
            // both fail, e.g. a message "" with no title throws IllegalStateException.
            val hasTitle = !TextUtils.isEmpty(arguments.getCharSequence("title"))
            val hasMessage = !TextUtils.isEmpty(arguments.getCharSequence(ARG_MESSAGE))
            check(hasTitle || hasMessage) { "No title or message set" }
        }

        override fun createFragment(): ProgressDialogFragment {
            return mFragment
        }
    }

    companion object {
        /**
         * Same value as Activity.RESULT_CANCELED.
         */
        const val RESULT_CANCELED: Int = 0

        private const val ARG_MESSAGE =
                "message"
        private const val STATE_DISMISSED =
                "se.sj.android.ui.ProgressDialogFragment:dismissed"
    }
}

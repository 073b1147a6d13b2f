/*
 * Shows a PresentableError in a Material alert dialog with a title, a message, an optional details
 * block, an icon and an OK button. The nested Builder stores the error in the arguments under
 * ARG_ERROR, and its verify step requires that entry. onCreate reads the error back into a
 * lateinit field, so it must run before onCreateDialog. onCreateDialog then inflates the layout,
 * fills each view from the error and hides the views that have nothing to show.
 */
package se.sj.android.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.databinding.DialogErrorAlertBinding
import se.sj.android.extensions.requireParcelableArgument

class ErrorAlertDialogFragment : AlertDialogFragment() {
    /**
     * Filled in onCreate from the arguments; reading it any earlier throws because it is lateinit.
     */
    private lateinit var error: PresentableError

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        error = requireParcelableArgument(ARG_ERROR)
    }

    override fun onCreateDialog(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): AppCompatDialog {
        val binding = DialogErrorAlertBinding.bind(
            inflater.inflate(
                R.layout.dialog_error_alert,
                container,
                false
            )
        )

        titleText = error.getTitle(requireContext())
        binding.title.text = titleText
        // An empty or null title hides its view instead of leaving an empty line, and the message
        // below follows the same rule.
        if (TextUtils.isEmpty(titleText)) binding.title.visibility = View.GONE

        val message = error.getMessage(requireContext())
        binding.message.text = message
        if (TextUtils.isEmpty(message)) binding.message.visibility = View.GONE

        val details = StringBuilder()
        // Code and field lines are built only for unknown errors, each followed by a newline, so a
        // known error always leaves the details empty and hidden.
        if (error.isUnknown) {
            if (error.code != null) {
                details.append(
                    getString(
                        R.string.general_alertDialogErrorCode_label,
                        error.code
                    )
                ).append('\n')
            }
            if (error.field != null) {
                details.append(
                    getString(
                        R.string.general_alertDialogField_label,
                        error.field
                    )
                ).append('\n')
            }
        }

        // Trimming removes the final newline: with only a code set, the builder holds the
        // formatted code label plus a line break, and the view gets just the label.
        if (details.isNotEmpty()) binding.details.text = details.toString().trim { it <= ' ' }
        else binding.details.visibility = View.GONE

        // The icon shows only for unknown errors, the same condition that allows details.
        if (!error.isUnknown) binding.icon.visibility = View.GONE

        return MaterialAlertDialogBuilder(requireContext(), theme)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok, this)
            .setCancelable(true)
            .create()
    }

    class Builder(context: Context) :
        BaseDialogFragment.AlertBuilder<Builder, ErrorAlertDialogFragment>(context) {
        init {
            setTheme(R.style.Theme_SJ2)
        }

        fun setError(error: PresentableError): Builder {
            arguments.putParcelable(ARG_ERROR, error)
            return this
        }

        override fun verify() {
            super.verify()

            // Makes the error argument mandatory, since onCreate reads it with
            // requireParcelableArgument.
            verifyNotNull(ARG_ERROR)
        }

        override fun createFragment(): ErrorAlertDialogFragment {
            return ErrorAlertDialogFragment()
        }
    }

    companion object {
        private const val ARG_ERROR = "error"
    }
}

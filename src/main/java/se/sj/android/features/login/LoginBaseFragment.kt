/*
 * Gives login-flow fragments a shared error dialog and an optional leave confirmation on back and
 * home presses. A subclass turns the warning on by overriding warnWhenBacking, and onCreate then
 * registers a back callback bound to this fragment's lifecycle. A back press first shows the leave
 * dialog. Choosing leave sets exitDialogShown and sends back again, and the callback then lets
 * that press through after logging the cancellation.
 */
package se.sj.android.features.login

import android.content.DialogInterface
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import javax.inject.Inject

import se.sj.android.analytics.SJAnalytics
import se.sj.android.features.login.R
import se.sj.android.ui.BaseFragment

/**
 * A base fragment that contains a few common functionalities needed for some of the
 * fragments in the login flow.
 */
open class LoginBaseFragment : BaseFragment() {
    @Inject lateinit var sjAnalytics: SJAnalytics

    /**
     * Set by exit() so the next back press passes through, and cleared each time the leave dialog
     * is shown.
     */
    private var exitDialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read only here for the back callback, so the override must already return its final
        // value by onCreate.
        if (warnWhenBacking) {
            enableBackWarning()
        }
    }

    /**
     * Returning true marks the home press as handled, so the leave dialog replaces the default
     * handling in super.
     */
    override fun onHomePressed(): Boolean =
        if (warnWhenBacking) {
            handleBackPress()
            true
        } else {
            super.onHomePressed()
        }

    private fun enableBackWarning() {
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (exitDialogShown) {
                        // Disabling comes before re-dispatching, because otherwise onBackPressed
                        // would reach this same callback again and loop.
                        isEnabled = false
                        sjAnalytics.logGenericFirebaseEvent("login_cancelled")
                        activity?.onBackPressed()
                    } else {
                        handleBackPress()
                    }
                }
            },
        )
    }

    private fun handleBackPress() {
        exitDialogShown = false
        showLoginError(
            R.string.login_leave_login_dialog_title,
            R.string.login_leave_login_dialog_description,
            { _, _ -> exit() },
            positiveTitle = R.string.login_leave_login_dialog_button_leave,
            negativeTitle = R.string.general_cancel_action,
        )
    }

    protected fun exit() {
        exitDialogShown = true
        activity?.onBackPressed()
    }

    protected fun showLoginError(
        title: String,
        message: String,
        positiveListener: DialogInterface.OnClickListener? = null,
        customView: Int = 0,
        positiveTitle: Int = R.string.general_ok_label,
        neutralTitle: Int = 0,
        negativeTitle: Int = 0,
    ): AlertDialog {
        // The positive button dismisses the dialog first and then runs the caller's listener; a
        // null listener just closes the dialog.
        val builder = MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_SJ2_BlackAndWhiteAlertDialog)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveTitle) { dialog, which ->
                dialog.dismiss()
                positiveListener?.onClick(dialog, which)
            }
            .setView(customView)
        // Zero means no button is added; otherwise the button has no action of its own beyond
        // closing.
        if (neutralTitle != 0) {
            builder.setNeutralButton(neutralTitle) { _, _ -> }
        }
        if (negativeTitle != 0) {
            builder.setNegativeButton(negativeTitle) { _, _ -> }
        }
        return builder.show()
    }

    /**
     * Resolves the title and message resource ids to strings and delegates, while the button
     * titles stay as resource ids.
     */
    protected fun showLoginError(
        title: Int,
        message: Int,
        positiveListener: DialogInterface.OnClickListener? = null,
        customView: Int = 0,
        positiveTitle: Int = R.string.general_ok_label,
        neutralTitle: Int = 0,
        negativeTitle: Int = 0,
    ): AlertDialog =
        showLoginError(
            getString(title),
            getString(message),
            positiveListener,
            customView,
            positiveTitle,
            neutralTitle,
            negativeTitle,
        )

    /**
     * Defaults to false, so only subclasses that override it get the back warning.
     */
    protected open val warnWhenBacking: Boolean
        get() = false
}

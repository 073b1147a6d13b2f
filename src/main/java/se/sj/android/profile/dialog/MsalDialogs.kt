package se.sj.android.profile.dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import se.sj.android.R

/**
 * Dialogs shown around the MSAL sign-in of the profile tab.
 */
object MsalDialogs {

    /**
     * Asks for the email of the account whose password is to be reset; the entered email is the
     * login hint passed on to the reset flow.
     */
    fun getForgotPasswordDialogBuilder(
        context: Context,
        @StringRes titleResourceId: Int,
        @StringRes messageResourceId: Int,
        onPositiveButtonClicked: (String) -> Unit,
    ): MaterialAlertDialogBuilder =
        MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_SJ2_BlackAndWhiteAlertDialog)
            .setTitle(titleResourceId)
            .setMessage(messageResourceId)
            .setView(R.layout.fragment_restore_account)
            .setPositiveButton(R.string.account_resetPassword_action) { dialog, _ ->
                dialog.dismiss()
                // The email field is in the custom view, so it is looked up on the shown dialog.
                val editText = (dialog as? AlertDialog)?.findViewById<TextInputEditText>(R.id.email)
                editText?.text?.toString()?.let { email -> onPositiveButtonClicked(email) }
            }
            .setNeutralButton(R.string.general_cancel_action) { _, _ -> }

    fun getLoginErrorBuilder(
        context: Context,
        @StringRes titleResourceId: Int,
        @StringRes messageResourceId: Int,
    ): MaterialAlertDialogBuilder =
        MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_SJ2_BlackAndWhiteAlertDialog)
            .setTitle(titleResourceId)
            .setMessage(messageResourceId)
            .setPositiveButton(R.string.general_ok_label) { dialog, _ -> dialog.dismiss() }
}

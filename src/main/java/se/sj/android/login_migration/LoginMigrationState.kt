/*
 * Holds the values the screen needs; its defaults describe an idle screen with empty, valid input
 * and no dialog.
 */
package se.sj.android.login_migration

import se.sj.android.ui.compose.components.dialog.GenericErrorDialogState

data class LoginMigrationState(
    val isLoading: Boolean = false,
    val errorDialog: GenericErrorDialogState? = null,
    val emailInput: String = "",
    val emailInputError: Boolean = false
)

package se.sj.android.login_migration.ui

import androidx.compose.runtime.Composable
import se.sj.android.login_migration.LoginMigrationState

// Login migration screen with an empty state and no-op callbacks.
internal val ComposableSingletonsLoginMigrationScreenKtClosure2: @Composable () -> Unit = {
    LoginMigrationScreen(
        state = LoginMigrationState(
            false,
            null,
            "",
            false
        ),
        onCloseClick = {

        },
        onEmailChange = {

        },
        onLogin = {

        },
        onDismissDialog = {

        },
        onLaunch = { }
    )
}

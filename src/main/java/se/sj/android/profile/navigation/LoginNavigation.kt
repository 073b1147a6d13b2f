/*
 * Hosts a one-screen navigation graph, wrapped in the app theme, whose only destination shows the
 * logged-out profile screen and passes the login and signup callbacks straight through to it.
 */
package se.sj.android.profile.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import se.sj.android.profile.login.LoggedOutRoute
import se.sj.android.ui.compose.theme.SJTheme

@Composable
fun LoggedOutNavigation(
    onLogin: () -> Unit,
    onSignup: () -> Unit,
) {
    // Remembered so the same controller is kept across recompositions.
    val navController = rememberNavController()
    SJTheme {
        NavHost(
            navController = navController,
            startDestination = LoggedOutDestination.LoggedOut.route,
        ) {
            loggedOutScreen(onLogin, onSignup)
        }
    }
}

/**
 * Registers the same route used as the start destination above; the two must match or the host has
 * no screen to start on.
 */
private fun NavGraphBuilder.loggedOutScreen(onLogin: () -> Unit, onSignup: () -> Unit) {
    composable(
        route = LoggedOutDestination.LoggedOut.route,
    ) {
        LoggedOutRoute(
            onLogin = onLogin,
            onSignup = onSignup,
        )
    }
}

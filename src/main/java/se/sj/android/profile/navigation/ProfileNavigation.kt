/*
 * Builds the profile area's own navigation graph inside SJTheme, with "account" as the start
 * screen and child routes for points, registering points, account settings, updating the email and
 * the prio card. Moves within the area go through a local NavController, and actions that leave
 * the area go through callbacks the caller passes in. A saved email travels back from the email
 * modal to the settings screen through the settings entry's SavedStateHandle under "saved_email".
 * The settings screen reads that key and resets it after handling.
 */
package se.sj.android.profile.navigation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import se.sj.android.core.Navigator
import se.sj.android.fagus.common.navigation.modalScreen
import se.sj.android.fagus.common.navigation.screen
import se.sj.android.profile.contact_info.ContactInfoRoute
import se.sj.android.profile.contact_info.ContactInfoViewModel
import se.sj.android.profile.contact_info.UpdateContactInfoEmailDestination
import se.sj.android.profile.contact_info.UpdateContactInfoEmailRoute
import se.sj.android.profile.contact_info.UpdateContactInfoEmailViewModel
import se.sj.android.profile.contact_info.ui.EmailType
import se.sj.android.profile.point_account.PointAccountRoute
import se.sj.android.profile.prio.PrioCardRoute
import se.sj.android.profile.profile.ProfileRoute
import se.sj.android.profile.register_points.RegisterPointsRoute
import se.sj.android.ui.compose.theme.SJTheme

@Composable
fun ProfileNavigation(
    appNavigator: Navigator,
    onLogout: () -> Unit,
    onShowPointShop: () -> Unit,
    onActivateSJPrio: () -> Unit,
    onMasterCardClick: () -> Unit,
    onJoinSJPrio: () -> Unit,
) {
    // Remembered across recompositions and used only by this NavHost, so the back stack here is
    // separate from the one behind appNavigator.
    val navController = rememberNavController()

    SJTheme {
        // The start destination has to equal a route registered in this builder, which here is the
        // one from profileScreen.
        NavHost(
            navController = navController,
            startDestination = "account",
        ) {
            // The profile screen's routes are built here as literal strings, so each one must
            // match a route registered by the helpers below exactly.
            profileScreen(
                onLogout = onLogout,
                onShowPointAccount = { navController.navigate("account/points") },
                onShowRegisterPoints = { navController.navigate("account/register-points") },
                onShowPointShop = onShowPointShop,
                onShowAccountSettings = { navController.navigate("account/settings") },
                onShowSjPrio = { navController.navigate("account/sj-prio") },
                onActivateSJPrio = onActivateSJPrio,
                onMasterCardClick = onMasterCardClick,
                onJoinSJPrio = onJoinSJPrio,
            )
            pointAccountScreen(
                onNavigateUp = navController::navigateUp,
            )

            registerPointsModal(
                onNavigateUp = { navController.popBackStack() },
            )

            // Each time the settings screen is composed, it gets the ContactInfoViewModel through
            // a Hilt factory that takes no arguments.
            accountSettingsScreen(
                appNavigator = appNavigator,
                onNavigateUp = { navController.popBackStack() },
                onUpdateEmail = { email, emailType ->
                    UpdateContactInfoEmailDestination.navigate(navController, email, emailType)
                },
            )
            // previousBackStackEntry is the entry below the modal, which is the settings screen
            // when it opened the modal. If there is no previous entry, the ?. chain skips the
            // write and only the pop runs.
            updateContactInfoEmailScreen(
                onNavigateUp = navController::navigateUp,
                onEmailSaved = { email ->
                    // Hand the saved email back to the previous screen before leaving
                    navController.previousBackStackEntry?.savedStateHandle?.set<String>("saved_email", email)
                    navController.popBackStack()
                }
            )

            sjPrioCardScreen(
                onNavigateUp = { navController.popBackStack() },
            )
        }
    }
}

/**
 * This is the only public builder here, so callers outside this function can also add the
 * "account" screen to their own graph.
 */
fun NavGraphBuilder.profileScreen(
    onLogout: () -> Unit,
    onShowPointAccount: () -> Unit,
    onShowRegisterPoints: () -> Unit,
    onShowPointShop: () -> Unit,
    onShowSjPrio: () -> Unit,
    onActivateSJPrio: () -> Unit,
    onMasterCardClick: () -> Unit,
    onJoinSJPrio: () -> Unit,
    onShowAccountSettings: () -> Unit,
) {
    // The registry comes from this back stack entry, so ProfileRoute's saved state follows the
    // life of the "account" entry.
    screen("account") { backStackEntry ->
        ProfileRoute(
            savedStateRegistry = backStackEntry.savedStateRegistry,
            onLogout = onLogout,
            onShowPointAccount = onShowPointAccount,
            onShowRegisterPoints = onShowRegisterPoints,
            onShowPointShop = onShowPointShop,
            onShowAccountSettings = onShowAccountSettings,
            onShowSjPrio = onShowSjPrio,
            onActivateSJPrio = onActivateSJPrio,
            onJoinSJPrio = onJoinSJPrio,
            onMasterCardClick = onMasterCardClick,
        )
    }
}

private fun NavGraphBuilder.pointAccountScreen(
    onNavigateUp: () -> Unit,
) {
    screen("account/points") {
        PointAccountRoute(
            onNavigateUp = onNavigateUp,
        )
    }
}

private fun NavGraphBuilder.registerPointsModal(
    onNavigateUp: () -> Unit,
) {
    modalScreen("account/register-points") {
        RegisterPointsRoute(
            onNavigateUp = onNavigateUp,
        )
    }
}

private fun NavGraphBuilder.accountSettingsScreen(
    appNavigator: Navigator,
    onNavigateUp: () -> Unit,
    onUpdateEmail: (String, EmailType) -> Unit,
) {
    // On each composition the saved email is read from this entry's own handle. onEmailSaved sets
    // the key to an empty string instead of removing it, so later reads return that string rather
    // than null.
    screen("account/settings") { backStackEntry ->
        ContactInfoRoute(
            appNavigator = appNavigator,
            model = hiltViewModel<ContactInfoViewModel, ContactInfoViewModel.Factory>(
                creationCallback = { factory -> factory.create() },
            ),
            onNavigateUp = onNavigateUp,
            onUpdateEmail = onUpdateEmail,
            savedEmail = backStackEntry.savedStateHandle.get<String>("saved_email"),
            onEmailSaved = {
                backStackEntry.savedStateHandle.set("saved_email", "")
            }
        )
    }
}


private fun NavGraphBuilder.updateContactInfoEmailScreen(
    onNavigateUp: () -> Unit,
    onEmailSaved: (String) -> Unit,
) {
    modalScreen(
        "profile/contactInfo/email?current_email={current_email}&email_type={email_type}"
    ) { backStackEntry ->
        val currentEmail = backStackEntry.arguments!!.getString("current_email")!!
        // valueOf matches constant names exactly and throws IllegalArgumentException for any other
        // text. For example, email_type must be spelled the same as an EmailType constant,
        // including its case.
        val emailType = EmailType.valueOf(backStackEntry.arguments!!.getString("email_type")!!)
        // The factory receives the email and type parsed from the route, so the view model starts
        // from the values that were passed in.
        UpdateContactInfoEmailRoute(
            viewModel = hiltViewModel<UpdateContactInfoEmailViewModel, UpdateContactInfoEmailViewModel.Factory>(
                creationCallback = { factory -> factory.create(currentEmail, emailType) },
            ),
            onNavigateUp = onNavigateUp,
            onEmailSaved = onEmailSaved,
        )
    }
}

private fun NavGraphBuilder.sjPrioCardScreen(
    onNavigateUp: () -> Unit,
) {
    // The prio card, like the register-points and email screens, is registered with modalScreen
    // instead of screen.
    modalScreen("account/sj-prio") {
        PrioCardRoute(
            onNavigateUp = onNavigateUp,
        )
    }
}

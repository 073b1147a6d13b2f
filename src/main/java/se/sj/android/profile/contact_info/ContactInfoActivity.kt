/*
 * Hosts the profile contact-info flow as a Compose navigation graph with two destinations: the
 * contact info screen, which is the start, and a modal for changing an email address. The contact
 * screen opens the modal through a route carrying the current address and the email type. The
 * modal returns a saved address by writing it under "saved_email" into the previous back stack
 * entry's saved state and then popping itself, and the contact screen reads that key from its own
 * entry. View model factories come from a Hilt entry point reached by casting the Context to this
 * activity, so these composables need this activity as their context.
 */
package se.sj.android.profile.contact_info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Surface
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject
import se.sj.android.core.Navigator
import se.sj.android.fagus.common.navigation.modalScreen
import se.sj.android.fagus.common.navigation.screen
import se.sj.android.profile.contact_info.ui.EmailType
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class ContactInfoActivity : Hilt_ContactInfoActivity() {

    @Inject lateinit var appNavigator: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, so the transparent status bar set below shows
        // the app's content beneath it.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            val navController = rememberAnimatedNavController()
            SJTheme {
                val systemUiController = rememberSystemUiController()
                // Dark status bar icons suit a light theme and light icons suit a dark theme, so
                // they stay readable on the transparent bar.
                val darkIcons = !isSystemInDarkTheme()
                systemUiController.setStatusBarColor(Color.Transparent, darkIcons = darkIcons)
                systemUiController.setNavigationBarColor(MaterialTheme.colorScheme.surface)
                Surface {
                    AnimatedNavHost(
                        navController = navController,
                        startDestination = ContactInfoDestination.route,
                    ) {
                        // Navigating up from the start destination finishes the activity, because
                        // there is no earlier entry in this graph to pop to.
                        contactInfoScreen(
                            onNavigateUp = ::finish,
                            onUpdateEmail = { currentEmail, emailType ->
                                UpdateContactInfoEmailDestination.navigate(navController, currentEmail, emailType)
                            },
                        )
                        // The modal is only reached from the contact screen, so
                        // previousBackStackEntry is that screen's entry; the value is written
                        // before popBackStack so it is already present when the screen recomposes.
                        updateContactInfoEmailScreen(
                            onNavigateUp = navController::navigateUp,
                            onEmailSaved = { newEmail ->
                                // Hand the saved address back to the contact info screen
                                navController.previousBackStackEntry?.savedStateHandle?.set(
                                    "saved_email",
                                    newEmail
                                )
                                navController.popBackStack()
                            },
                        )
                    }
                }
            }
        }
    }

    private fun NavGraphBuilder.contactInfoScreen(
        onNavigateUp: () -> Unit,
        onUpdateEmail: (currentEmail: String, emailType: EmailType) -> Unit,
    ) {
        // The screen receives the handed-back address from its own saved state and can overwrite
        // it through onEmailSaved once it has used it.
        screen(route = ContactInfoDestination.route) { backStackEntry ->
            ContactInfoRoute(
                appNavigator = appNavigator,
                onNavigateUp = onNavigateUp,
                onUpdateEmail = onUpdateEmail,
                savedEmail = backStackEntry.savedStateHandle.get<String>("saved_email"),
                onEmailSaved = { backStackEntry.savedStateHandle["saved_email"] = "" },
            )
        }
    }

    private fun NavGraphBuilder.updateContactInfoEmailScreen(
        onNavigateUp: () -> Unit,
        onEmailSaved: (String) -> Unit,
    ) {
        // The placeholders must match the keys read below, and both values must be present;
        // email_type must be the exact name of an EmailType constant, or valueOf throws
        // IllegalArgumentException.
        modalScreen(route = "profile/contactInfo/email?current_email={current_email}&email_type={email_type}") { backStackEntry ->
            UpdateContactInfoEmailRoute(
                viewModel = updateContactInfoEmailViewModel(
                    currentEmail = backStackEntry.arguments!!.getString(
                        "current_email"
                    )!!,
                    emailType = EmailType.valueOf(
                        backStackEntry.arguments!!.getString("email_type")!!
                    ),
                ),
                onNavigateUp = onNavigateUp,
                onEmailSaved = onEmailSaved,
            )
        }
    }

    companion object {

        /**
         * Explicit intent with no extras, so every launch opens at ContactInfoDestination.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, ContactInfoActivity::class.java)
        }
    }

    /**
     * Gives composables access to the view model factories from the activity component without
     * constructor injection.
     */
    @EntryPoint
    @InstallIn(ActivityComponent::class)
    interface ViewModelFactoryProvider {

        fun contactInfoViewModelFactory(): ContactInfoViewModel.Factory
        fun updateContactInfoEmailViewModelFactory(): UpdateContactInfoEmailViewModel.Factory
    }
}

/**
 * Casts the receiver to ContactInfoActivity, so any other Context, including a ContextWrapper
 * around the activity, throws ClassCastException.
 */
internal val Context.viewModelFactoryProvider: ContactInfoActivity.ViewModelFactoryProvider
    get() = EntryPointAccessors.fromActivity(this as ContactInfoActivity)

/**
 * The email modal's view model, made by the assisted factory of [viewModelFactoryProvider]. It is
 * kept per back stack entry, so the arguments of its first creation stay in force.
 */
@Composable
internal fun updateContactInfoEmailViewModel(
    currentEmail: String,
    emailType: EmailType,
): UpdateContactInfoEmailViewModel {
    val factory = LocalContext.current.viewModelFactoryProvider.updateContactInfoEmailViewModelFactory()
    return viewModel { factory.create(currentEmail, emailType) }
}

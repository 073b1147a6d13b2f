/*
 * Builds the signup navigation graph as a composable function object that holds the controller,
 * activity and coroutine scope. The graph opens on the signup form, whose campaign_code argument
 * comes from the activity, and also holds the existing-member screen. Each destination's content
 * is another closure that gets these same objects.
 */
package se.sj.android.signup

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import kotlinx.coroutines.CoroutineScope
import se.sj.android.signup.signup.SignupDestination

internal class SignupActivitySignupNavigationClosure1x2(
    private val navController: NavHostController,
    private val activity: SignupActivity,
    private val coroutineScope: CoroutineScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The start destination string must equal the first composable route exactly, or NavHost
        // cannot resolve it.
        NavHost(
            navController = navController,
            startDestination = "signup?campaign_code={campaign_code}",
        ) {
            composable(
                route = "signup?campaign_code={campaign_code}",
                arguments = SignupDestination.arguments(activity.campaignCode),
                content = SignupActivitySignupNavigationClosure1x2x1x1(activity, coroutineScope, navController),
            )
            // This equals ExistingMemberDestination.route, and the two must stay equal for its
            // navigate call to land here.
            composable(
                route = "signup/existingMember",
                content = SignupActivitySignupNavigationClosure1x2x1x2(navController, coroutineScope, activity),
            )
        }
    }
}

/*
 * Supplies the composable content for the main signup destination by wiring SignupRoute's
 * callbacks to the activity and the nav controller. The Done callback finishes with
 * RESULT_CANCELED. A successful signup finishes with RESULT_OK and the token. The terms links open
 * their destinations from the activity, while the existing-member case navigates inside this nav
 * graph. The scope and back stack entry passed to invoke are not used.
 */
package se.sj.android.signup

import android.app.Activity
import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.sj.android.signup.existing_member.ExistingMemberDestination
import se.sj.android.signup.signup.DataProtectionTermsAndConditionsDestination
import se.sj.android.signup.signup.LoginTermsAndConditionsDestination
import se.sj.android.signup.signup.MembershipRulesDestination
import se.sj.android.signup.signup.SignupRoute

internal class SignupActivitySignupNavigationClosure1x2x1x1(
    private val activity: SignupActivity,
    private val coroutineScope: CoroutineScope,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        SignupRoute(
            campaignCode = activity.campaignCode,
            onDoneClicked = {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            },
            onLogScreenView = {
                coroutineScope.launch {
                    // Checked inside the launched coroutine on every screen view, so the logged
                    // name matches the login state at that moment: one name for logged-in users
                    // adding a membership, another for the SSN signup step.
                    if (activity.authManager.isLoggedIn()) {
                        activity.adobeAnalytics.logScreen("Account Client | Lägg till medlemskap befintligt konto")
                    } else {
                        activity.adobeAnalytics.logScreen("Signup | SSN")
                    }
                }
            },
            onDataProtectionLinkClicked = { DataProtectionTermsAndConditionsDestination.navigate(activity) },
            onDiscountLinkCLicked = { MembershipRulesDestination.navigate(activity) },
            onLoggedInDataProtectionLinkCLicked = { LoginTermsAndConditionsDestination.navigate(activity) },
            onSuccessfulSignup = { signupToken ->
                val intent = Intent().apply {
                    // The caller finds the token under this key only when the result is RESULT_OK.
                    // Choosing Done returns RESULT_CANCELED with no data.
                    putExtra(SignupActivity.SIGNUP_TOKEN_RESULT, signupToken)
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            },
            showExistingMember = { ExistingMemberDestination.navigate(navController) },
        )
    }
}

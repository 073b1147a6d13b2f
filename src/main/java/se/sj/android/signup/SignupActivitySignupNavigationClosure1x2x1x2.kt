/*
 * Supplies the composable content for the existing-member destination. Back pops the nav stack to
 * the previous signup screen. The forgot-password and login actions each finish the activity with
 * RESULT_OK and a single boolean extra, so the caller can tell which action was taken. The screen
 * view is logged on the coroutine scope held by the activity's composition.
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
import se.sj.android.signup.existing_member.ExistingMemberRoute

internal class SignupActivitySignupNavigationClosure1x2x1x2(
    private val navController: NavHostController,
    private val coroutineScope: CoroutineScope,
    private val activity: SignupActivity,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        ExistingMemberRoute(
            onNavigateBack = { navController.popBackStack() },
            onScreenViewAnalytics = {
                coroutineScope.launch {
                    activity.adobeAnalytics.logScreen("Signup Error | Befintligt konto")
                }
            },
            onForgotPassword = {
                val intent = Intent().apply {
                    // Both actions return RESULT_OK, the same code as a successful signup. The
                    // caller has to check which extra is present rather than rely on the result
                    // code.
                    putExtra(SignupActivity.RESET_PASSWORD, true)
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            },
            onLogin = {
                val intent = Intent().apply {
                    putExtra(SignupActivity.LOGIN, true)
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            },
        )
    }
}

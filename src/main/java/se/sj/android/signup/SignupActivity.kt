/*
 * Hosts the signup flow as a Compose screen and returns its outcome to the caller as an activity
 * result. onCreate turns on edge-to-edge drawing and sets SignupNavigation as the content.
 * SignupNavigation applies the theme, re-applies the navigation bar scrim when dark mode changes,
 * and passes the nav controller, this activity and a composition-bound coroutine scope into the
 * Surface content. The companion object holds the result keys that callers read back, and the
 * campaign code is read lazily from the launching intent.
 */
package se.sj.android.signup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.toArgb
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics
import se.sj.android.msal.AuthManager
import se.sj.android.signup.signup.SignupViewModel
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class SignupActivity : Hilt_SignupActivity() {

    /**
     * Injected by Hilt during onCreate; the navigation content reads it through the activity to
     * log screen views.
     */
    @Inject
    lateinit var adobeAnalytics: AdobeAnalytics

    /**
     * Lets screen-view logging pick a screen name based on whether the user is already logged in.
     */
    @Inject
    lateinit var authManager: AuthManager

    /**
     * Read from the intent the first time it is used. It is null when the extra is missing,
     * including when createIntent was called without a code.
     */
    internal val campaignCode: String? by lazy {
        intent.getStringExtra(EXTRA_CAMPAIGN_CODE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the default bar styles so content draws behind the system bars from the start. The
        // effect inside SignupNavigation later replaces the navigation bar style with themed
        // scrims.
        enableEdgeToEdge()
        setContent {
            SignupNavigation()
        }
    }

    @Composable
    private fun SignupNavigation() {
        val navController = rememberNavController()
        val coroutineScope = rememberCoroutineScope()
        SJTheme {
            val isDarkTheme = isSystemInDarkTheme()
            // Keyed on isDarkTheme, so the effect runs again with the new scrim whenever the mode
            // flips. onDispose is empty because the next run overrides the style.
            DisposableEffect(isDarkTheme) {
                // Re-apply the navigation bar style whenever the dark mode setting changes
                enableEdgeToEdge(
                    navigationBarStyle = SystemBarStyle.auto(
                        lightScrim = SJPalette.surfaceContainerLowest.lightColor.toArgb(),
                        darkScrim = SJPalette.surfaceContainerLowest.darkColor.toArgb(),
                    ) { isDarkTheme },
                )
                onDispose {}
            }
            // The coroutine scope is remembered in this composition, so logging coroutines
            // launched through it are cancelled when the content leaves composition.
            Surface(
                content = SignupActivitySignupNavigationClosure1x2(navController, this@SignupActivity, coroutineScope),
            )
        }
    }

    companion object {
        /**
         * SIGNUP_TOKEN_RESULT carries the token after a successful signup. LOGIN and
         * RESET_PASSWORD are boolean extras set to true. All three come back with RESULT_OK.
         */
        const val SIGNUP_TOKEN_RESULT = "SIGNUP_TOKEN_RESULT"
        const val LOGIN = "LOGIN"
        const val RESET_PASSWORD = "RESET_PASSWORD"
        const val EXTRA_CAMPAIGN_CODE = "se.sj.android.intent.extra.CAMPAIGN_CODE"

        fun createIntent(context: Context, campaignCode: String? = null) =
            Intent(context, SignupActivity::class.java).apply {
                putExtra(EXTRA_CAMPAIGN_CODE, campaignCode)
            }
    }

    interface ViewModelFactoryProvider {
        fun signupViewModelFactory(): SignupViewModel.Factory
    }
}

/*
 * Shows the login migration flow as a Compose screen and turns its outcome into the hosting
 * activity's result. Closing sets RESULT_CANCELED. A finished migration sets RESULT_OK with the
 * isMSAL flag and email extras. Both paths finish the activity. The screen's launch callback logs
 * a screen view to analytics on a coroutine tied to the composition.
 */
package se.sj.android.login_migration

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.sj.android.fagus.analytics.logging.adobe.AdobeAnalytics
import se.sj.android.ui.compose.theme.SJPalette
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class LoginMigrationFragment : Hilt_LoginMigrationFragment() {

    @Inject lateinit var adobeAnalytics: AdobeAnalytics

    companion object {
        const val LAST_USED_EMAIL_PARAMETER = "lastUsedEmail.parameter"

        /**
         * Puts the email, which may be null, into the arguments bundle so it is kept when the
         * fragment is recreated.
         */
        fun newInstance(lastUsedEmail: String?): LoginMigrationFragment {
            val fragment = LoginMigrationFragment()
            val args = Bundle()
            args.putString(LAST_USED_EMAIL_PARAMETER, lastUsedEmail)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        // Turns on edge-to-edge with default bar styles before composing. The themed styles below
        // replace these once composition runs.
        requireActivity().enableEdgeToEdge()

        setContent {
            val scope = rememberCoroutineScope()
            SJTheme {
                val isDarkTheme = isSystemInDarkTheme()
                // Keyed on the dark-theme flag, so the bar styles are reapplied whenever the
                // system theme changes. The status bar stays transparent and the navigation bar
                // takes the palette's lowest surface color for the current theme.
                DisposableEffect(isDarkTheme) {
                    requireActivity().enableEdgeToEdge(
                        statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT) { isDarkTheme },
                        navigationBarStyle = SystemBarStyle.auto(
                            SJPalette.surfaceContainerLowest.lightColor.toArgb(),
                            SJPalette.surfaceContainerLowest.darkColor.toArgb(),
                        ) { isDarkTheme }
                    )
                    // Nothing needs undoing. The effect exists only to rerun when its key changes.
                    onDispose {}
                }

                LoginMigrationRoute(
                    onCloseScreen = {
                        requireActivity().setResult(Activity.RESULT_CANCELED)
                        requireActivity().finish()
                    },
                    onResult = ::returnMigrationResult,
                    onLaunch = {
                        scope.launch {
                            // Runs in the composition's scope, so the call is cancelled if the
                            // screen leaves composition first.
                            adobeAnalytics.logScreen("login | migration status check")
                        }
                    },
                )
            }
        }
    }

    /**
     * Public for tests. Hands the outcome back to whoever started the activity and then closes it.
     */
    @VisibleForTesting
    fun returnMigrationResult(
        isMSAL: Boolean,
        email: String,
    ) {
        // The result must be set before finish so that the caller receives it.
        requireActivity().setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra(LoginMigrationActivity.IS_MSAL_PARAMETER, isMSAL)
                .putExtra(LoginMigrationActivity.EMAIL_PARAMETER, email)
        )
        requireActivity().finish()
    }
}

/*
 * Hosts the remarks screens for one station, identified by a location code in the launching
 * intent. Without the code it finishes at once. Otherwise a Compose navigation host starts on the
 * station's remark list, where tapping a remark opens its details by id string, and closing
 * details goes back. The list's view model gets the location code at construction through its
 * assisted factory.
 */
package se.sj.android.features.remarks.station

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.DisposableEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import se.sj.android.fagus.common.navigation.screen
import se.sj.android.features.remarks.RemarkDetailsDestination
import se.sj.android.features.remarks.RemarksRoute
import se.sj.android.features.remarks.remarkDetailsScreen
import se.sj.android.sjmg.model.Remark
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class StationRemarksActivity : Hilt_StationRemarksActivity() {

    /**
     * Read fresh from the intent extras on every access, so it is null when the extra is absent or
     * was put as null, which createIntent allows.
     */
    private val locationCode: String?
        get() = this.intent?.extras?.getString(EXTRAS_LOCATION_CODE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no location code there is nothing to show, so the activity closes before any
        // content is set.
        if (locationCode == null) {
            finish()
            return
        }
        enableEdgeToEdge()
        setContent {
            val navController = rememberNavController()
            SJTheme {
                val darkTheme = isSystemInDarkTheme()
                // Keyed on the dark-theme flag, so the transparent status bar style is applied
                // again whenever the system theme changes.
                DisposableEffect(darkTheme) {
                    enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
                    onDispose {}
                }
                NavHost(
                    navController = navController,
                    startDestination = "remarks",
                ) {
                    // The property is nullable, so it is checked again here even though onCreate
                    // already returned when it was null.
                    val code = locationCode
                    if (code != null) {
                        remarksScreen(
                            locationCode = code,
                            onRemarkClicked = { remark ->
                                RemarkDetailsDestination.navigate(
                                    navController,
                                    remark.id.toString(),
                                )
                            },
                            onFinish = { finish() },
                        )
                    }
                    // Registered without any condition; navigateUp returns from details to the
                    // remark list.
                    remarkDetailsScreen(onClose = { navController.navigateUp() })
                }
            }
        }
    }

    private fun NavGraphBuilder.remarksScreen(
        locationCode: String,
        onRemarkClicked: (Remark) -> Unit,
        onFinish: () -> Unit,
    ) {
        screen("remarks") {
            RemarksRoute(
                viewModel = hiltViewModel<StationRemarksViewModel, StationRemarksViewModel.Factory>(
                    creationCallback = { factory -> factory.create(locationCode = locationCode) },
                ),
                onRemarkClicked = onRemarkClicked,
                onFinish = onFinish,
            )
        }
    }

    companion object {

        const val EXTRAS_LOCATION_CODE = "location_code"

        /**
         * A null location code is still stored as the extra, but it makes onCreate finish at once.
         */
        fun createIntent(context: Context, locationCode: String?): Intent = Intent(context, StationRemarksActivity::class.java)
            .apply { putExtra(EXTRAS_LOCATION_CODE, locationCode) }
    }
}

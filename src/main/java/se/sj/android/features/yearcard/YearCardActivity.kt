/*
 * Hosts the year card feature in a Compose activity. Hilt injects analytics and a navigator, and
 * onCreate switches to edge-to-edge drawing before installing a navigation host wrapped in
 * SJTheme. The navigation callbacks read the card number from the intent extra that createIntent
 * sets.
 */
package se.sj.android.features.yearcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import com.google.accompanist.navigation.animation.rememberAnimatedNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.sj.android.analytics.SJAnalytics
import se.sj.android.core.Navigator
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class YearCardActivity : Hilt_YearCardActivity() {

    @Inject lateinit var analytics: SJAnalytics

    @Inject lateinit var appNavigator: Navigator

    /**
     * Lazy, so the extra is read only on first use, when the intent exists; if the extra is
     * absent, the !! makes that first read throw.
     */
    internal val cardNumber: String by lazy { intent.getStringExtra("se.sj.android.intent.extra.DISCOUNT_CARD_NUMBER")!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draw edge to edge, behind the system bars
        @Suppress("DEPRECATION")
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent { YearCardNavigation() }
    }

    @Composable
    private fun YearCardNavigation() {
        // Remembered, so the same controller survives recomposition.
        val navController = rememberAnimatedNavController()
        SJTheme(content = YearCardActivityYearCardNavigationClosure(navController, this))
    }

    companion object {
        /**
         * Stores the number under the same key that cardNumber later reads.
         */
        fun createIntent(context: Context, discountCardNumber: String) = Intent(context, YearCardActivity::class.java).apply {
            putExtra("se.sj.android.intent.extra.DISCOUNT_CARD_NUMBER", discountCardNumber)
        }
    }

}

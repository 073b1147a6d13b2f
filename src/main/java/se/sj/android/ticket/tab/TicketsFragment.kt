/*
 * Hosts the tickets screen as a Compose view inside a Hilt-injected fragment, and on creation
 * matches the status bar icon style to the night-mode setting. The composable content receives
 * both the fragment and its ComposeView, so it can call the fragment's helpers: the analytics
 * event loggers, the renewal start date for a travel pass, and the launchers for the pass details
 * and purchase screens. The injected fields are lateinit, so reading one before Hilt has injected
 * it throws.
 */
package se.sj.android.ticket.tab

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import se.sj.android.core.Navigator
import se.sj.android.fagus.analytics.logging.Analytics
import se.sj.android.filesystem.FileProviderAccess
import se.sj.android.purchase.main.PurchaseActivity
import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.shared.travelpass.TravelPassAnalytics
import se.sj.android.ticket.travelpass_details.TravelPassDetailsActivity
import se.sj.android.ui.compose.theme.SJTheme

@AndroidEntryPoint
class TicketsFragment : Hilt_TicketsFragment() {

    companion object {
        fun newInstance(): TicketsFragment = TicketsFragment()
    }

    @Inject
    lateinit var appNavigator: Navigator

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var fileProviderAccess: FileProviderAccess

    @Inject
    lateinit var travelPassAnalytics: TravelPassAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = requireActivity().window
        window?.decorView?.run {
            // True only when the night bit of uiMode is set; a missing resources or configuration
            // gives null, which the == true check turns into false.
            val isDarkModeAutoMode = context.resources?.configuration?.let { configuration ->
                configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES
            } == true
            // Masking keeps every other visibility flag: in night mode clearing the
            // light-status-bar bit gives light icons, otherwise setting it gives dark icons.
            systemUiVisibility =
                if (isDarkModeAutoMode) systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                else systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = requireContext().run {
        ComposeView(this).apply {
            setContent {
                // The closure gets the fragment and this ComposeView, giving the content access to
                // the helpers below.
                SJTheme(content = TicketsFragmentOnCreateViewClosure1x1x1(this@TicketsFragment, this@apply))
            }
        }
    }

    internal fun Analytics.logOnShowTravelMode(isActiveTravelModeJourney: Boolean) {
        logEvent("ticket_ticketScreen_showTravelMode", bundleOf("is_active_journey" to isActiveTravelModeJourney))
    }

    internal fun Analytics.logOnShowTrafficInfo() {
        logEvent("ticket_ticketScreen_showTrafficInfo")
    }

    internal fun Analytics.logOnChangeSeat(timeToDeparture: Long) {
        analytics.logEvent("tickets_change_seat", bundleOf("time_to_departure" to timeToDeparture))
    }

    /**
     * The day after validity ends, but never before today: ending yesterday gives today, ending
     * tomorrow gives the day after tomorrow, and no validity period gives today.
     */
    internal val TravelPass.newStartDate: LocalDate
        get() = validityPeriod?.second
            ?.plusDays(1)
            ?.toLocalDate()
            ?.coerceAtLeast(LocalDate.now())
            ?: LocalDate.now()

    /**
     * The details screen is keyed by the pass's card number, while purchase below uses its id.
     */
    internal fun startTravelPassDetailsActivity(context: Context, travelPass: TravelPass) {
        context.startActivity(TravelPassDetailsActivity.createIntent(context, travelPass.cardNumber))
    }

    internal fun navigateToPurchaseWithTravelPass(context: Context, travelPass: TravelPass) {
        context.startActivity(PurchaseActivity.createIntent(context, travelPass.id))
    }
}

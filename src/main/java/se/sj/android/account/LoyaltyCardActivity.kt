/*
 * Shows the logged-in customer's loyalty card in its own full-brightness screen and hosts
 * LoyaltyCardFragment. onCreate reads the card tier from AccountManager and picks a matching theme
 * overlay and status bar icon style. It applies both before the layout is inflated. The fragment
 * is added only on first creation.
 */
package se.sj.android.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowManager.LayoutParams
import androidx.appcompat.view.ContextThemeWrapper
import com.melsanor.apputils.appcompat.ui.getThemeBoolean
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import se.sj.android.R

/**
 * Standalone activity for displaying the loyalty card.
 */
@AndroidEntryPoint
class LoyaltyCardActivity : Hilt_LoyaltyCardActivity() {

    @Inject
    lateinit var accountManager: AccountManager

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LoyaltyCardActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Forces maximum screen brightness while this window is shown; it is set before
        // super.onCreate on the window's attributes.
        window.attributes.screenBrightness = LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        super.onCreate(savedInstanceState)
        title = ""

        val tier = accountManager.loyaltyCard?.tier
        // Must run before setContentView so the inflated views resolve attributes from the tier
        // overlay.
        setTheme(tier)

        setApplySystemWindowInsetsBottom(false)
        setContentView(R.layout.activity_loyalty_card)
        // After recreation the fragment manager restores the existing fragment, so replacing it
        // again would discard its state for a fresh instance.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, LoyaltyCardFragment.newInstance(), "fragment_loyalty_card")
                .commit()
        }
    }

    override fun getAnalyticsViewName(): String = "VIEW_LOYALTY_CARD"

    private fun setTheme(loyaltyCardTier: String?) {
        // A null tier and any unrecognised tier both fall back to the Tier3 overlay; for example
        // "TIER_4" gets the Tier3 style.
        val style = when (loyaltyCardTier) {
            "TIER_1" -> R.style.ThemeOverlay_SJ2_LoyaltyCardFragment_Tier1
            "TIER_2" -> R.style.ThemeOverlay_SJ2_LoyaltyCardFragment_Tier2
            "TIER_3" -> R.style.ThemeOverlay_SJ2_LoyaltyCardFragment_Tier3
            null -> R.style.ThemeOverlay_SJ2_LoyaltyCardFragment_Tier3 // TODO Crash instead when tier is null?
            else -> R.style.ThemeOverlay_SJ2_LoyaltyCardFragment_Tier3 // TODO Log without crash instead?
        }

        setTheme(style)
        // Reads windowLightStatusBar through a wrapper themed with the chosen overlay, so the
        // status bar flag follows the tier style rather than the activity's base theme.
        setLightStatusBar(ContextThemeWrapper(this, style).getThemeBoolean(R.attr.windowLightStatusBar))
    }

    private fun setLightStatusBar(lightStatusBar: Boolean) {
        val decorView = window.decorView
        if (lightStatusBar) {
            // OR sets only the light status bar bit and keeps every other system UI flag; the AND
            // with the inverse below clears only that bit.
            decorView.systemUiVisibility = decorView.systemUiVisibility or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else if (!lightStatusBar) {
            decorView.systemUiVisibility = decorView.systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}

/*
 * Shows a YearCardFragment built from the card number that createIntent puts in the intent extra,
 * and lets the light status-bar flag be switched on the window. The fragment is added only on
 * first creation.
 */
package se.sj.android.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import se.sj.android.BaseActivity
import se.sj.android.R

class YearCardActivity : BaseActivity() {
    override fun getAnalyticsViewName(): String? = "VIEW_DISCOUNT_DETAIL"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_year_card)
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) {
            val cardNumber = intent.getStringExtra(KEY_DISCOUNT_CARD_NUMBER)
            val fragment = cardNumber?.let { YearCardFragment.newInstance(it) }
            // If the extra is missing, fragment is null and the !! throws.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment!!, "fragment_year_card").commit()
        }
    }

    fun setLightStatusBar(lightStatusBar: Boolean) {
        val decorView = window.decorView
        // Sets or clears only the light-status-bar bit, keeping the other system UI flags.
        if (lightStatusBar) {
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else if (!lightStatusBar) {
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    companion object {

        private const val KEY_DISCOUNT_CARD_NUMBER = "se.sj.android.intent.extra.DISCOUNT_CARD_NUMBER"

        fun createIntent(context: Context, discountCardNumber: String): Intent {
            return Intent(context, YearCardActivity::class.java)
                    .putExtra(KEY_DISCOUNT_CARD_NUMBER, discountCardNumber)
        }
    }
}

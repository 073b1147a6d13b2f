/*
 * Hosts a single fragment for one journey in an order, taking both ids from the launching intent,
 * and closes itself when the toolbar's home button is pressed.
 */
package se.sj.android.intravelmode.basic

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.AppBarLayout

import se.sj.android.BaseActivity
import se.sj.android.R

class BasicInTravelModeActivity : BaseActivity() {

    override fun getAnalyticsViewName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basic_in_travel_mode)
        commonInitToolbar(findViewById<Toolbar>(R.id.toolbar)!!, findViewById<AppBarLayout>(R.id.app_bar))

        // On recreation the fragment manager restores the existing fragment, so it is only added
        // on first creation, and commitNow makes it present before onCreate returns.
        if (savedInstanceState == null) {
            val orderId = intent.getStringExtra("se.sj.android.intent.extra.ORDER_ID")
            val journeyId = intent.getStringExtra("se.sj.android.intent.extra.JOURNEY_ID")

            val fragment = BasicIntravelModeFragment.newInstance(orderId!!, journeyId!!)
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, "fragment")
                .commitNow()
        }
    }

    /**
     * Items other than home return false rather than reaching the base class handler.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when {
        item.itemId == android.R.id.home -> {
            finish()
            true
        }
        else -> false
    }
}

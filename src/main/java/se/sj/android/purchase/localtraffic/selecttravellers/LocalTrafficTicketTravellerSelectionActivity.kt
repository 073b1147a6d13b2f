/*
 * Hosts the local traffic traveller selection fragment. Callers get its intent through
 * createIntent, which sends them to the purchase disruption screen instead when remote config
 * reports the API as down. The PurchaseParameter travels as an intent extra and is handed to the
 * fragment when the activity is first created.
 */
package se.sj.android.purchase.localtraffic.selecttravellers

import android.content.Context
import android.content.Intent
import android.os.Bundle

import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.RemoteConfig
import se.sj.android.purchase.PurchaseDisruptionActivity
import se.sj.android.purchase.PurchaseParameter

class LocalTrafficTicketTravellerSelectionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fast_track_purchase)

        // Read on every create, but only used when there is no saved state.
        val parameter = intent.getParcelableExtra<PurchaseParameter>("se.sj.android.extra.PARAMETER")

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only the first time.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(
                            R.id.fragment_container,
                            LocalTrafficTicketTravellerSelectionFragment.newInstance(parameter!!),
                            "fragment"
                    )
                    .commit()
        }
    }

    override fun getAnalyticsViewName(): String? {
        return null
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context, parameter: PurchaseParameter): Intent {
            return if (apiIsDown(context)) {
                PurchaseDisruptionActivity.createIntent(context)
            } else {
                Intent(context, LocalTrafficTicketTravellerSelectionActivity::class.java)
                        .putExtra("se.sj.android.extra.PARAMETER", parameter)
            }
        }

        private fun apiIsDown(context: Context): Boolean {
            val sjComponent = SJApplication.getSjComponent(context)
            return sjComponent.getRemoteConfig().sjApiStatus == RemoteConfig.ApiStatus.DOWN
        }
    }
}

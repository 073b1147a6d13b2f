/*
 * Hosts the local-traffic ticket purchase screen. createIntent builds the launch intent, or sends
 * callers to PurchaseDisruptionActivity when remote config reports the SJ API as down. onCreate
 * reads the PurchaseParameter extra back and places LocalTrafficTicketPurchaseFragment in the
 * container.
 */
package se.sj.android.purchase.localtraffic.purchaseticket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.RemoteConfig
import se.sj.android.purchase.PurchaseDisruptionActivity
import se.sj.android.purchase.PurchaseParameter

class LocalTrafficTicketPurchaseActivity : BaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_fast_track_purchase)

		// The !! below fails if the extra is absent; createIntent is what puts it there under this
		// same key.
		val purchaseParameter = intent.getParcelableExtra<PurchaseParameter>("se.sj.android.extra.PARAMETER")
		// Only on first creation; after recreation the fragment manager restores the fragment
		// tagged "fragment", and replacing it would drop its state.
		if (savedInstanceState == null) {
			supportFragmentManager
				.beginTransaction()
				.replace(R.id.fragment_container, LocalTrafficTicketPurchaseFragment.newInstance(purchaseParameter!!), "fragment")
				.commit()
		}
	}

	override fun getAnalyticsViewName(): String? = null

	companion object {

		@JvmStatic
		fun createIntent(context: Context, parameter: PurchaseParameter): Intent {
			return when {
				// The API status is checked only when the intent is built, not again in onCreate.
				apiIsDown(context) -> PurchaseDisruptionActivity.createIntent(context)
				else -> Intent(context, LocalTrafficTicketPurchaseActivity::class.java)
						.putExtra("se.sj.android.extra.PARAMETER", parameter)
			}
		}

		private fun apiIsDown(context: Context): Boolean {
			return SJApplication.getSjComponent(context)
				.getRemoteConfig()
				.sjApiStatus == RemoteConfig.ApiStatus.DOWN
		}
	}
}

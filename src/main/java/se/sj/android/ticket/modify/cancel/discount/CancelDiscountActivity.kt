/*
 * Hosts the discount cancellation screen. The caller builds an intent carrying a
 * CancelDiscountParameter. Each onCreate starts cancel-journey booking analytics, and on first
 * creation the activity places a CancelDiscountFragment built from that parameter into its
 * container.
 */
package se.sj.android.ticket.modify.cancel.discount

import android.content.Context
import android.content.Intent
import android.os.Bundle

import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics

class CancelDiscountActivity : BaseActivity() {

    override fun getAnalyticsViewName() = "VIEW_CANCEL_DISCOUNT"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_cancel_tickets)
        SJApplication.getAnalytics(this).beginBooking(SJAnalytics.BookingMode.CancelJourney)

        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val cancelDiscountParameter: CancelDiscountParameter? = intent.getParcelableExtra(EXTRA_PARAMETER)

            supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, CancelDiscountFragment.newInstance(cancelDiscountParameter!!), "fragment_cancel_ticket")
                .commit()
        }
    }

    companion object {
        private const val EXTRA_PARAMETER = "se.sj.android.extra.PARAMETER"

        /**
         * The extra key is private, so this is how callers supply the parameter that onCreate
         * reads back.
         */
        @JvmStatic
        fun createIntent(context: Context, parameter: CancelDiscountParameter): Intent {
            return Intent(context, CancelDiscountActivity::class.java)
                .putExtra(EXTRA_PARAMETER, parameter)
        }
    }
}

/*
 * Hosts the ticket-cancel flow. createIntent packs a cart token, a journey id and a disruption
 * flag into extras, and onCreate reads them back. It then starts an analytics booking in either
 * disruption or normal cancel mode and places a CancelTicketFragment in the container. The same
 * flag picks the analytics view name.
 */
package se.sj.android.ticket.modify.cancel.ticket

import android.content.Context
import android.content.Intent
import android.os.Bundle

import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics

class CancelTicketActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun createIntent(
            context: Context,
            cartToken: String,
            serviceGroupId: String,
            disrupted: Boolean
        ): Intent = Intent(context, CancelTicketActivity::class.java)
            .putExtra("se.sj.android.intent.extra.CART_TOKEN", cartToken)
            .putExtra("se.sj.android.intent.extra.JOURNEY_ID", serviceGroupId)
            .putExtra("se.sj.android.intent.EXTRA_IS_DISRUPTED", disrupted)
    }

    /**
     * The flag is read from the intent on every access, and a missing extra counts as not
     * disrupted.
     */
    private val isDisrupted: Boolean get() = intent.getBooleanExtra("se.sj.android.intent.EXTRA_IS_DISRUPTED", false)

    override fun getAnalyticsViewName() = when {
        isDisrupted -> "VIEW_CANCEL_TICKET_DISTURBANCE"
        else -> "VIEW_CANCEL_TICKET"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val cartToken = intent.getStringExtra("se.sj.android.intent.extra.CART_TOKEN")
        val serviceGroupId = intent.getStringExtra("se.sj.android.intent.extra.JOURNEY_ID")
        // This call sits outside the savedInstanceState check, so a booking begins again each time
        // the activity is recreated.
        SJApplication.getAnalytics(this).beginBooking(
            if (isDisrupted) SJAnalytics.BookingMode.DisruptionCancelJourney else
            SJAnalytics.BookingMode.CancelJourney
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel_tickets)

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing fragment and a new one would stack on top. The !! means
        // both extras must be present, or this throws.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    CancelTicketFragment.newInstance(
                        cartToken!!,
                        serviceGroupId!!,
                        isDisrupted
                    ),
                    "fragment_rebook_select_travellers"
                )
                .commit()
        }
    }
}

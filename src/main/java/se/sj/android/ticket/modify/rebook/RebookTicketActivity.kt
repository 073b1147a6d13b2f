/*
 * Hosts the rebook flow. createIntent packs the cart token, service group id and two flags into
 * extras, and onCreate reads them back. It then starts an analytics booking in disruption or
 * normal rebook mode and adds a RebookTicketFragment built from the same values. The disrupted
 * flag also picks the analytics view name.
 */
package se.sj.android.ticket.modify.rebook

import android.content.Context
import android.content.Intent
import android.os.Bundle

import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics

class RebookTicketActivity : BaseActivity() {

    /**
     * Both flags are read from the intent on every access and default to false when the extra is
     * absent.
     */
    private val isDisrupted: Boolean
        get() = intent.getBooleanExtra("se.sj.android.intent.EXTRA_IS_DISRUPTED", false)

    private val isUsingRebookValue: Boolean
        get() = intent.getBooleanExtra("se.sj.android.intent.EXTRA_IS_USING_REBOOK_VALUE", false)

    override fun getAnalyticsViewName(): String {
        return if (isDisrupted) {
            "VIEW_REBOOK_TICKET_DISTURBANCE"
        } else {
            "VIEW_REBOOK_TICKET"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val cartToken = intent.getStringExtra("se.sj.android.intent.extra.CART_TOKEN") ?: ""
        val journeyId = intent.getStringExtra("se.sj.android.intent.extra.JOURNEY_ID") ?: ""

        SJApplication.getAnalytics(this).beginBooking(
            if (isDisrupted) {
                SJAnalytics.BookingMode.DisruptionRebookJourney
            } else {
                SJAnalytics.BookingMode.RebookJourney
            }
        )

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel_tickets)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing one, so replacing it again would discard its restored state.
        if (savedInstanceState == null) {
            val fragment = RebookTicketFragment.newInstance(
                cartToken,
                journeyId,
                isDisrupted,
                isUsingRebookValue
            )
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.fragment_container,
                    fragment,
                    "fragment_rebook_select_travellers"
                )
                .commit()
        }
    }

    companion object {
        const val REQUEST_MODIFY_TICKET = 17937

        @JvmStatic
        fun createIntent(
            context: Context,
            cartToken: String,
            serviceGroupId: String,
            disrupted: Boolean,
            isUsingRebookValue: Boolean = false
        ): Intent {
            return Intent(context, RebookTicketActivity::class.java)
                .putExtra("se.sj.android.intent.extra.CART_TOKEN", cartToken)
                .putExtra("se.sj.android.intent.extra.JOURNEY_ID", serviceGroupId)
                .putExtra("se.sj.android.intent.EXTRA_IS_DISRUPTED", disrupted)
                .putExtra("se.sj.android.intent.EXTRA_IS_USING_REBOOK_VALUE", isUsingRebookValue)
        }
    }
}

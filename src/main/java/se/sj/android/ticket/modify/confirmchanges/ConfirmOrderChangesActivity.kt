/*
 * Screen that confirms changes to an order. It reads the parameter that createIntent stores in the
 * intent and picks a theme from that parameter's concrete type. It then hosts a
 * ConfirmOrderChangesFragment built from the same parameter.
 */
package se.sj.android.ticket.modify.confirmchanges

import android.content.Context
import android.content.Intent
import android.os.Bundle

import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import se.sj.android.ticket.modify.parameter.CancelDepartureParameter
import se.sj.android.ticket.modify.parameter.ModifyDepartureParameter
import se.sj.android.ticket.modify.parameter.ModifyOrderParameter

class ConfirmOrderChangesActivity : BaseActivity() {
    /**
     * The analytics view name is the PAY screen name with the current booking mode's prefix.
     */
    override fun getAnalyticsViewName(): String? =
        SJApplication.getAnalytics(this)
            .getBookingModePrefixedViewName("PAY")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra must be present, as createIntent puts it; otherwise the !! throws.
        val parameter = intent.getParcelableExtra<BaseModifyOrderParameter>("se.sj.android.extra.PARAMETER")!!
        // The when has no else branch, so it must cover every subtype. ModifyOrderParameter and
        // CancelDepartureParameter get the cancel-ticket theme, and ModifyDepartureParameter gets
        // the booking theme.
        val theme = when (parameter) {
            is ModifyOrderParameter -> R.style.Theme_SJ2_CancelTicket
            is CancelDepartureParameter -> R.style.Theme_SJ2_CancelTicket
            is ModifyDepartureParameter -> R.style.Theme_SJ2_Purchase_Book
        }
        // The theme is set before setContentView so that the inflated layout uses it.
        setTheme(theme)
        setContentView(R.layout.activity_cancel_tickets)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val intentParameter = intent.getParcelableExtra<BaseModifyOrderParameter>("se.sj.android.extra.PARAMETER")!!
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    ConfirmOrderChangesFragment.newInstance(intentParameter),
                    "fragment_cancel_ticket"
                )
                .commit()
        }
    }

    companion object {
        fun createIntent(context: Context, modifyData: BaseModifyOrderParameter): Intent =
            Intent(context, ConfirmOrderChangesActivity::class.java)
                .putExtra("se.sj.android.extra.PARAMETER", modifyData)
    }
}

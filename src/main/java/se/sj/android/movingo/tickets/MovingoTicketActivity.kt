/*
 * Hosts the Movingo ticket screen. createIntent stores the ticket id as an extra, and onCreate
 * reads it back to add MovingoTicketFragment to fragment_container.
 */
package se.sj.android.movingo.tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import se.sj.android.BaseActivity
import se.sj.android.R

class MovingoTicketActivity : BaseActivity() {

    override fun getAnalyticsViewName(): String = "VIEW_PURCHASE_DISCOUNT_START"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Forces the window to full brightness for as long as this activity is shown.
        window.attributes.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_movingo_ticket)

        // After recreation the fragment manager restores the existing fragment, so adding one only
        // on a fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(
                            R.id.fragment_container,
                            MovingoTicketFragment.newInstance(intent.getStringExtra("se.sj.android.intent.extra.TICKET_ID")!!)
                    )
                    .commitNow()
        }
    }

    companion object {

        /**
         * The extra key must match the one onCreate reads.
         */
        @JvmStatic
        fun createIntent(context: Context, ticketId: String): Intent =
                Intent(context, MovingoTicketActivity::class.java)
                        .putExtra("se.sj.android.intent.extra.TICKET_ID", ticketId)
    }
}

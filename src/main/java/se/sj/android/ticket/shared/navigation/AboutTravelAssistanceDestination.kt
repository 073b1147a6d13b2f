/*
 * Reads the travel assistance link from string resources and starts an ACTION_VIEW intent for it
 * from the given context, so whichever activity handles that URI opens it.
 */
package se.sj.android.ticket.shared.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

import se.sj.android.ticket.shared.R

object AboutTravelAssistanceDestination {

    fun navigate(context: Context) {
        val link = context.getString(R.string.tickets_ticketScreen_travelAssistanceCard_link)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        context.startActivity(intent)
    }
}

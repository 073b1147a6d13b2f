/*
 * Wraps a station name as multiride information with localized text.
 */
package se.sj.android.movingo.tickets

import android.content.Context
import se.sj.android.R

data class StationFeeInformation(
    val stationName: String,
) : MultirideInformation() {
    override fun getText(context: Context): CharSequence {
        // The name fills the string resource's format placeholder.
        return context.getString(R.string.general_discountInfoStationFee_text, stationName)
    }
}

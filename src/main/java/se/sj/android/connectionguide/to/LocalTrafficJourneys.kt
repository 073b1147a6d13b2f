/*
 * Holds a list of journeys, with EMPTY as a shared instance holding none.
 */
package se.sj.android.connectionguide.to

import com.melsanor.apputils.common.collect.ImmutableList

data class LocalTrafficJourneys(
        val journeys: ImmutableList<LocalTrafficJourney>
) {
    companion object {
        val EMPTY = LocalTrafficJourneys(ImmutableList.of())
    }
}

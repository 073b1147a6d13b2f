/*
 * Turns a Flow of Preferences into a Flow of Boolean, wrapping the collector in a new
 * ShouldEarnPointsFlowCollector on every collect.
 */
package se.sj.android.fagus.common

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShouldEarnPointsFlow(
    private val upstream: Flow<Preferences>,
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShouldEarnPointsFlowCollector(collector))
    }

}

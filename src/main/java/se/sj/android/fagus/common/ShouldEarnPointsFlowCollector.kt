/*
 * Maps each Preferences snapshot to the shouldEarnPoints flag: a stored false emits false, while a
 * stored true emits true.
 */
package se.sj.android.fagus.common

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ShouldEarnPointsFlowCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Preferences> {

    // A missing value counts as true.
    override suspend fun emit(value: Preferences) {
        collector.emit(value[Keys.shouldEarnPoints] != false)
    }

}

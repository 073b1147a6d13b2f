/*
 * Turns each emitted Preferences snapshot into its category type string and passes that on to the
 * wrapped collector.
 */
package se.sj.android.fagus.common

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MappedStringFlowCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Preferences> {

    // A missing category counts as an adult.
    override suspend fun emit(value: Preferences) {
        collector.emit(value[Keys.categoryType] ?: "ADULT")
    }

}

/*
 * Adapts a Flow of Preferences into a Flow of String by wrapping each downstream collector in
 * MappedStringFlowCollector.
 */
package se.sj.android.fagus.common

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedStringFlow(
    private val upstream: Flow<Preferences>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(MappedStringFlowCollector(collector))
    }

}

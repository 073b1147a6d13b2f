/*
 * A suspend function object that receives a collector of status values and only writes a debug log
 * line; it emits nothing to the collector.
 */
package se.sj.android.util

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Logs when collection of the status flow starts
internal class NewFragmentScopedLocationManagerObserveStatusClosure :
    suspend (FlowCollector<NewFragmentScopedLocationManager.Status>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NewFragmentScopedLocationManager.Status>) {
        Timber.d("Location: status flow start")
    }
}

package se.sj.android.util

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

// Logs when collection of the location flow starts
internal class NewFragmentScopedLocationManagerObserveLocationClosure : suspend (FlowCollector<Location>) -> Unit {
    /**
     * Emits nothing itself, so it only adds a log line when used as an onStart hook on the
     * location flow.
     */
    override suspend fun invoke(collector: FlowCollector<Location>) {
        Timber.d("Location: location flow start")
    }
}

/*
 * Logs the key when a timetable stream is subscribed and ignores the Disposable.
 */
package se.sj.android.api.services

import io.reactivex.disposables.Disposable

import timber.log.Timber

internal class FirebaseTrafficApiServiceCachingFilteringTimetableRetrievalHelperTimetableObservableClosure1x2(val key: Any) : (Disposable) -> Unit {
	override fun invoke(disposable: Disposable) {
		Timber.d("Timetable $key subscribed")
	}
}

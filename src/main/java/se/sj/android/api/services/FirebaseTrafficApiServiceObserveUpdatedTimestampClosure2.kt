/*
 * Logs which key a stream was subscribed for and ignores the Disposable.
 */
package se.sj.android.api.services

import io.reactivex.disposables.Disposable

import timber.log.Timber

internal class FirebaseTrafficApiServiceObserveUpdatedTimestampClosure2(val key: String) : (Disposable) -> Unit {
	override fun invoke(disposable: Disposable) {
		Timber.d("Key $key subscribed")
	}
}

package se.sj.android.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.toLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable

/**
 * Sets an observer for this [LiveData], as long as the [LiveData.observe] function. The only
 * difference is that the [Observer] instance returned from this function can be removed by
 * invoking [LiveData.removeObserver] at a later time. This is the equivalant to how [Observable]s
 * work in RxJava, where the returned [Disposable] - which is sort of similar to [Observer] - it can
 * be disposed at a later time to stop observing using [Disposable.dispose].
 */
fun <T: Any> LiveData<T>.observe(
        lifecycleOwner: LifecycleOwner,
        onObserver: (T?) -> Unit
): Observer<T> =
        Observer<T> {
            // The value is passed through as nullable even though T is non-null, matching what
            // LiveData may deliver.
            onObserver(it)
        }.also { observe(lifecycleOwner, it) }

fun <T> Observable<T>.toLiveData(
        backpressureStrategy: BackpressureStrategy = BackpressureStrategy.LATEST
): LiveData<T> = toFlowable(backpressureStrategy).toLiveData()

/**
 * Emits a pair whenever either source changes, always pairing the new value with the other
 * source's latest one.
 */
fun <A, B> LiveData<A>.combineLatest(b: LiveData<B>): LiveData<Pair<A, B>> {
    var latestA: A? = null
    var latestB: B? = null

    // Either value stays null until its source has emitted.
    return MediatorLiveData<Pair<A, B>>().apply {
        addSource(this@combineLatest) {
            latestA = it
            // Runs on every emission of this source, even if b has not emitted yet.
            value = latestA as A to latestB as B
        }
        addSource(b) {
            latestB = it
            value = latestA as A to latestB as B
        }
    }
}

inline fun <T> LiveData<T>.distinctUntilBy(
        crossinline check: (old: T?, new: T?) -> Boolean
): LiveData<T> = MediatorLiveData<T>().apply {
    addSource(this@distinctUntilBy) {
        // check receives the mediator's current value, which is null before the first accepted
        // emission. A value is forwarded only when check returns true.
        if (check(value, it)) value = it
    }
}

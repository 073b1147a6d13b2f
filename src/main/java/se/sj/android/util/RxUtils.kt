package se.sj.android.util

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.collect.toImmutableSet
import com.melsanor.apputils.common.util.Optional
import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.ObservableOperator
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import se.sj.android.util.rxjava.CompleteOnErrorIfNotEmptyObserver

/**
 * Helpers for building RxJava 2 chains.
 */
object RxUtils {

    /** Emissions become [Success] values and an error a final [Failure], see [WrapInResultTransformer]. */
    @JvmStatic
    fun <T> wrapInResult(): WrapInResultTransformer<T> = WrapInResultTransformer()

    /** An error after at least one value completes the stream, see [CompleteOnErrorIfNotEmptyObserver]. */
    @JvmStatic
    fun <T> completeOnErrorIfNotEmptyOperator(): ObservableOperator<T, T> =
        ObservableOperator { observer -> CompleteOnErrorIfNotEmptyObserver(observer) }

    /** For Maybe.to: the value as a present Optional, or an empty Optional when the Maybe completes empty. */
    @JvmStatic
    fun <T> optionalSingle(): Function<Maybe<T>, Single<Optional<T>>> =
        Function { maybe -> maybe.map<Optional<T>> { Optional.ofNullable(it) }.toSingle(Optional.Empty) }

    /**
     * Skips the upstream work, completing at once, while throttleIf holds and less than minInterval
     * has passed since the time timestampGetter gives. Both are read on each subscription.
     */
    @JvmStatic
    fun throttleCompletable(
        minInterval: Long,
        timeUnit: TimeUnit,
        timestampGetter: () -> Long,
        throttleIf: () -> Boolean
    ): CompletableTransformer = CompletableTransformer { upstream ->
        Completable.defer {
            if (throttleIf() && DateUtils.currentTimeMillis() - timestampGetter() < timeUnit.toMillis(minInterval)) {
                Completable.complete()
            } else {
                upstream
            }
        }
    }

    /** For flatMapMaybe: a null result of the mapper becomes an empty Maybe. */
    @JvmStatic
    fun <T, R : Any> maybeFromNullable(mapper: (T) -> R?): Function<T, Maybe<R>> =
        Function { value -> mapper(value)?.let { Maybe.just(it) } ?: Maybe.empty() }

    /** A value that arrives after the downstream is disposed goes to valueConsumer. */
    @JvmStatic
    @JvmOverloads
    fun <T> suppressDisposeSingle(valueConsumer: Consumer<in T>, errorConsumer: Consumer<in Throwable> = Consumer {}): SuppressDisposeTransformer<T> =
        SuppressDisposeTransformer(valueConsumer, errorConsumer, Action {})

    /** For Maybe.to: a Maybe that completes empty gives the value of defaultValue instead. */
    @JvmStatic
    fun <T> toSingle(defaultValue: () -> T): Function<Maybe<T>, Single<T>> =
        Function { maybe -> maybe.switchIfEmpty(Single.fromCallable(defaultValue)) }

    /** The values of a zip, cast to their common type. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> toList(values: Array<out Any?>): List<T> = values.map { it as T }

    /** For Observable.to: all values collected into an ImmutableList. */
    @JvmStatic
    fun <T> immutableList(): Function<Observable<T>, Single<ImmutableList<T>>> =
        Function { upstream -> upstream.toList().map { it.toImmutableList() } }

    /** For Observable.to: all values collected into an ImmutableSet. */
    @JvmStatic
    fun <T> immutableSet(): Function<Observable<T>, Single<ImmutableSet<T>>> =
        Function { upstream -> upstream.toList().map { it.toImmutableSet() } }

    @JvmStatic
    fun <T> immutableSet(capacityHint: Int): Function<Observable<T>, Single<ImmutableSet<T>>> =
        Function { upstream -> upstream.toList(capacityHint).map { it.toImmutableSet() } }

    /** Subscribes and ignores the result; only an error is passed on, to onError. */
    @JvmStatic
    fun fireAndForget(completable: Completable, onError: Consumer<in Throwable>) {
        completable.subscribe(Action {}, onError)
    }

    @JvmStatic
    fun fireAndForget(single: Single<*>, onError: Consumer<in Throwable>) {
        single.subscribe(Consumer {}, onError)
    }

    @JvmStatic
    fun fireAndForget(observable: Observable<*>, onError: Consumer<in Throwable>) {
        observable.subscribe(Consumer {}, onError)
    }
}

/** Subscribes and ignores the completion; only an error is passed on, to onError. */
inline fun Completable.fireAndForget(crossinline onError: (Throwable) -> Unit) {
    subscribe(Action {}, Consumer { onError(it) })
}

/** A transformer that drops every event that arrives after the downstream is disposed. */
@Suppress("UNCHECKED_CAST")
fun <T> suppressDispose(): SuppressDisposeTransformer<T> = SuppressDisposeTransformer.EMPTY as SuppressDisposeTransformer<T>

/** Emits value on subject unless it equals the subject's current value. */
fun <T : Any> onNextIfDistinct(subject: BehaviorSubject<T>, value: T) {
    if (subject.value != value) {
        subject.onNext(value)
    }
}

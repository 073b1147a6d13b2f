/*
 * Gives Maybe shorthand operators for converting to a Single of Optional and for choosing which
 * scheduler delivers results downstream.
 */
package se.sj.android.extensions

import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import se.sj.android.util.RxUtils

fun <T> Maybe<T>.toOptionalSingle(): Single<Optional<T>> =
	to(RxUtils.optionalSingle())

/**
 * Uses EnsureMainThreadScheduler rather than AndroidSchedulers, unlike observeOnMain below.
 */
fun <T> Maybe<T>.ensureObserveOnMain(): Maybe<T> =
	observeOn(EnsureMainThreadScheduler)

fun <T> Maybe<T>.observeOnMain() = observeOn(AndroidSchedulers.mainThread())

fun <T> Maybe<T>.observeOnIO() = observeOn(Schedulers.io())

fun <T> Maybe<T>.observeOnComputation() = observeOn(Schedulers.computation())

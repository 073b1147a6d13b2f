package com.melsanor.apputils.rxjava.util

import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Converts a nullable value to a [Maybe] that is empty when the value is null.
 */
fun <T> T?.toMaybe(): Maybe<T> = if (this == null) Maybe.empty() else Maybe.just(this)

/** Converts a value to a [Single]. */
fun <T : Any> T.toSingle(): Single<T> = Single.just(this)

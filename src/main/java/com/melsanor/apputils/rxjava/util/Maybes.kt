package com.melsanor.apputils.rxjava.util

import io.reactivex.Maybe
import io.reactivex.subjects.MaybeSubject

/**
 * Subscribes right away, so the upstream runs once however many later subscribers there are, and
 * late subscribers get the cached result.
 */
fun <T> Maybe<T>.subscribeAndMakeHot(): Maybe<T> = MaybeSubject.create<T>().also { subscribe(it) }

fun <T : Any> Maybe<T>.suppressDispose(
    onDisposedSuccess: (T) -> Unit = {},
    onDisposedComplete: () -> Unit = {},
    onDisposedError: (Throwable) -> Unit = {}
): Maybe<T> = SuppressDisposeMaybe(this, onDisposedSuccess, onDisposedComplete, onDisposedError)

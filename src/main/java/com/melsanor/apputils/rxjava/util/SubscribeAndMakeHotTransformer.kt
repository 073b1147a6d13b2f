/*
 * Bundles the subscribeAndMakeHot extensions into one transformer for compose on Completable,
 * Maybe and Single. Applying it subscribes to the upstream at once, as the Single version does by
 * feeding a SingleSubject that caches the result for later subscribers.
 */
package com.melsanor.apputils.rxjava.util

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

class SubscribeAndMakeHotTransformer<T>: CompletableTransformer, MaybeTransformer<T, T>, SingleTransformer<T, T> {
    override fun apply(upstream: Completable): CompletableSource = upstream.subscribeAndMakeHot()

    override fun apply(upstream: Maybe<T>): MaybeSource<T> = upstream.subscribeAndMakeHot()

    override fun apply(upstream: Single<T>): SingleSource<T> = upstream.subscribeAndMakeHot()
}

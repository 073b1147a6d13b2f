package com.melsanor.apputils.rxjava.util

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.functions.Function

/**
 * Hands back what it is given: as a [Function] the item, as a [SingleTransformer] the upstream
 * itself.
 */
class Identity<T> : Function<T, T>, SingleTransformer<T, T> {
  override fun apply(t: T & Any): T = t

  override fun apply(upstream: Single<T>): SingleSource<T> = upstream
}

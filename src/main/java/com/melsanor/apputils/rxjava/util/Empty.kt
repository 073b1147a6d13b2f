/*
 * A single no-op object usable as a Runnable, Action, Consumer or BiConsumer; every callback
 * ignores its arguments.
 */
package com.melsanor.apputils.rxjava.util

import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer

internal object Empty : Runnable, Action, Consumer<Any>, BiConsumer<Any, Any> {
  override fun run() {
  }

  override fun accept(t: Any) {
  }

  override fun accept(t1: Any, t2: Any) {
  }
}

/*
 * Holds a coroutine context that must never contain a Job, plus a nullable scope that subclasses
 * create and clear over the presenter lifecycle.
 */
package com.melsanor.apputils.common.mvp

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * An abstract presenter extension that wraps coroutines.
 */
internal abstract class BaseCoroutinesExtension(
  context: CoroutineContext
) : BasePresenter.Extension<BasePresenter<*, *>> {

  internal var scope: CoroutineScope? = null

  var context: CoroutineContext = context
    set(value) {
      require(value[Job] == null) {
        "Contexts cannot contain a job"
      }
      // The context can be swapped only while scope is null, that is, between a subclass clearing
      // the scope and creating it again.
      check(scope == null) {
        "You cannot switch contexts while the scope is active"
      }
      field = value
    }

  init {
    require(context[Job] == null) {
      "Contexts cannot contain a job"
    }
  }

}

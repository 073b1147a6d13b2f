package com.melsanor.apputils.common.mvp

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * An extension that provides a coroutine scope while the presenter is attached. The scope is cancelled when
 * the presenter is detached.
 */
internal class AttachedCoroutinesExtension(
  context: CoroutineContext = defaultPresenterContext
) : BaseCoroutinesExtension(context) {

  /**
   * The key to install and get this extension.
   */
  companion object Key : BasePresenter.Extension.Key<AttachedCoroutinesExtension>

  override val key: BasePresenter.Extension.Key<*>
    get() = Key

  override fun BasePresenter<*, *>.onAttach() {
    // A fresh SupervisorJob per attach lets one child failure leave its siblings running, and lets
    // the scope be cancelled as a whole on detach.
    scope = CoroutineScope(context + SupervisorJob())
  }

  override fun BasePresenter<*, *>.onDetach() {
    // Cancelling ends every coroutine launched while attached; clearing the scope then allows the
    // context setter to be used again.
    checkNotNull(scope).cancel()
    scope = null
  }

}

/*
 * Keeps each presenter's extension list: install adds an extension under a unique key and replays
 * the lifecycle calls it missed, get finds one by key, uninstall calls onUninstalled before
 * removing it, and getOrInstall installs the default only when get finds nothing.
 */
@file:JvmName("BasePresenterKt")

package com.melsanor.apputils.common.mvp

import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Installs the given extension, attaching and starting it right away if the presenter already is.
 */
fun <P : BasePresenter<*, *>> P.install(extension: BasePresenter.Extension<in P>) {
  // Keys are compared with ==, which for object keys is identity; a duplicate key throws before
  // the list changes.
  if (extensions?.find { it.key == extension.key } != null) {
    throw IllegalArgumentException("Extension with key ${extension.key} is already registered")
  }
  (extensions ?: CopyOnWriteArrayList<BasePresenter.Extension<BasePresenter<*, *>>>().also {
    // The list is created on first install; because it is copy-on-write, installing or removing
    // during a lifecycle forEach does not disturb that loop.
    extensions = it
  }).add(extension as BasePresenter.Extension<BasePresenter<*, *>>)

  with(extension) { this@install.onInstalled() }

  // Catch-up order: on an attached, started presenter this runs onInstalled, then onAttach, then
  // onStart; onRestoreState is not replayed.
  if (isAttached) {
    with(extension) { this@install.onAttach() }
  }

  if (isStarted) {
    with(extension) { this@install.onStart() }
  }
}

/**
 * Uninstall the given extension by key.
 */
fun <E : BasePresenter.Extension<*>> BasePresenter<*, *>.uninstall(
  key: BasePresenter.Extension.Key<E>
) {
  get(key)?.let { found ->
    val ext = found as BasePresenter.Extension<BasePresenter<*, *>>
    // The default onUninstalled throws UnsupportedOperationException, so the remove below is
    // skipped and the extension stays installed.
    with(ext) { this@uninstall.onUninstalled() }
    extensions?.remove(ext)
  }
}

fun <E : BasePresenter.Extension<*>> BasePresenter<*, *>.get(key: BasePresenter.Extension.Key<E>): E? {
  return extensions?.firstOrNull { it.key == key } as E?
}

/**
 * Get or install the given extension by key.
 */
inline fun <P : BasePresenter<*, *>, E : BasePresenter.Extension<in P>> P.getOrInstall(
  key: BasePresenter.Extension.Key<E>,
  default: () -> E
): E =
  get(key) ?: default().also { install(it) }

/**
 * Each dispatcher uses with to make the extension the dispatch receiver, so the member extension
 * functions declared in Extension can be called on the presenter.
 */
@Suppress("NOTHING_TO_INLINE")
internal inline fun dispatchOnStart(
  presenter: BasePresenter<*, *>,
  ext: BasePresenter.Extension<in BasePresenter<*, *>>
) {
  with(ext) { presenter.onStart() }
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun dispatchOnStop(
  presenter: BasePresenter<*, *>,
  ext: BasePresenter.Extension<in BasePresenter<*, *>>
) {
  with(ext) { presenter.onStop() }
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun dispatchOnAttach(
  presenter: BasePresenter<*, *>,
  ext: BasePresenter.Extension<in BasePresenter<*, *>>
) {
  with(ext) { presenter.onAttach() }
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun dispatchOnDetach(
  presenter: BasePresenter<*, *>,
  ext: BasePresenter.Extension<in BasePresenter<*, *>>
) {
  with(ext) { presenter.onDetach() }
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun dispatchOnRestoreState(
  presenter: BasePresenter<*, *>,
  ext: BasePresenter.Extension<in BasePresenter<*, *>>,
  savedInstanceState: Bundle?
) {
  with(ext) { presenter.onRestoreState(savedInstanceState) }
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun dispatchOnSaveInstanceState(
  presenter: BasePresenter<*, *>,
  ext: BasePresenter.Extension<in BasePresenter<*, *>>,
  outState: Bundle
) {
  with(ext) { presenter.onSaveInstanceState(outState) }
}

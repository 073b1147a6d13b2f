package com.melsanor.apputils.common.mvp

import android.os.Bundle
import android.os.Parcelable

/**
 * A basic implementation of the [Presenter] interface.
 */
abstract class BasePresenter<V : PresenterView, out M : PresenterModel> protected constructor(
  /**
   * The model attached to this presenter.
   */
  @JvmField protected val model: M
) : Presenter<V> {

  private var _view: V? = null
  var isStarted: Boolean = false
    private set

  /**
   * The view attached to this presenter.
   *
   * @throws IllegalStateException if the presenter is not attached.
   */
  val view: V
    get() = _view ?: throw IllegalStateException("View is not attached")

  /**
   * @return `true` if the presenter is attached.
   */
  val isAttached: Boolean
    get() = _view != null

  private var isRestored = false

  /**
   * The installed extensions, or `null` if none has been installed yet.
   */
  internal var extensions: MutableList<Extension<BasePresenter<*, *>>>? = null

  final override fun attach(view: V) {
    // Attaching twice would replace the view without detaching extensions, so it is rejected.
    if (isAttached) throw IllegalStateException("The presenter is already attached")

    _view = view
    // Each attach requires a fresh restoreState before start, even with a null state.
    isRestored = false

    // Extensions run before the presenter's own onAttach so that what they provide, such as a
    // coroutine scope, is ready there.
    extensions?.forEach { dispatchOnAttach(this, it) }

    onAttach()
  }

  /**
   * Called when the presenter is attached to a view. The underlying view instance can be obtained via the [view] method.
   */
  protected open fun onAttach() {}

  /**
   * Restores the state after [attach] and before [start].
   *
   * @param savedState state returned by the previous call to [createSavedState].
   */
  final override fun restoreState(savedState: Parcelable?) {
    if (!isAttached) throw IllegalStateException("Cannot restore state without being attached")
    if (isStarted) throw IllegalStateException("Cannot restore state in a started presenter")
    if (isRestored) throw IllegalStateException("State has already been restored")
    isRestored = true

    // createSavedState always returns a Bundle, so only a Bundle or null can be passed back here.
    require(savedState == null || savedState is Bundle)

    extensions?.forEach {
      dispatchOnRestoreState(this, it, savedState as Bundle?)
    }
  }

  final override fun start() {
    if (!isAttached) throw IllegalStateException("Cannot start without being attached")
    if (isStarted) throw IllegalStateException("The presenter is already started")
    // Enforced order per view: attach, restoreState, start, then stop and detach.
    if (!isRestored) throw IllegalStateException("restoreState was not called prior to starting the presenter")

    // The flag is set before extensions run, so an extension installed during start is started by
    // install itself.
    isStarted = true

    extensions?.forEach { dispatchOnStart(this, it) }

    onStart()
  }

  /**
   * Called when the presenter is started, after the extensions have been started.
   */
  protected open fun onStart() {}

  /**
   * Called when the presenter is stopped, after the extensions have been stopped.
   */
  protected open fun onStop() {}

  final override fun stop() {
    if (!isStarted) throw IllegalStateException("The presenter is already stopped")

    // The flag is cleared before extensions stop, so an extension installed during stop is not
    // started.
    isStarted = false

    extensions?.forEach { dispatchOnStop(this, it) }

    onStop()
  }

  final override fun createSavedState(): Parcelable? {
    // A Bundle is returned even with no extensions, so restoreState always receives a non-null
    // state after a save.
    val state = Bundle()
    extensions?.forEach { dispatchOnSaveInstanceState(this, it, state) }
    return state
  }

  final override fun detach() {
    // A started presenter must be stopped first so extensions see onStop before onDetach.
    if (isStarted) throw IllegalStateException("Cannot detach a started presenter")
    if (!isAttached) throw IllegalStateException("The presenter is already detached")

    _view = null

    extensions?.forEach { dispatchOnDetach(this, it) }

    onDetach()
  }

  /**
   * Called when the presenter is detached from a view. The underlying view instance can no longer be obtained via
   * [view].
   */
  protected open fun onDetach() {}

  /**
   * Extension to the presenter lifecycle. Simple [Key]-based storage is provided.
   */
  interface Extension<in P : BasePresenter<*, *>> {

    /**
     * An object that represents the key this extension is stored with.
     */
    val key: Key<*>

    /**
     * Called when this extension is installed on a presenter.
     */
    fun P.onInstalled() {}

    /**
     * Called when this extension is uninstalled from a presenter. Not supported by every extension.
     */
    fun P.onUninstalled() {
      // Uninstall calls this before removing the extension, so the exception leaves the extension
      // installed.
      throw UnsupportedOperationException("This extension ($this) cannot be uninstalled")
    }

    /**
     * Called within [BasePresenter.attach], before the call to [BasePresenter.onAttach].
     */
    fun P.onAttach() {}

    /**
     * Restore the state of this presenter extension into the presenter.
     */
    fun P.onRestoreState(
      savedInstanceState: Bundle?
    ) {
    }

    /**
     * Called within [BasePresenter.start], before the call to [BasePresenter.onStart].
     */
    fun P.onStart() {}

    /**
     * Called within [BasePresenter.stop], before the call to [BasePresenter.onStop].
     */
    fun P.onStop() {}

    /**
     * Write all the state for this extension.
     */
    fun P.onSaveInstanceState(
      outState: Bundle
    ) {
    }

    /**
     * Called within [BasePresenter.detach], before the call to [BasePresenter.onDetach].
     */
    fun P.onDetach() {}

    /**
     * A type safe key to store information in a presenter.
     */
    interface Key<in E : Extension<*>>
  }

  companion object {

    private var basePresenterSetup: List<(BasePresenter<*, *>) -> Unit> = emptyList()

    fun defaultSetup(setup: (BasePresenter<*, *>) -> Unit) {
      // The same lambda is added only once; order of registration is the order applied to every
      // new presenter.
      if (setup !in basePresenterSetup) {
        basePresenterSetup = when {
          basePresenterSetup.isEmpty() -> listOf(setup)
          else -> basePresenterSetup + setup
        }
      }
    }
  }

  init {
    // Runs for every presenter at construction, before subclass initializers, so registered setups
    // can install default extensions.
    basePresenterSetup.forEach { it(this) }
  }
}

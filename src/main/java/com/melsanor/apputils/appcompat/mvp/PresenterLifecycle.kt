@file:JvmName("PresenterLifecycle")

package com.melsanor.apputils.appcompat.mvp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryOwner
import com.melsanor.apputils.common.mvp.Presenter
import com.melsanor.apputils.common.mvp.PresenterView

/**
 * Helper method to more easily set up presenter lifecycles. It makes an educational guess as to
 * what `lifecycle` argument would be expected to include in the [Lifecycle] and [SavedStateRegistry]
 * objects. If they should be different, then the other overload can be used and objects sourced
 * explicitly (i.e. `view.bindPresenterToLifecycle(presenter, activity.lifecycle, activity.savedStateRegistry)`).
 *
 * `detach()` is called when the lifecycle is destroyed. The moment `detach()` is invoked, any
 * reference to the view may be useless at best and a memory leak at worst.
 *
 * This method stores the saved presenter state under `savedStateKey`
 * (by default `com.melsanor.apputils.PRESENTER_STATE`), meaning that it might clash with
 * other presenters bound with the same key.
 *
 * @param presenter             The presenter to bind
 * @param lifecycle             The lifecycle of this view. For example, Fragment.lifecycle
 * @param savedStateKey         The state registry key where the presenter state will be stored.
 * @see bindToLifecycle
 */
fun <V, P : Presenter<in V>> V.bindPresenterToLifecycle(
    presenter: P,
    lifecycle: Lifecycle = this.lifecycle,
    savedStateKey: String = DEFAULT_SAVED_PRESENTER_STATE_KEY
): Unit where V : PresenterView, V : SavedStateRegistryOwner {
    // The lifecycle defaults to the view's own lifecycle, and the registry always comes from the
    // view itself.
    presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, savedStateKey)
}

/**
 * Helper method to more easily set up presenter lifecycles. It makes an educational guess as to
 * what `savedStateRegistry` argument would be expected, to include in the [Lifecycle] and
 * [SavedStateRegistry] objects. If they should be different, then the other overload can be used
 * and objects sourced explicitly (i.e.
 * `view.bindPresenterToLifecycle(presenter, activity.lifecycle, activity.savedStateRegistry)`).
 *
 * `detach()` is called when the lifecycle is destroyed. The moment `detach()` is invoked, any
 * reference to the view may be useless at best and a memory leak at worst.
 *
 * This method stores the saved presenter state under `savedStateKey`
 * (by default `com.melsanor.apputils.PRESENTER_STATE`), meaning that it might clash with
 * other presenters bound with the same key.
 *
 * @param presenter             The presenter to bind
 * @param savedStateRegistry    This view's save state registry. For example, Fragment.savedStateRegistry.
 * @param savedStateKey         The state registry key where the presenter state will be stored.
 * @see bindToLifecycle
 */
fun <V, P : Presenter<in V>> V.bindPresenterToLifecycle(
    presenter: P,
    savedStateRegistry: SavedStateRegistry,
    savedStateKey: String = DEFAULT_SAVED_PRESENTER_STATE_KEY
): Unit where V : PresenterView, V : LifecycleOwner {
    // Here the lifecycle always comes from the view, while the registry is supplied by the caller.
    presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, savedStateKey)
}

/**
 * `detach()` is called when the lifecycle is destroyed. The moment `detach()` is invoked, any
 * reference to the view may be useless at best and a memory leak at worst.
 *
 * This method stores the saved presenter state under `savedStateKey`
 * (by default `com.melsanor.apputils.PRESENTER_STATE`), meaning that it might clash with
 * other presenters bound with the same key.
 *
 * @param presenter             The presenter to bind
 * @param view                  The view to link to the presenter
 * @param lifecycle             The lifecycle of this view. For example, Fragment.lifecycle
 * @param savedStateKey         The state registry key where the presenter state will be stored.
 * @see bindToLifecycle
 */
fun <V : PresenterView, P : Presenter<in V>> SavedStateRegistryOwner
        .bindPresenterToLifecycle(
    presenter: P,
    view: V,
    lifecycle: Lifecycle = this.lifecycle,
    savedStateKey: String = DEFAULT_SAVED_PRESENTER_STATE_KEY
): Unit = presenter.bindToLifecycle(view, lifecycle, savedStateRegistry, savedStateKey)

/**
 * `detach()` is called when the lifecycle is destroyed. The moment `detach()` is invoked, any
 * reference to the view may be useless at best and a memory leak at worst.
 *
 * This method stores the saved presenter state under `savedStateKey`
 * (by default `com.melsanor.apputils.PRESENTER_STATE`), meaning that it might clash with
 * other presenters bound with the same key.
 *
 * @param presenter             The presenter to bind
 * @param lifecycle             The lifecycle of this view. For example, Fragment.lifecycle
 * @param savedStateRegistry    This view's save state registry. For example, Fragment.savedStateRegistry.
 * @param savedStateKey         The state registry key where the presenter state will be stored.
 * @see bindToLifecycle
 */
fun <V : PresenterView, P : Presenter<in V>> V
        .bindPresenterToLifecycle(
    presenter: P,
    lifecycle: Lifecycle,
    savedStateRegistry: SavedStateRegistry,
    savedStateKey: String = DEFAULT_SAVED_PRESENTER_STATE_KEY
): Unit = presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, savedStateKey)

/**
 * `detach()` is called when the lifecycle is destroyed. The moment `detach()` is invoked, any
 * reference to the view may be useless at best and a memory leak at worst.
 *
 * This method stores the saved presenter state under `savedStateKey`
 * (by default `com.melsanor.apputils.PRESENTER_STATE`), meaning that it might clash with
 * other presenters bound with the same key.
 *
 * @param presenter             The presenter to bind
 * @param view                  The view to link to the presenter
 * @param savedStateRegistry    This view's save state registry. For example, Fragment.savedStateRegistry.
 * @param savedStateKey         The state registry key where the presenter state will be stored.
 * @see bindToLifecycle
 */
fun <V : PresenterView, P : Presenter<in V>> LifecycleOwner
        .bindPresenterToLifecycle(
    presenter: P,
    view: V,
    savedStateRegistry: SavedStateRegistry,
    savedStateKey: String = DEFAULT_SAVED_PRESENTER_STATE_KEY
): Unit = presenter.bindToLifecycle(view, lifecycle, savedStateRegistry, savedStateKey)

/**
 * `detach()` is called when the lifecycle is destroyed. The moment `detach()` is invoked, any
 * reference to the view may be useless at best and a memory leak at worst.
 *
 * This method stores the saved presenter state under `savedStateKey`
 * (by default `com.melsanor.apputils.PRESENTER_STATE`), meaning that it might clash with
 * other presenters bound with the same key.
 *
 * @param view                  The view to link to the presenter
 * @param lifecycle             The lifecycle of this view. For example, Fragment.lifecycle
 * @param savedStateRegistry    This view's save state registry. For example, Fragment.savedStateRegistry.
 * @param savedStateKey         The state registry key where the presenter state will be stored.
 */
fun <V : PresenterView, P : Presenter<in V>> P
        .bindToLifecycle(
    view: V,
    lifecycle: Lifecycle,
    savedStateRegistry: SavedStateRegistry,
    savedStateKey: String = DEFAULT_SAVED_PRESENTER_STATE_KEY
) {
    // The observer is added to the lifecycle and is never removed here. Adding it after creation
    // replays the missed events, so attach and restore still run.
    lifecycle.addObserver(
        LifecyclePresenterObserver(
            this,
            view,
            savedStateRegistry,
            savedStateKey
        )
    )
}

package com.melsanor.apputils.common.mvp

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The default Coroutine context used for presenter attach/detach/start/stop. On Android this defaults to [Dispatchers.Main.immediate].
 */
var defaultPresenterContext: CoroutineContext = Dispatchers.Main.immediate

// -- presenter attach/detach -------------------------------------------------------------------------------

/**
 * Coroutine context of the presenter's attached lifecycle.
 *
 * @see [attachedScope]
 */
var BasePresenter<*, *>.attachedContext: CoroutineContext
    get() = getOrInstall(AttachedCoroutinesExtension.Key) { AttachedCoroutinesExtension() }.context
    set(value) {
        // Installs the extension on first access, so setting the context before attach takes
        // effect for the next attached scope.
        getOrInstall(AttachedCoroutinesExtension.Key) { AttachedCoroutinesExtension() }.context = value
    }

/**
 * Coroutine scope which is available while this presenter is attached.
 *
 * @throws IllegalStateException If this presenter is not currently attached.
 */
val BasePresenter<*, *>.attachedScope: CoroutineScope
    get() = getOrInstall(AttachedCoroutinesExtension.Key) { AttachedCoroutinesExtension() }.scope
            ?: throw IllegalStateException("The presenter is not attached")

// -- presenter start/stop -------------------------------------------------------------------------------

/**
 * The Coroutine context of the presenter's started lifecycle.
 *
 * @see [startedScope]
 */
var BasePresenter<*, *>.startedContext: CoroutineContext
    get() = getOrInstall(StartedCoroutinesExtension.Key) { StartedCoroutinesExtension() }.context
    set(value) {
        // Same lazy install as attachedContext; the setter works even if the started extension was
        // never read before.
        getOrInstall(StartedCoroutinesExtension.Key) { StartedCoroutinesExtension() }.context = value
    }

/**
 * Coroutine scope which is available while this presenter is started.
 *
 * @throws IllegalStateException If this presenter is not currently started.
 */
val BasePresenter<*, *>.startedScope: CoroutineScope
    get() = getOrInstall(StartedCoroutinesExtension.Key) { StartedCoroutinesExtension() }.scope ?: throw IllegalStateException("The presenter is not started")


/**
 * Suspends until this presenter is started.
 *
 * @see [Presenter.start]
 */
suspend fun BasePresenter<*, *>.awaitStarted() {
    // Installs the started extension if absent, so awaiting works even when no startedScope was
    // requested earlier.
    getOrInstall(StartedCoroutinesExtension.Key) { StartedCoroutinesExtension() }.awaitStarted()
}

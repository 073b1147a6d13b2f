package com.melsanor.apputils.common.mvp

import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.melsanor.apputils.common.concurrent.isOnMainThread

import java.util.concurrent.CopyOnWriteArrayList

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A Presenter extension that provides a [CoroutineScope] when the presenter is started that is cancelled when
 * it is stopped.
 */
internal class StartedCoroutinesExtension(
    context: CoroutineContext = defaultPresenterContext
) : BaseCoroutinesExtension(context) {

    companion object Key : BasePresenter.Extension.Key<StartedCoroutinesExtension>

    override val key: BasePresenter.Extension.Key<*>
        get() = Key

    override fun BasePresenter<*, *>.onStart() {
        // SupervisorJob keeps one failed child from cancelling the rest of this started scope.
        scope = CoroutineScope(context + SupervisorJob())

        // We take the continuations list and start every entry by resuming them
        pendingContinuations.also {
            pendingContinuations = null
        }?.forEach {
            it.resume(Unit)
        }
    }

    override fun BasePresenter<*, *>.onStop() {
        // onStop without a matching onStart throws here, because scope is null.
        checkNotNull(scope).cancel()
        scope = null
    }

    // using CopyOnWriteArrayList in case remove is called within the loop
    private var pendingContinuations: CopyOnWriteArrayList<Continuation<Unit>>? = null

    /**
     * Suspends until onStart is called if onStop was called after.
     *
     * WARNING: This method should never be called on a background thread otherwise it creates a race condition
     */
    suspend internal fun awaitStarted() {
        if (!isOnMainThread()) {
            ThreadUtils.implementation.logWrongThreadError(
                "Calling awaitStarted on a background thread could lead to race conditions"
            )
        }

        // A non-null scope means the presenter is started, so there is nothing to wait for.
        if (scope != null) return

        suspendCancellableCoroutine<Unit> { continuation ->
            val list = pendingContinuations ?: CopyOnWriteArrayList<Continuation<Unit>>().also {
                pendingContinuations = it
            }
            list.add(continuation)
            // A cancelled waiter is dropped so onStart never resumes it; the copy-on-write list
            // tolerates this removal during the resume loop.
            continuation.invokeOnCancellation { pendingContinuations?.remove(continuation) }
        }

        // Check again after being resumed
        awaitStarted()
    }
}

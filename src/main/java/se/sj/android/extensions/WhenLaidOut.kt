package se.sj.android.extensions

import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

/**
 * The listener itself holds the predicate; a null reference means disposed. It stays attached
 * until the predicate returns false.
 */
private class WhenLaidOut<T : View>(
    view: T,
    predicate: (T) -> Boolean
) : AtomicReference<((T) -> Boolean)?>(predicate), ViewTreeObserver.OnGlobalLayoutListener, Disposable {
    private val view = AtomicReference(view)

    override fun onGlobalLayout() {
        val view = view.get() ?: return
        val predicate = get() ?: return
        if (!predicate(view)) dispose()
    }

    override fun dispose() {
        set(null)
        // getAndSet makes removal happen once even if dispose is called repeatedly or
        // concurrently.
        view.getAndSet(null)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    override fun isDisposed(): Boolean =
        get() === null
}

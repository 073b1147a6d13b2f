package se.sj.android.extensions

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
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

/**
 * Runs [action] once the view is laid out: at once when it already is, otherwise after the next
 * layout pass. Disposing the result before then cancels it.
 */
fun <T : View> T.whenLaidOut(action: (T) -> Unit): Disposable {
    if (ViewCompat.isLaidOut(this)) {
        action(this)
        return Disposables.disposed()
    }
    val listener = WhenLaidOut(this) { view ->
        action(view)
        false
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
    return listener
}

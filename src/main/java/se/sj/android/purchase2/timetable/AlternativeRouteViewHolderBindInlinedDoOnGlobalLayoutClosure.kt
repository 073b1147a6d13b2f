/*
 * Forwards each global layout of view to the holder's listener as long as it is not canceled, and
 * follows the view across window attachment. Attaching registers it with the view's current
 * ViewTreeObserver, and detaching unregisters it. cancel removes both the attach-state and the
 * layout listener.
 */
package se.sj.android.purchase2.timetable

import android.view.View
import android.view.ViewTreeObserver
import com.melsanor.apputils.common.concurrent.Cancelable

class AlternativeRouteViewHolderBindInlinedDoOnGlobalLayoutClosure(private val view: View, private val holder: AlternativeRouteViewHolder)
    : ViewTreeObserver.OnGlobalLayoutListener, View.OnAttachStateChangeListener, Cancelable
{
    override var isCanceled: Boolean = false
    // The cached observer can die after detach, so onViewAttachedToWindow and removeVtoListener
    // re-read it from the view.
    private var vto: ViewTreeObserver = view.getViewTreeObserver()

    override fun cancel()
    {
        // The flag makes cancel act only once; later calls do nothing.
        if (!isCanceled) {
            view.removeOnAttachStateChangeListener(this)
            removeVtoListener()
            isCanceled = true
        }
    }

    override fun onGlobalLayout()
    {
        if (!isCanceled) {
            holder.listener.onAlternativeRouteLaidOut(view)
        }
    }

    override fun onViewDetachedFromWindow(v: View)
    {
        removeVtoListener()
    }

    override fun onViewAttachedToWindow(v: View)
    {
        vto = v.viewTreeObserver
        if (!isCanceled) {
            vto.addOnGlobalLayoutListener(this)
        }
    }

    private fun removeVtoListener()
    {
        // Get a new VTO if the old one has died.
        if (!vto.isAlive) {
            vto = view.viewTreeObserver
        }
        vto.removeOnGlobalLayoutListener(this)
    }
}

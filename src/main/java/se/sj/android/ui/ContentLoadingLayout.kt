// Stand-in for the loading layout that the checkout layouts name; behaves as ContentLoadingProgressBar does, for a whole layout.
package se.sj.android.ui

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.FrameLayout

private const val MIN_DELAY = 500L

private const val MIN_SHOW_TIME = 500L

/**
 * A layout shown while content loads: [show] makes it visible only after [MIN_DELAY] ms, and once
 * shown it stays for at least [MIN_SHOW_TIME] ms.
 */
class ContentLoadingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var startTime = -1L
    private var postedHide = false
    private var postedShow = false
    private var dismissed = false

    private val delayedHide = Runnable {
        postedHide = false
        startTime = -1L
        visibility = GONE
    }

    private val delayedShow = Runnable {
        postedShow = false
        if (!dismissed) {
            startTime = SystemClock.uptimeMillis()
            visibility = VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(delayedHide)
        removeCallbacks(delayedShow)
    }

    fun hide() {
        dismissed = true
        removeCallbacks(delayedShow)
        postedShow = false
        val shownTime = SystemClock.uptimeMillis() - startTime
        if (startTime == -1L || shownTime >= MIN_SHOW_TIME) {
            visibility = GONE
        } else if (!postedHide) {
            postDelayed(delayedHide, MIN_SHOW_TIME - shownTime)
            postedHide = true
        }
    }

    fun show() {
        startTime = -1L
        dismissed = false
        removeCallbacks(delayedHide)
        postedHide = false
        if (!postedShow) {
            postDelayed(delayedShow, MIN_DELAY)
            postedShow = true
        }
    }
}

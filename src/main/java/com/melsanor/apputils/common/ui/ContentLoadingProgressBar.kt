package com.melsanor.apputils.common.ui

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Milliseconds to wait before showing the progress bar.
 */
private const val MIN_DELAY = 500

private const val MIN_SHOW_TIME = 500

/**
 * A [ProgressBar] for content that may load quickly: [show] makes it visible only after
 * [MIN_DELAY] ms, so a quick load never flashes it, and once shown it stays for at least
 * [MIN_SHOW_TIME] ms, so it doesn't blink when [hide] follows soon after.
 */
class ContentLoadingProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs) {

    /** When the bar was made visible, or -1 while it isn't shown. */
    private var startTime = -1L
    private var postedHide = false
    private var postedShow = false
    private var dismissed = false

    private val delayedHide = ContentLoadingProgressBarSamJavaLangRunnableClosure0 {
        postedHide = false
        startTime = -1L
        visibility = GONE
    }

    private val delayedShow = ContentLoadingProgressBarSamJavaLangRunnableClosure0 {
        postedShow = false
        if (!dismissed) {
            startTime = SystemClock.uptimeMillis()
            visibility = VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks()
    }

    private fun removeCallbacks() {
        removeCallbacks(delayedHide)
        removeCallbacks(delayedShow)
    }

    /**
     * Hides the bar, at once if it has been shown long enough or never was, else once it has.
     */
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

    /**
     * Shows the bar after [MIN_DELAY] ms, unless [hide] is called before then.
     */
    fun show() {
        startTime = -1L
        dismissed = false
        removeCallbacks(delayedHide)
        postedHide = false
        if (!postedShow) {
            postDelayed(delayedShow, MIN_DELAY.toLong())
            postedShow = true
        }
    }
}

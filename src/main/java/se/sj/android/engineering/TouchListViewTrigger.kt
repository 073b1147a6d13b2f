package se.sj.android.engineering

import android.view.View
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import timber.log.Timber

/**
 * A generic touch view trigger that observes an ordered list of views, all clicks must follow in
 * the given order; if more than [thresholdMillis] pass between two clicks (compared in whole
 * seconds) the sequence starts over.
 */
class TouchListViewTrigger(
        private val views: List<View>,
        private val thresholdMillis: Int
) : ViewTrigger() {

    /**
     * Time of the last correct click in the sequence; null when no sequence is in progress.
     */
    private var lastTouchDownTime: LocalDateTime? = null
    private var nextExpectedTouchedViewIndex: Int = 0

    init {
        for (view in views) {
            view.setOnClickListener {
                lastTouchDownTime?.let {
                    // Despite the name, thresholdMillis is compared with elapsed whole seconds, so
                    // a value of 3 allows gaps of up to just under 4 s.
                    if (ChronoUnit.SECONDS.between(it, LocalDateTime.now()) > thresholdMillis) {
                        lastTouchDownTime = null
                        nextExpectedTouchedViewIndex = 0
                        Timber.i("TouchListViewTrigger starting over, too long")
                    }
                }

                // A wrong view resets the sequence without counting as a first click, even when it
                // is views[0].
                if (it == views[nextExpectedTouchedViewIndex]) {
                    lastTouchDownTime = LocalDateTime.now()
                    nextExpectedTouchedViewIndex++
                    if (nextExpectedTouchedViewIndex == views.size) {
                        // Resets before firing, so the sequence can start over immediately after
                        // triggering.
                        lastTouchDownTime = null
                        nextExpectedTouchedViewIndex = 0
                        Timber.i("TouchListViewTrigger trigger")
                        trigger()
                    }
                } else {
                    lastTouchDownTime = null
                    nextExpectedTouchedViewIndex = 0
                }
            }
        }
    }
}

/*
 * Custom view that exposes the journey match as a drawable state, so a state-list drawable can
 * show a start, end or full match. It hides itself when there is no match.
 */
package se.sj.android.purchase2.timetable

import android.content.Context
import android.util.AttributeSet
import android.view.View

import se.sj.android.R
import se.sj.android.extensions.asViewVisibility

class MatchingJourneyIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var match: Match = Match.MATCH_NONE
        // Read from the View constructor before the field has been initialized
        get() = field ?: Match.MATCH_NONE
        set(value) {
            field = value
            visibility = (value != Match.MATCH_NONE).asViewVisibility
        }

    enum class Match {
        MATCH_START,
        MATCH_END,
        MATCH_ALL,
        MATCH_NONE,
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Three extra slots are requested, though at most one match state is merged.
        // mergeDrawableStates needs that room reserved in the array.
        val state = super.onCreateDrawableState(extraSpace + 3)
        when (match) {
            Match.MATCH_START -> mergeDrawableStates(state, STATE_MATCH_START)
            Match.MATCH_END -> mergeDrawableStates(state, STATE_MATCH_END)
            Match.MATCH_ALL -> mergeDrawableStates(state, STATE_MATCH_ALL)
            Match.MATCH_NONE -> {
                // nothing
            }
        }
        return state
    }

    companion object {
        /**
         * Each array holds one attribute, in the form mergeDrawableStates takes, so selectors can
         * react to match_start, match_end or match_all.
         */
        private val STATE_MATCH_START = intArrayOf(R.attr.match_start)
        private val STATE_MATCH_END = intArrayOf(R.attr.match_end)
        private val STATE_MATCH_ALL = intArrayOf(R.attr.match_all)
    }

}

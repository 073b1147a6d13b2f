package com.melsanor.apputils.appcompat.ui

import com.melsanor.apputils.appcompat.R

/**
 * Property interface for views whose content can be expanded or collapsed.
 * [EXPANDED_STATE_SET] holds the drawable state for the expanded state.
 */
interface Expandable {
    var isExpanded: Boolean

    companion object {
        /**
         * Drawable state set to merge into a view's state while it is expanded.
         */
        val EXPANDED_STATE_SET = intArrayOf(R.attr.state_expanded)
    }
}

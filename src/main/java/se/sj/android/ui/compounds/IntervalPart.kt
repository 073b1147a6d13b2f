/*
 * Names the two ends of a time interval a user can pick.
 */
package se.sj.android.ui.compounds

enum class IntervalPart {
    START, END
}

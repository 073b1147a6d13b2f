/*
 * Callback that receives a weekday and its new checked state whenever one toggles.
 */
package se.sj.android.ui.compounds

interface OnDayCheckChangeListener {
    fun onDayChecked(day: Day, checked: Boolean)
}

/*
 * The splash should show only when wanted and not already shown.
 */
package se.sj.android.purchase2.timetable

data class MaybeShowDisturbanceSplashData(val hasShown: Boolean = false, val shouldShow: Boolean = false) {
    fun showSplash(): Boolean = !hasShown && shouldShow
}

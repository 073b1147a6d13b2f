/*
 * Holds the two string values reported for the planned disturbance popup.
 */
package se.sj.android.purchase2.planneddisturbance

class AnalyticsParams {
    companion object {
        const val DISTURBANCES_POPUP_CONTINUE = "continue"
        const val DISTURBANCES_POPUP_NOT_SHOW_AGAIN = "do_not_show_again"
    }
}

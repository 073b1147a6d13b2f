/*
 * Holds the analytics view name constants for the year card page, the resplus ticket view and the
 * info banner details.
 */
package se.sj.android.features.yearcard.analytics

class AnalyticsViewNames {
    companion object {
        const val MYPAGE_YEAR_CARD = "my page - year card"
        const val RESPLUS_TICKET_INFO_BANNER = "resplus ticket - info banner details"
        const val YEARCARD_RESPLUS_TICKET = "year card - resplus ticket"
    }
}

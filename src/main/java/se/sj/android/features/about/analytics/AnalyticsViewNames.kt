/*
 * Holds the screen-name strings passed to analytics when help screens are shown. The rating screen
 * uses the feedback name.
 */
package se.sj.android.features.about.analytics

class AnalyticsViewNames {
    companion object {
        const val HELP_DATA_POLICY = "help - data policy"
        const val HELP_SETTINGS = "help - settings"
        const val HELP_FEEDBACK = "help - feedback"
        const val HELP_DATA_POLICY_REQUEST = "help - data policy rights"
        const val HELP_TRAVEL_CONDITIONS = "help - travel conditions"
    }
}

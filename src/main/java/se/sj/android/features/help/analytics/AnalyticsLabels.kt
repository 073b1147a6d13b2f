/*
 * Labels attached to help analytics events, such as the yes or no answer feedback sent by
 * AnswerFragment.
 */
package se.sj.android.features.help.analytics

class AnalyticsLabels {
    companion object {
        const val HELP_CALL_BUTTON = "call"
        const val HELP_CHAT_BUTTON = "chat"
        const val HELP_EMAIL_BUTTON = "email"
        const val HELP_ANSWER_FEEDBACK_POSITIVE = "yes"
        const val HELP_ANSWER_FEEDBACK_NEGATIVE = "no"
    }
}

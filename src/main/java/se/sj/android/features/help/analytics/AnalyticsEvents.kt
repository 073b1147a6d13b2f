/*
 * Event action names for help analytics. AnswerFragment sends HELP_ANSWER_FEEDBACK as a
 * LegacyEvent action, paired with a label from AnalyticsLabels.
 */
package se.sj.android.features.help.analytics

class AnalyticsEvents {
    companion object {
        const val HELP_CONTACT_OPTION_SELECT = "help_contact_option_select"
        const val HELP_ANSWER_FEEDBACK = "help_answer_feedback"
        const val HELP_CHAT_END = "help_chat_end"
        const val HELP_CHAT_QUEUE_START = "help_chat_queue_start"
        const val HELP_CHAT_CONVERSATION_START = "help_chat_conversation_start"
        const val HELP_CHAT_ERROR = "help_chat_error"
    }
}

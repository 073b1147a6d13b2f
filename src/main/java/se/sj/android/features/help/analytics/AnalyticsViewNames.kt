/*
 * Screen names reported to analytics when help screens are shown. AnswerFragment passes
 * HELP_ANSWER to viewDisplayed on every resume, so returning to that screen logs it again.
 */
package se.sj.android.features.help.analytics

class AnalyticsViewNames {
    companion object {
        const val HELP_OVERVIEW = "help - start"
        const val HELP_QUESTIONS = "help - faq"
        const val HELP_ANSWER = "help - faq - answer"
        const val HELP_CONTACT = "help - contact topic"
        const val HELP_RELATED_QUESTIONS = "help - suggested answers"
        const val HELP_PICK_CONTACT = "help - select contact option"
        const val HELP_CHAT_QUEUE = "help - chat - queue"
        const val HELP_CHAT_DIALOG = "help - chat - conversation"
        const val HELP_TRAVELLER_RIGHTS ="help - traveller rights"
    }
}

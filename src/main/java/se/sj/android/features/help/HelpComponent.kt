/*
 * Exposes the help feature's object graph to its screens. Each screen asks this interface for its
 * subcomponent builder, supplies its own inputs and injects itself, while the FAQ and chat
 * repositories and the help preferences can be fetched directly. AnswerFragment, for example,
 * finds it through ComponentProvider in onAttach and calls answerComponentBuilder().
 */
package se.sj.android.features.help

import se.sj.android.features.help.answer.AnswerComponent
import se.sj.android.features.help.api.HelpPreferences
import se.sj.android.features.help.chat.ChatComponent
import se.sj.android.features.help.contact.ContactComponent
import se.sj.android.features.help.contact.pick.PickContactComponent
import se.sj.android.features.help.contact.pick.other.OtherContactsComponent
import se.sj.android.features.help.contact.relatedquestions.RelatedQuestionsComponent
import se.sj.android.features.help.customerservice.CustomerServiceComponent
import se.sj.android.features.help.overview.OverviewComponent
import se.sj.android.features.help.questions.QuestionsComponent
import se.sj.android.features.help.questions.search.SearchComponent
import se.sj.android.features.help.repositories.ChatRepository
import se.sj.android.features.help.repositories.FAQRepository

interface HelpComponent {
    fun overviewComponentBuilder(): OverviewComponent.Builder
    fun questionsComponentBuilder(): QuestionsComponent.Builder
    fun answerComponentBuilder(): AnswerComponent.Builder
    fun pickContactComponentBuilder(): PickContactComponent.Builder
    fun contactComponentBuilder(): ContactComponent.Builder
    fun relatedQuestionsComponentBuilder(): RelatedQuestionsComponent.Builder
    fun customerServiceComponentBuilder(): CustomerServiceComponent.Builder
    fun chatComponentBuilder(): ChatComponent.Builder

    fun searchComponentBuilder(): SearchComponent.Builder
    fun otherContactsComponentBuilder(): OtherContactsComponent.Builder

    /**
     * The FAQ and chat repositories returned here are the FeatureHelpScope instances from
     * HelpModule, so any caller shares one instance with every screen built from the same
     * component.
     */
    fun getFaqRepository(): FAQRepository
    fun getChatRepository(): ChatRepository
    fun getHelpPreferences(): HelpPreferences
}

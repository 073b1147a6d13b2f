/*
 * Presenter contract for the questions screen, which QuestionsFragment calls on question taps,
 * list paging and its two contact-us buttons.
 */
package se.sj.android.features.help.questions

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.features.help.models.Question

interface QuestionsPresenter : Presenter<QuestionsView> {

    fun questionClicked(question: Question)
    fun loadMore()
    fun contactUsButtonClicked()
    fun noQuestionsContactUsButtonClicked()
}

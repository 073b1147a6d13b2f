/*
 * Actions that the fragment forwards from user taps: the contact-us button and picking one of the
 * listed questions.
 */
package se.sj.android.features.help.contact.relatedquestions

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.features.help.models.Question

interface RelatedQuestionsPresenter : Presenter<RelatedQuestionsView> {
    fun contactUsButtonPressed()
    fun questionPressed(question: Question)
}

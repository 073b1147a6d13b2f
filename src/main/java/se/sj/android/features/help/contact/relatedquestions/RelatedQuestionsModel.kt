/*
 * Data-source contract for the presenter: a single lookup that turns the user's search term into
 * an asynchronous SearchResult of questions.
 */
package se.sj.android.features.help.contact.relatedquestions

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Single
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.SearchResult

internal interface RelatedQuestionsModel : PresenterModel {
    fun getRelatedQuestions(term: String): Single<SearchResult<Question>>
}

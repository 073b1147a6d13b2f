/*
 * Contract the presenter uses to fetch one page of FAQ questions, given how many to skip and how
 * many to take, as an observable stream of search results.
 */
package se.sj.android.features.help.questions

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Observable
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.Resource
import se.sj.android.features.help.models.SearchResult

interface QuestionsModel : PresenterModel {
    fun getQuestions(skip: Int, take: Int): Observable<SearchResult<Resource<Question>>>
}

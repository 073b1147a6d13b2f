/*
 * Defines where the search presenter gets its results. The first page comes as a Single, further
 * pages as an Observable. Both are requested by term with skip and take offsets.
 */
package se.sj.android.features.help.questions.search

import com.melsanor.apputils.common.mvp.PresenterModel
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.Resource
import se.sj.android.features.help.models.SearchResult

interface SearchModel : PresenterModel {
	fun getQuestions(
		term: String,
		skip: Int,
		take: Int
	): Single<SearchResult<Resource<Question>>>

	fun getMoreQuestions(
		term: String,
		skip: Int,
		take: Int
	): Observable<SearchResult<Resource<Question>>>
}

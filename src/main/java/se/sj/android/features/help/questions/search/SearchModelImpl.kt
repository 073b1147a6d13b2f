/*
 * Fetches FAQ questions from the repository for a term and a skip and take window. Results arrive
 * on the main thread. The first page wraps each question in Resource.Success keyed by its id.
 * Further pages go through asResources with the same skip and take and come back as a stream.
 */
package se.sj.android.features.help.questions.search

import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import se.sj.android.features.help.api.parameters.QuestionsParameter
import se.sj.android.features.help.extensions.asResources
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.Resource
import se.sj.android.features.help.models.SearchResult
import se.sj.android.features.help.repositories.FAQRepository

class SearchModelImpl @Inject constructor(
	private val faqRepository: FAQRepository
) : SearchModel {

	override fun getQuestions(
		term: String,
		skip: Int,
		take: Int
	): Single<SearchResult<Resource<Question>>> =
		faqRepository.getQuestions(QuestionsParameter(term, skip, take))
			.observeOn(EnsureMainThreadScheduler)
			.map { result ->
				SearchResult(
					result.totalMatches,
					result.items.map { question -> Resource.Success(question.id, question) }
				)
			}

	override fun getMoreQuestions(
		term: String,
		skip: Int,
		take: Int
	): Observable<SearchResult<Resource<Question>>> =
		faqRepository.getQuestions(QuestionsParameter(term, skip, take))
			.asResources(skip, take)
			.observeOn(EnsureMainThreadScheduler)
}

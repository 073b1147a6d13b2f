/*
 * Converts SearchView.ViewData into adapter data, passing questions and totalMatches unchanged.
 */
package se.sj.android.features.help.questions.search

import se.sj.android.features.help.questions.adapter.QuestionsAdapter

internal fun SearchView.ViewData.asAdapterData() =
	QuestionsAdapter.Data(questions, totalMatches)

/*
 * Holds a search phrase and paging values (skip and take) for question queries.
 */
package se.sj.android.features.help.api.parameters

data class QuestionsParameter(
    val phrase: String = "",
    val skip: Int = 0,
    val take: Int = 3
)

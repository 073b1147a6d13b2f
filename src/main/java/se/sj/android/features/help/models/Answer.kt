/*
 * Holds one help answer with its text, its category IDs and its related questions.
 */
package se.sj.android.features.help.models

data class Answer(
    val id: Long,
    val title: String,
    val body: String,
    val type: String,
    val connectionId: String,
    val relativeUrl: String,
    val categories: List<Long>,
    val relatedQuestions: List<Question>
)

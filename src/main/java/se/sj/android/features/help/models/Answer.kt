package se.sj.android.features.help.models

/**
 * The question plus the other questions linked to it.
 */
internal data class Answer(
    val id: QuestionId,
    val title: String,
    val body: String,
    val type: String,
    val connectionId: String,
    val relativeUrl: String,
    val categories: List<Long>,
    val related: List<Question>
)

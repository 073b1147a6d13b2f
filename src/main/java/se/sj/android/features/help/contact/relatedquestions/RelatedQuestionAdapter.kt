/*
 * View-type ids for RelatedQuestionsAdapter rows; 0 is left for unknown items.
 */
package se.sj.android.features.help.contact.relatedquestions

internal const val VIEW_HEADER_TYPE = 1
internal const val VIEW_QUESTION_TYPE = 2
internal const val VIEW_BUTTON_TYPE = 3

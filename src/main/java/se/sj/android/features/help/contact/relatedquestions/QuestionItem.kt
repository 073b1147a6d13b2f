/*
 * Question row, matched across updates by question id; data-class equality decides changed
 * content.
 */
package se.sj.android.features.help.contact.relatedquestions

import se.sj.android.features.help.models.Question

data class QuestionItem(val question: Question) : Item() {
    override fun isSameItem(other: Item): Boolean = other is QuestionItem && question.id == other.question.id
}

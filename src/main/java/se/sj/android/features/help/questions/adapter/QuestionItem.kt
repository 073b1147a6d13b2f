/*
 * Wraps one question resource as a row that is matched across list updates by resource id, so the
 * row keeps its identity when its resource changes but its id stays the same.
 */
package se.sj.android.features.help.questions.adapter

import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.Resource

data class QuestionItem(
    val resource: Resource<Question>,
) : Item() {
    override fun isSameItem(other: Item): Boolean {
        return other is QuestionItem && other.resource.id == resource.id
    }

    override fun hasSameContents(other: Item): Boolean {
        return other is QuestionItem && other.resource == resource
    }
}

/*
 * Immutable consumer record: id, category, optional category age and optional name.
 */
package se.sj.android.journey.models

import se.sj.android.models.SimpleKeyValue

data class SimpleConsumer(
    val id: String,
    val consumerCategory: SimpleKeyValue,
    val consumerCategoryAge: String?,
    val name: SimpleName?,
)

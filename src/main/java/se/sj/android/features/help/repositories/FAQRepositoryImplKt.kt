/*
 * Converts an API question to the feature Question model by copying id, title, type, relative URL
 * and categories unchanged.
 */
@file:JvmName("FAQRepositoryImplKt")

package se.sj.android.features.help.repositories

import se.sj.android.features.help.api.objects.APIQuestion
import se.sj.android.features.help.models.Question

internal fun APIQuestion.asQuestion(): Question = Question(
    id = id,
    title = title,
    type = type,
    relativeUrl = relativeUrl,
    categories = categories
)

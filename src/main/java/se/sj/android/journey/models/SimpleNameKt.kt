/*
 * Returns a SimpleName only when first and last are both non-empty; otherwise it returns null, for
 * example when last is empty.
 */
@file:JvmName("SimpleNameKt")

package se.sj.android.journey.models

import se.sj.android.api.objects.Name

fun Name.asSimpleName(): SimpleName? {
    val first = first
    val last = last
    return if (!first.isNullOrEmpty() && !last.isNullOrEmpty()) SimpleName(
            first,
            last
    ) else null
}

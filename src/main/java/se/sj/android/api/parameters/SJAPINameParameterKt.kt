package se.sj.android.api.parameters

import se.sj.android.api.objects.Name

/**
 * Returns null unless both names are non-null and pass ifNotEmpty, so a half-filled Name yields no
 * parameter.
 */
fun Name.asParameter(): SJAPINameParameter? {
    return first?.ifNotEmpty()?.let { first ->
        last?.ifNotEmpty()?.let { last ->
            SJAPINameParameter(first, last)
        }
    }
}

package se.sj.android.api.parameters

import com.melsanor.apputils.common.util.nullIfEmpty
import se.sj.android.api.objects.Name

/**
 * Returns null unless both names are non-null and non-empty, so a half-filled Name yields no
 * parameter.
 */
fun Name.asParameter(): SJAPINameParameter? {
    return first?.nullIfEmpty()?.let { first ->
        last?.nullIfEmpty()?.let { last ->
            SJAPINameParameter(first, last)
        }
    }
}

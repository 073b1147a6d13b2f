/*
 * Orders nullable strings with compareStringsNumerically and puts nulls after every non-null
 * string. Identical references, including two nulls, compare equal.
 */
package se.sj.android.util

import com.melsanor.apputils.common.util.compareStringsNumerically

import java.util.Comparator

object NumericalStringComparator : Comparator<String?> {
    override fun compare(lhs: String?, rhs: String?) = when {
        lhs === rhs -> 0
        lhs == null -> 1
        rhs == null -> -1
        else -> compareStringsNumerically(lhs, rhs)
    }
}

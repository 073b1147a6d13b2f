package se.sj.android.util

import com.melsanor.apputils.recyclerview.DiffUtilComparable

/**
 * Items compare through DiffUtilComparable; contents default to equals.
 */
interface DiffUtilItem : DiffUtilComparable<DiffUtilItem> {

    /**
     * By default two items are considered to have the same contents if they are equal.
     * Override this to compare the contents in another way.
     */
    override fun hasSameContents(other: DiffUtilItem): Boolean = this == other
}

/*
 * Orders CompartmentBanner elements by descending priority by comparing rhs against lhs; elements
 * of any other type fail the cast.
 */
package se.sj.android.purchase2.compartment

import se.sj.android.informationbanner.CompartmentBanner

class PickCompartmentAdapterStateRebuildItemsLambdaLambdaInlinedSortedByDescendingClosure10x7x1<T> : Comparator<T> {
    override fun compare(lhs: T?, rhs: T?): Int {
        return compareValues((rhs as CompartmentBanner).priority, (lhs as CompartmentBanner).priority)
    }
}

/*
 * Returns its Boolean unchanged, so as a predicate it keeps only true.
 */
package se.sj.android.purchase.discounts.options

internal object DiscountOptionsPresenterImplOnStartClosure14 : Function1<Boolean, Boolean> {
    override fun invoke(value: Boolean): Boolean = value
}

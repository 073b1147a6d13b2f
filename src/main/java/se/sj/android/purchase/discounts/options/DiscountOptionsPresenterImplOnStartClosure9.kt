/*
 * Returns the upstream Observable itself, so applying it adds no operators. The discount results
 * pass through untouched.
 */
package se.sj.android.purchase.discounts.options

import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable
import io.reactivex.ObservableSource

import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.util.Result

internal object DiscountOptionsPresenterImplOnStartClosure9 : Function1<Observable<Result<Optional<BookableDiscount>>>, ObservableSource<out Result<Optional<BookableDiscount>>>> {
    override fun invoke(upstream: Observable<Result<Optional<BookableDiscount>>>): ObservableSource<out Result<Optional<BookableDiscount>>> = upstream
}

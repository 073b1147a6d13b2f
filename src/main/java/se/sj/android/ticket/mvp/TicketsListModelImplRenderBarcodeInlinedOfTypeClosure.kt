/*
 * RxJava predicate that keeps only RenderedBarcodeResult instances and drops items of any other
 * type from the stream.
 */
package se.sj.android.ticket.mvp

import io.reactivex.functions.Predicate
import se.sj.android.repositories.RenderedBarcodeResult

object TicketsListModelImplRenderBarcodeInlinedOfTypeClosure : Predicate<Any> {
    override fun test(result: Any): Boolean {
        return result is RenderedBarcodeResult
    }
}

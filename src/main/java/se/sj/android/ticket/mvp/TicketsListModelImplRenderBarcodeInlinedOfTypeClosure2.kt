/*
 * Casts an item to RenderedBarcodeResult. It relies on the type-check predicate running first,
 * because any other type throws ClassCastException here.
 */
package se.sj.android.ticket.mvp

import io.reactivex.functions.Function
import se.sj.android.repositories.RenderedBarcodeResult

object TicketsListModelImplRenderBarcodeInlinedOfTypeClosure2 : Function<Any, RenderedBarcodeResult> {
    override fun apply(result: Any): RenderedBarcodeResult {
        return result as RenderedBarcodeResult
    }
}

/*
 * Prefetches barcodes for a collection of discounts. For each discount that reports a barcode, a
 * PrefetchTicketBarcodeFlow runs with a parameter built from that discount, and all of them sit in
 * one parallel batch. The chain yields no value; the work lies in the child flows.
 */
package se.sj.android.api.flows.barcode;

import android.content.Context;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.FlowLink;
import com.melsanor.apputils.flows.ParallelBatchLink;

import java.util.Collection;

import se.sj.android.api.objects.UnifiedDiscount;

public class PrefetchDiscountBarcodesFlow extends Flow<Collection<UnifiedDiscount>, Void> {
	public PrefetchDiscountBarcodesFlow(Context context) {
		super(context);
	}

	@Override
	protected Chain<Void> createChain(Collection<UnifiedDiscount> unifiedDiscounts) {
		return new Chain<>(unifiedDiscounts)
				.link(new ParallelBatchLink<Collection<UnifiedDiscount>, Void>() {
					@Override
					protected void addLinks(Collection<UnifiedDiscount> discounts) {
						// Discounts without a barcode get no link, so an empty or barcode-free
						// collection adds nothing to the batch.
						for (final UnifiedDiscount discount : discounts) {
							if (discount.hasBarcode()) {
								add(new FlowLink<Collection<UnifiedDiscount>, TicketBarcodeParameter, Void>() {
									@Override
									public TicketBarcodeParameter getInput(Collection<UnifiedDiscount> discounts) {
										// The discount captured by the loop supplies the
										// parameter; the collection passed in is ignored.
										return new TicketBarcodeParameter(discount);
									}

									@Override
									protected Flow<TicketBarcodeParameter, Void> createFlow(TicketBarcodeParameter input) {
										return new PrefetchTicketBarcodeFlow(PrefetchDiscountBarcodesFlow.this.context);
									}

									@Override
									protected boolean handleError(Throwable error) {
										// Treat every error as handled
										return true;
									}
								});
							}
						}
					}
				});
	}
}

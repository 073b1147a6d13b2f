/*
 * Makes sure barcodes for one ticket are available. It first reads the stored barcodes and runs
 * FetchTicketBarcodeFlow for the same parameter only when none are stored. It then discards the
 * outcome, so the flow always yields null.
 */
package se.sj.android.api.flows.barcode;

import android.content.Context;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.FlowLink;
import com.melsanor.apputils.flows.SyncLink;

public class PrefetchTicketBarcodeFlow extends Flow<TicketBarcodeParameter, Void> {
	public PrefetchTicketBarcodeFlow(Context context) {
		super(context);
	}

	@Override
	protected Chain<Void> createChain(final TicketBarcodeParameter parameter) {
		return new Chain<>(parameter)

				// 1. Get stored barcodes, if any
				.link(new GetStoredTicketBarcodesLink(context))

				// 2. If no barcodes stored yet, fetch them
				.link(new FlowLink<ParsedBarcodes, TicketBarcodeParameter, ParsedBarcodes>() {
					@Override
					public TicketBarcodeParameter getInput(ParsedBarcodes previousOutput) {
						// A null from step 1 means nothing usable is stored, and handing on the
						// original parameter triggers the fetch. A non-null result maps to null
						// input, which skips it.
						return previousOutput == null ? parameter : null;
					}

					@Override
					protected Flow<TicketBarcodeParameter, ParsedBarcodes> createFlow(TicketBarcodeParameter input) {
						// Pairs with getInput: null input gets no flow, so stored barcodes are not
						// fetched again.
						return input == null ? null : new FetchTicketBarcodeFlow(PrefetchTicketBarcodeFlow.this.context);
					}
				})

				// 3. Ignore input and return null
				.link(new SyncLink<ParsedBarcodes, Void>() {
					@Override
					public Void sync(ParsedBarcodes barcodes) throws Exception {
						return null;
					}
				});
	}
}

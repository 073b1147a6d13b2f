/*
 * Serves a ticket barcode from local storage first and refreshes it from the server when needed.
 * The stored barcodes are read and, if present, the best match for the parameter is picked. That
 * match ends the flow early when the barcodes are fresh, or is published as progress when they are
 * stale. Without an early exit, the fetch flow downloads and persists new barcodes, and the best
 * match among them becomes the final result.
 */
package se.sj.android.api.flows.barcode;

import android.content.Context;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.FlowLink;
import com.melsanor.apputils.flows.ProgressableFlow;
import com.melsanor.apputils.flows.SyncLink;

import se.sj.android.ticket.ParsedBarcode;

/**
 * Flow that first returns a stored barcode, if available, and unless that one is fresh, it
 * fetches and persists barcodes from the API and returns the refreshed barcode.
 */
public class GetAndRefreshTicketBarcodeFlow extends ProgressableFlow<TicketBarcodeParameter, ParsedBarcode, ParsedBarcode> {

    public GetAndRefreshTicketBarcodeFlow(Context context) {
        super(context);
    }

    @Override
    protected Chain<ParsedBarcode> createChain(final TicketBarcodeParameter parameter) {
        return new Chain<>(parameter)
                .link(new GetStoredTicketBarcodesLink(context))
                .link(new SyncLink<ParsedBarcodes, Void>() {
                    @Override
                    public Void sync(ParsedBarcodes parsedBarcodes) throws Exception {
                        // A null result means nothing is stored, so nothing is published and the
                        // flow goes straight to the fetch.
                        if (null != parsedBarcodes) {
                            final ParsedBarcode barcode = parameter.getBestMatchingBarcode(parsedBarcodes);
                            if (parsedBarcodes.isFresh()) {
                                earlyExit(barcode);
                            } else {
                                // Lets the caller show the stale barcode while the refresh runs.
                                publishProgress(barcode);
                            }
                        }
                        return null;
                    }
                })
                .link(new FlowLink<Void, TicketBarcodeParameter, ParsedBarcodes>() {
                    @Override
                    public TicketBarcodeParameter getInput(Void aVoid) {
                        return parameter;
                    }

                    @Override
                    protected Flow<TicketBarcodeParameter, ParsedBarcodes> createFlow(TicketBarcodeParameter input) {
                        return new FetchTicketBarcodeFlow(context);
                    }
                })
                .link(new SyncLink<ParsedBarcodes, ParsedBarcode>() {
                    @Override
                    public ParsedBarcode sync(ParsedBarcodes parsedBarcodes) throws Exception {
                        return parameter.getBestMatchingBarcode(parsedBarcodes);
                    }
                });
    }
}

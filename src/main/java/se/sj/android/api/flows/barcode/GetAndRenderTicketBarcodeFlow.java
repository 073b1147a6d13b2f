/*
 * Delivers a rendered bitmap of a ticket barcode, first from stored barcodes and then after
 * refreshing them from the server. The stored barcodes and their best match are kept in fields
 * that later links read, and the match is rendered. The bitmap is then returned early when the
 * stored set is fresh, or published as progress when it is stale. Otherwise the fetch flow
 * downloads and persists barcodes, a new best match replaces the stored one, and that match is
 * rendered and paired with its bitmap as the final result.
 */
package se.sj.android.api.flows.barcode;

import android.content.Context;
import android.graphics.Bitmap;

import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.FlowLink;
import com.melsanor.apputils.flows.ProgressableFlow;
import com.melsanor.apputils.flows.SyncLink;

import se.sj.android.ticket.ParsedBarcode;

/**
 * Flow that first returns a rendered stored barcode bitmap, if available, and unless that one is
 * fresh, it fetches and persists barcodes from the API and renders and returns the refreshed barcode bitmap.
 */
public class GetAndRenderTicketBarcodeFlow extends ProgressableFlow<TicketBarcodeParameter, GetAndRenderTicketBarcodeFlow.Result, GetAndRenderTicketBarcodeFlow.Result> {

    /**
     * Pairs a barcode with its rendered image so callers get both from one progress or result
     * value.
     */
    public static final class Result {

        public ParsedBarcode barcode;
        public Bitmap barcodeImage;

        Result() {
            // Used by the generated Parcelable
        }

        public Result(ParsedBarcode barcode, Bitmap barcodeImage) {
            this.barcode = barcode;
            this.barcodeImage = barcodeImage;
        }
    }

    // Shared between links
    private ParsedBarcodes mBarcodes;
    /**
     * Best match for the parameter, first among the stored barcodes and later among the fetched
     * ones.
     */
    private ParsedBarcode mMatchingBarcode;

    public GetAndRenderTicketBarcodeFlow(Context context) {
        super(context);
    }

    @Override
    protected Chain<Result> createChain(final TicketBarcodeParameter parameter) {
        return new Chain<>(parameter)
                .link(new GetStoredTicketBarcodesLink(context) {
                    @Override
                    protected void onSuccess(ParsedBarcodes parsedBarcodes) {
                        super.onSuccess(parsedBarcodes);
                        mBarcodes = parsedBarcodes;
                        mMatchingBarcode = parameter.getBestMatchingBarcode(parsedBarcodes);
                    }
                })
                .link(new FlowLink<ParsedBarcodes, ParsedBarcode, Bitmap>() {
                    @Override
                    public ParsedBarcode getInput(ParsedBarcodes parsedBarcodes) {
                        // Renders the stored best match held in the field, not anything derived
                        // from the incoming ParsedBarcodes.
                        return mMatchingBarcode;
                    }

                    @Override
                    protected Flow<ParsedBarcode, Bitmap> createFlow(ParsedBarcode input) {
                        return new RenderTicketBarcodeFlow(context);
                    }

                    @Override
                    protected void onSuccess(Bitmap body) {
                        super.onSuccess(body);
                        // With no stored barcodes, nothing is published or returned early, and the
                        // chain moves on to the fetch.
                        if (null != mBarcodes) {
                            // A null bitmap yields a null Result rather than one with an empty
                            // image.
                            final Result result = body == null ? null : new Result(mMatchingBarcode, body);
                            if (mBarcodes.isFresh()) {
                                earlyExit(result);
                            } else {
                                publishProgress(result);
                            }
                        }
                    }
                })
                .link(new FlowLink<Bitmap, TicketBarcodeParameter, ParsedBarcodes>() {
                    @Override
                    public TicketBarcodeParameter getInput(Bitmap input) {
                        // The bitmap input is not needed; the fetch always uses the original
                        // parameter.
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
                        // Reassigning here matters: without it, the final link would pair the
                        // fresh bitmap with the stale stored barcode.
                        mMatchingBarcode = parameter.getBestMatchingBarcode(parsedBarcodes);
                        return mMatchingBarcode;
                    }
                })
                .link(new RenderTicketBarcodeFlow(context))
                .link(new SyncLink<Bitmap, Result>() {
                    @Override
                    public Result sync(Bitmap input) {
                        return input == null ? null : new Result(mMatchingBarcode, input);
                    }
                });
    }

}

/*
 * Downloads the barcodes for an order's tickets and stores them locally before returning them
 * parsed. An Rx call fetches the barcodes by the parameter's cart token. A background link then
 * replaces the stored rows for the parameter's order id inside one transaction and builds
 * ParsedBarcodes from the parameter and the response.
 */
package se.sj.android.api.flows.barcode;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import nl.qbusict.cupboard.CupboardFactory;
import nl.qbusict.cupboard.DatabaseCompartment;

import io.reactivex.Single;

import se.sj.android.SJApplication;
import se.sj.android.api.flows.RxLink;
import se.sj.android.api.objects.TicketBarcodes;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.model.SJDatabase;
import se.sj.android.model.StoredTicketBarcodes;

public class FetchTicketBarcodeFlow extends Flow<TicketBarcodeParameter, ParsedBarcodes> {

    private OrdersApiService mService;

    public FetchTicketBarcodeFlow(Context context) {
        super(context);
        mService = SJApplication.getOrdersApiService(context);
    }

    @Override
    protected Chain<ParsedBarcodes> createChain(final TicketBarcodeParameter parameter) {
        return new Chain<>(parameter)
                .link(new RxLink<TicketBarcodeParameter, TicketBarcodes>() {
                    @Override
                    protected Single<TicketBarcodes> createObservable(TicketBarcodeParameter ticketBarcodeParameter) {
                        // Reads the cart token from the captured parameter, the same object the
                        // chain was started with, so ticketBarcodeParameter would give the same
                        // value.
                        return mService.getTicketCodes(parameter.cartToken);
                    }
                })
                .link(new BackgroundLink<TicketBarcodes, ParsedBarcodes>() {
                    @Override
                    protected ParsedBarcodes performWork(TicketBarcodes ticketBarcodes) throws Exception {
                        // Persisting comes first, so an exception from the database write fails
                        // this link and no parsed result is returned.
                        persist(ticketBarcodes);
                        return ParsedBarcodes.create(parameter, ticketBarcodes);
                    }

                    private void persist(TicketBarcodes ticketBarcodes) {
                        // Replace the stored barcodes for the order
                        final SQLiteDatabase db = SJDatabase.getInstance(context).getWritableDatabase();
                        db.beginTransaction();
                        try {
                            final DatabaseCompartment cupboard = CupboardFactory.cupboard().withDatabase(db);
                            // Deleting before inserting keeps one stored entry per order id. Both
                            // happen in one transaction, so if put throws, endTransaction runs
                            // without setTransactionSuccessful, rolls back the delete and leaves
                            // the old barcodes in place.
                            cupboard.delete(StoredTicketBarcodes.class, "orderId = ?", parameter.orderId);
                            cupboard.put(new StoredTicketBarcodes(parameter.orderId, ticketBarcodes));
                            db.setTransactionSuccessful();
                        } finally {
                            db.endTransaction();
                        }

                    }
                });
    }
}

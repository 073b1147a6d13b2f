/*
 * Reads and syncs the propositions stored for each customer. getUsablePropositions runs a live
 * SqlBrite query over StoredProposition and PropositionAction that re-runs whenever either table
 * is written through this BriteDatabase, turns each cursor into Proposition objects and drops null
 * results. syncPropositions fetches the customer's propositions from the API and, in one
 * transaction, upserts them and deletes stored propositions and actions for offers no longer
 * returned. Its writes notify the StoredProposition table, so an open usable-propositions query
 * runs again.
 */
package se.sj.android.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.squareup.sqlbrite.BriteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.qbusict.cupboard.QueryResultIterable;
import nl.qbusict.cupboard.convert.EntityConverter;

import rx.Observable;

import se.sj.android.account.AccountManager;
import se.sj.android.account.LoggedInCustomer;
import se.sj.android.api.objects.Proposition;
import se.sj.android.api.objects.Propositions;
import se.sj.android.api.services.PropositionApiService;
import se.sj.android.model.util.SelectionBuilder;
import se.sj.android.util.RxUtils;

import static nl.qbusict.cupboard.CupboardFactory.cupboard;

public class Queries {

    public static Observable<List<Proposition>> getUsablePropositions(Context context) {
        // A logged-in customer is required; without one the call fails at once with an
        // AssertionError rather than returning an empty stream.
        final LoggedInCustomer customer = AccountManager.getInstance(context).getLoggedInCustomer();
        if (customer == null) {
            throw new AssertionError("Customer is null");
        }

        // Both joins match rows for the same customer and offer: PAU joins use rows and PAD joins
        // dismissal rows, and GROUP BY counts them per offer. Example: availability 2 with one use
        // row gives COUNT(PAU._id) = 1 < 2, so the offer stays, and a second use hides it. A NULL
        // availability never limits an offer, and any dismissal row removes it. The bind values
        // must follow the ? order: use, dismissed, customer id, then the two offer types.
        return SJDatabase.getInstance(context).getBriteDatabase()
                .createQuery(
                        Arrays.asList("StoredProposition", "PropositionAction"),
                        "SELECT SP.* FROM StoredProposition AS SP " +
                                "LEFT OUTER JOIN PropositionAction AS PAU ON SP.offerId = PAU.propositionOfferId AND sp.customerId = PAU.customerId AND PAU.action = ? " +
                                "LEFT OUTER JOIN PropositionAction AS PAD ON SP.offerId = PAD.propositionOfferId AND sp.customerId = PAD.customerId AND PAD.action = ? " +
                                // For each stored proposition
                                "WHERE SP.customerId = ? AND " +
                                "SP.offerType in (?, ?) " +
                                // Perform per-proposition aggregates
                                "GROUP BY SP.offerId " +
                                // Select active propositions
                                "HAVING (SP.availability IS NULL OR COUNT(PAU._id) < SP.availability) " +
                                // Exclude dismissed ones
                                "AND COUNT(PAD._id) = 0 " +
                                "ORDER BY SP.weight DESC",
                        PropositionAction.ACTION_USE,
                        PropositionAction.ACTION_DISMISSED,
                        customer.customer.id,
                        "JOURNEY",
                        "PARTNER"
                )
                .map(query -> {
                    // query.run() may return null; such emissions map to null and are removed by
                    // the filter below.
                    Cursor cursor = query.run();
                    if (cursor == null) {
                        return null;
                    }

                    try {
                        // Cupboard turns each row into a StoredProposition and only its embedded
                        // Proposition is kept, in the query's weight-descending order.
                        List<Proposition> propositions = new ArrayList<>(cursor.getCount());
                        QueryResultIterable<StoredProposition> iterable = cupboard()
                                .withCursor(cursor)
                                .iterate(StoredProposition.class);
                        for (StoredProposition p : iterable) {
                            propositions.add(p.proposition);
                        }
                        return propositions;
                    } finally {
                        // Closed even when conversion throws, since each re-run of the query opens
                        // a new cursor.
                        cursor.close();
                    }
                })
                .filter(i -> i != null)
                .compose(RxUtils.calmDown());
    }

    /**
     * With no customer or no token nothing is fetched; a single null item is emitted and the
     * stream completes.
     */
    public static Observable<Void> syncPropositions(Context context, LoggedInCustomer customer) {
        if (customer == null || customer.customerToken == null) {
            return Observable.just(null);
        }
        return new PropositionApiService(context).getPropositions(customer.customerToken)
                .map((Propositions p) -> p.propositions)
                .map(propositions -> {
                    BriteDatabase db = SJDatabase.getInstance(context).getBriteDatabase();

                    final String propositionsTable = cupboard().getTable(StoredProposition.class);
                    EntityConverter<StoredProposition> converter = cupboard().getEntityConverter(StoredProposition.class);
                    ContentValues cv = new ContentValues();

                    // Every insert and delete below is inside this transaction; if anything
                    // throws, end() runs without markSuccessful and they are rolled back.
                    BriteDatabase.Transaction transaction = db.newTransaction();
                    try {
                        // Holds the received offer ids for the deletes below. A duplicate offer id
                        // is inserted twice, and the unique (offerId, customerId) index with
                        // CONFLICT_REPLACE keeps the later row.
                        List<Long> propositionOfferIds = new ArrayList<>(propositions.size());
                        for (Proposition proposition : propositions) {
                            // The one ContentValues is reused, so it is cleared first to drop the
                            // previous proposition's values.
                            cv.clear();
                            StoredProposition storedProposition = new StoredProposition(proposition, customer.customer.id);
                            converter.toValues(storedProposition, cv);
                            db.insert(propositionsTable, cv, SQLiteDatabase.CONFLICT_REPLACE);
                            propositionOfferIds.add(proposition.getOfferId());
                        }

                        // Deletes this customer's stored propositions whose offerId is absent from
                        // the response; for example, stored offers 1, 2 and 3 with 2 and 3
                        // received delete offer 1.
                        SelectionBuilder sb = new SelectionBuilder()
                                .equals("customerId", customer.customer.id)
                                .and().not().in("offerId", propositionOfferIds);
                        db.executeAndTrigger(propositionsTable,
                                String.format("DELETE FROM %s WHERE %s", propositionsTable, sb.getSelection()),
                                sb.getObjectArgs()
                        );

                        // The same filter is applied to PropositionAction, so use and dismissal
                        // rows of vanished offers go too; the trigger is still sent for the
                        // StoredProposition table.
                        sb.clear()
                                .equals("customerId", customer.customer.id)
                                .and().not().in("propositionOfferId", propositionOfferIds);
                        db.executeAndTrigger(propositionsTable,
                                String.format("DELETE FROM %s WHERE %s", SJDatabase.getTable(PropositionAction.class), sb.getSelection()),
                                sb.getObjectArgs()
                        );

                        // If the user logged out while the request or the writes ran, the
                        // transaction is left unmarked and end() rolls everything back.
                        if (AccountManager.getInstance(context).isLoggedIn()) {
                            transaction.markSuccessful();
                        }
                        // Null is the single Void item that signals the sync finished.
                        return null;
                    } finally {
                        transaction.end();
                    }
                });
    }
}

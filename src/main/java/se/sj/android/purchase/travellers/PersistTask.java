/*
 * Saves travellers to the local Cupboard database on a background executor and copies the
 * logged-in user's choices onto the account. The static persist methods first update the logged-in
 * customer's consumer category and preferred year card. They then start a task that writes each
 * persistable traveller as a StoredTraveller and copies the stored id and last-used time back onto
 * the Traveller object. Tasks run on AsyncUtils.SERIAL_EXECUTOR, and the optional callback runs
 * after every traveller in the call has been handled.
 */
package se.sj.android.purchase.travellers;

import android.content.Context;
import android.database.SQLException;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Collection;

import nl.qbusict.cupboard.DatabaseCompartment;

import org.joda.time.DateTime;
import org.threeten.bp.Instant;

import se.sj.android.SJApplication;
import se.sj.android.account.AccountManager;
import se.sj.android.account.LoggedInCustomer;
import se.sj.android.model.SJDatabase;
import se.sj.android.model.StoredTraveller;
import se.sj.android.purchase.Traveller;
import se.sj.android.util.AsyncUtils;

import timber.log.Timber;

public class PersistTask extends AsyncTask<Traveller, Void, Void> {

    private final Context mContext;
    private final AccountManager mAccountManager;

    public static void persist(Context context, Collection<Traveller> travellers, @Nullable final Runnable callback) {
        // An empty collection gives an empty array; the task then writes nothing, but the callback
        // still runs.
        persist(context, travellers.toArray(new Traveller[travellers.size()]), callback);
    }

    public static void persist(Context context, final Traveller[] travellers, @Nullable final Runnable callback) {
        // Store consumer category and preferred year card on the logged in customer, if any
        for (final Traveller traveller : travellers) {
            if (traveller.isLoggedInUser()) {
                // Only travellers flagged as the logged-in user change the account; all
                // travellers, these included, are still passed to the task below.
                SJApplication.getAccountManager(context).modifyLoggedInCustomer(loggedInCustomer -> {
                        LoggedInCustomer.Builder builder = loggedInCustomer.toBuilder();

                        String consumerCategoryId = traveller.getConsumerCategory().getConsumerCategory().getId();
                        if (!TextUtils.equals(loggedInCustomer.consumerCategoryId(), consumerCategoryId)) {
                            builder.consumerCategoryId(consumerCategoryId);
                        }
                        // Only a year card is stored as preferred, by its id; any other discount,
                        // or none, clears the preference.
                        String discountInstance = traveller.getDiscount() != null ? traveller.getDiscount().getId() : null;
                        if (!TextUtils.equals(loggedInCustomer.preferredYearCard(), discountInstance)) {
                            if (traveller.getDiscount() != null && traveller.getDiscount().isYearCard()) {
                                builder.preferredYearCard(discountInstance);
                            } else {
                                builder.preferredYearCard(null);
                            }
                        }
                        // A customer with nothing changed equals the current one, which lets the
                        // account manager skip saving.
                        return builder.build();
                });
            }
        }
        // The anonymous subclass adds the callback; AsyncTask runs onPostExecute on the main
        // thread after doInBackground returns.
        new PersistTask(context) {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (callback != null) {
                    callback.run();
                }
            }
        }.executeOnExecutor(AsyncUtils.SERIAL_EXECUTOR, travellers);
    }

    private PersistTask(@NonNull Context context) {
        // The application context is kept because the task outlives this call.
        mContext = context.getApplicationContext();
        mAccountManager = SJApplication.getAccountManager(mContext);
    }

    @Override
    protected Void doInBackground(Traveller... travellers) {
        // Each traveller is tried on its own, so a failure is logged and the remaining travellers
        // are still saved.
        for (Traveller traveller : travellers) {
            try {
                persist(traveller);
            } catch (Exception e) {
                Timber.e(e, "Failed to persist traveller: %s", traveller);
            }
        }
        return null;
    }

    private void persist(Traveller traveller) {
        StoredTraveller storedTraveller = asStoredTraveller(traveller);
        if (storedTraveller == null) {
            return;
        }
        // A traveller with no stored id gets a new row tied to the current customer; an existing
        // row keeps its association.
        if (storedTraveller._id == null) {
            // a new traveller, associate with customer
            storedTraveller.associatedCustomerId = mAccountManager.getCustomerId();
        }
        DatabaseCompartment cupboard = SJDatabase.getWritableCupboard(mContext);
        // Bump last used timestamp to now
        storedTraveller.lastUsed = DateTime.now();
        try {
            // Cupboard's put inserts a row when _id is null and otherwise updates the row with
            // that id.
            cupboard.put(storedTraveller);

            // update traveller with new id and last used
            traveller.setStoredTravellerId(storedTraveller._id);
            // Converts the Joda time to a threeten Instant through epoch milliseconds, so both
            // hold the same moment.
            traveller.setLastUsed(Instant.ofEpochMilli(storedTraveller.lastUsed.getMillis()));
        } catch (SQLException e) {
            Timber.e(e, "Failed to persist traveller %s", traveller);
        }
    }

    /**
     * The stored form of a traveller, or null for one that is not persisted: the logged-in user, or
     * one without a full name.
     */
    private static StoredTraveller asStoredTraveller(Traveller traveller) {
        if (!traveller.isPersistable()) {
            return null;
        }
        // Only the listed fields are copied here; persist sets the record's lastUsed and, for a
        // new row, its associatedCustomerId.
        StoredTraveller storedTraveller = new StoredTraveller();
        storedTraveller._id = traveller.getStoredTravellerId();
        storedTraveller.consumerCategoryId = traveller.getConsumerCategory().getConsumerCategory().getId();
        storedTraveller.firstName = traveller.getFirstName();
        storedTraveller.lastName = traveller.getLastName();
        storedTraveller.loyaltyCardNumber = traveller.getLoyaltyCardNumber();
        storedTraveller.phoneNumber = traveller.getPhoneNumber();
        storedTraveller.email = traveller.getEmail();
        return storedTraveller;
    }
}

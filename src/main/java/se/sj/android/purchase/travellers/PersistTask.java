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

import se.sj.android.account.AccountManager;
import se.sj.android.account.LoggedInCustomer;
import se.sj.android.model.SJDatabase;
import se.sj.android.model.StoredTraveller;
import se.sj.android.purchase.Traveller;
import se.sj.android.util.AsyncUtils;
import se.sj.android.util.Modifier;

import timber.log.Timber;

/**
 * Saves travellers to the local database on a serial executor, so saves run one after another in
 * order.
 */
public class PersistTask extends AsyncTask<Traveller, Void, Void> {

    private final Context mContext;
    private final AccountManager mAccountManager;

    public static void persist(Context context, Collection<Traveller> travellers, @Nullable final Runnable callback) {
        persist(context, travellers.toArray(new Traveller[travellers.size()]), callback);
    }

    /**
     * The logged-in customer's profile is updated synchronously here, before the database writes
     * start.
     */
    public static void persist(Context context, final Traveller[] travellers, @Nullable final Runnable callback) {
        // Store consumer category and preferred year card on the logged in customer, if any
        for (final Traveller traveller : travellers) {
            if (traveller.isLoggedInUser()) {
                AccountManager.getInstance(context).modifyLoggedInCustomer(new Modifier<LoggedInCustomer>() {
                    @Override
                    public boolean modify(LoggedInCustomer loggedInCustomer) {
                        boolean changed = false;

                        // Assumes a logged-in traveller always has a consumer category; null there
                        // throws.
                        String consumerCategoryId = traveller.consumerCategory.consumerCategory.getId();
                        if (!TextUtils.equals(loggedInCustomer.consumerCategoryId, consumerCategoryId)) {
                            loggedInCustomer.consumerCategoryId = consumerCategoryId;
                            changed = true;
                        }
                        // Only a year card is stored as preferred; any other discount, or none,
                        // clears the preference.
                        if (!TextUtils.equals(loggedInCustomer.preferredYearCard, traveller.discountInstance)) {
                            if (traveller.discount != null && traveller.discount.isYearCard()) {
                                loggedInCustomer.preferredYearCard = traveller.discountInstance;
                            } else {
                                loggedInCustomer.preferredYearCard = null;
                            }
                            changed = true;
                        }
                        // Returning whether anything changed lets the account manager skip saving
                        // when nothing did.
                        return changed;
                    }
                });
            }
        }
        new PersistTask(context) {
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread once every traveller has been tried, even if some
                // failed.
                if (callback != null) {
                    callback.run();
                }
            }
        }.executeOnExecutor(AsyncUtils.SERIAL_EXECUTOR, travellers);
    }

    private PersistTask(@NonNull Context context) {
        // Holds the application context so a short-lived Activity is not retained by the
        // background task.
        mContext = context.getApplicationContext();
        mAccountManager = AccountManager.getInstance(mContext);
    }

    @Override
    protected Void doInBackground(Traveller... travellers) {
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
        StoredTraveller storedTraveller = traveller.asStoredTraveller();
        // Travellers that give no stored form are not persisted.
        if (storedTraveller == null) {
            return;
        }
        // Only new rows get the customer id; existing rows keep their association.
        if (storedTraveller._id == null) {
            // a new traveller, associate with customer
            storedTraveller.associatedCustomerId = mAccountManager.getCustomerId();
        }
        DatabaseCompartment cupboard = SJDatabase.getWritableCupboard(mContext);
        // Bump last used timestamp to now
        storedTraveller.lastUsed = DateTime.now();
        try {
            cupboard.put(storedTraveller);

            // update traveller with new id and last used
            traveller.storedTravellerId = storedTraveller._id;
            traveller.lastUsed = storedTraveller.lastUsed;
        } catch (SQLException e) {
            Timber.e(e, "Failed to persist traveller %s", traveller);
        }
    }
}

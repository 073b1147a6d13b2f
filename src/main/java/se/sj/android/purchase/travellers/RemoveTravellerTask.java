/*
 * Deletes stored traveller rows from the writable database off the main thread, one per given
 * traveller that has a stored id.
 */
package se.sj.android.purchase.travellers;

import android.content.Context;
import android.os.AsyncTask;

import nl.qbusict.cupboard.DatabaseCompartment;

import se.sj.android.model.SJDatabase;
import se.sj.android.model.StoredTraveller;
import se.sj.android.purchase.Traveller;

class RemoveTravellerTask extends AsyncTask<Traveller, Void, Void> {

    private final Context mContext;

    RemoveTravellerTask(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(Traveller... travellers) {
        DatabaseCompartment cupboard = SJDatabase.getWritableCupboard(mContext);
        for (Traveller traveller : travellers) {
            // Travellers without a stored id were never saved, so they are skipped.
            if (traveller.getStoredTravellerId() != null) {
                cupboard.delete(StoredTraveller.class, traveller.getStoredTravellerId());
            }
        }
        return null;
    }

}

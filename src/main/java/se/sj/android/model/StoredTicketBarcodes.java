package se.sj.android.model;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

import org.joda.time.DateTime;

import se.sj.android.api.ApiUtils;
import se.sj.android.api.objects.TicketBarcodes;
import se.sj.android.util.SerializationUtils;

import timber.log.Timber;

public class StoredTicketBarcodes extends Model {
    /**
     * Transient so this parsed cache is not persisted as a column; it is rebuilt from json on
     * demand.
     */
    private transient TicketBarcodes mTicketBarcodes;

    public String orderId;
    public byte[] json;
    public DateTime timestamp;

    public StoredTicketBarcodes() {
        //No-param constructor for Cupboard
    }

    public StoredTicketBarcodes(String orderId, TicketBarcodes ticketBarcodes) {
        this.orderId = orderId;
        this.json = ticketBarcodes.getSourceData();
        this.timestamp = DateTime.now();
        this.mTicketBarcodes = ticketBarcodes;
    }

    /**
     * Parses lazily and caches the result. Any parse failure is logged and yields null, and a
     * later call tries again.
     */
    public TicketBarcodes getTicketBarcodes() {
        ThreadUtils.ensureNotMainThread();
        if (mTicketBarcodes == null && json != null) {
            try {
                mTicketBarcodes = ApiUtils.getResponseBodyGson().fromJson(SerializationUtils.inflate(json), TicketBarcodes.class);
            } catch (Exception e) {
                Timber.e(e, "Failed to parse json");
            }
        }
        return mTicketBarcodes;
    }
}

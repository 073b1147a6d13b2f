/*
 * Cupboard row caching one order's ticket barcodes as deflated JSON. The constructor compresses
 * the barcodes and also keeps the given object, while getTicketBarcodes inflates and parses the
 * bytes on demand for rows loaded from the database.
 */
package se.sj.android.model;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import org.joda.time.DateTime;

import se.sj.android.api.ApiUtils;
import se.sj.android.api.objects.TicketBarcodes;

import timber.log.Timber;

public class StoredTicketBarcodes extends Model {
    /**
     * Transient cache of the parsed barcodes, filled by the constructor or by the first successful
     * getTicketBarcodes call.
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
        // The barcodes are stored as their JSON, deflated, the form getTicketBarcodes reads.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the writer in try-with-resources finishes the deflater, so the byte stream is
        // complete before toByteArray below.
        try (Writer writer = new OutputStreamWriter(new DeflaterOutputStream(bytes))) {
            ApiUtils.getResponseBodyGson().toJson(ticketBarcodes, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.json = bytes.toByteArray();
        this.timestamp = DateTime.now();
        this.mTicketBarcodes = ticketBarcodes;
    }

    public TicketBarcodes getTicketBarcodes() {
        ThreadUtils.ensureNotMainThread();
        // Parse failures are logged and leave the cache null, so the method returns null and tries
        // again on the next call; a null json also returns null.
        if (mTicketBarcodes == null && json != null) {
            try {
                mTicketBarcodes = ApiUtils.getResponseBodyGson().fromJson(new InputStreamReader(new InflaterInputStream(new ByteArrayInputStream(json))), TicketBarcodes.class);
            } catch (Exception e) {
                Timber.e(e, "Failed to parse json");
            }
        }
        return mTicketBarcodes;
    }
}

/*
 * Loads the ids of all stored orders in one background step. A second background step then scans
 * the tickets directory and deletes each PDF whose name, minus the .pdf ending, is not one of
 * those ids. When constructed with deleteUnfinishedDownloads, files ending in .download are
 * removed in the same pass. The set of ids passes from the first link to the second as the chain
 * value.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import nl.qbusict.cupboard.QueryResultIterable;

import se.sj.android.SJApplication;
import se.sj.android.model.SJDatabase;
import se.sj.android.model.StoredOrder;
import se.sj.android.util.IOUtils;

import timber.log.Timber;

/**
 * Cleans data that are no longer relevant, such as downloaded PDFs of ticket by orders that are no
 * longer in the database.
 */
public class CleanOldDataFlow extends Flow<Void, Void> {

    /**
     * Used both to pick out PDF files and to strip the ending to get the order id.
     */
    private static final String EXT_PDF = ".pdf";

    final boolean mDeleteUnfinishedDownloads;

    /**
     * Create a flow instance.
     *
     * @param deleteUnfinishedDownloads if true, all downloads with file ending ".download" will also be deleted
     */
    public CleanOldDataFlow(Context context, boolean deleteUnfinishedDownloads) {
        super(context);
        mDeleteUnfinishedDownloads = deleteUnfinishedDownloads;
    }

    @Override
    protected Chain<Void> createChain(Void input) {
        return new Chain<Void>(null)
                .link(new BackgroundLink<Void, Set<String>>() {
                    @Override
                    protected Set<String> performWork(Void input) throws Exception {
                        // Only the orderId column is projected, since just the ids are needed.
                        QueryResultIterable<StoredOrder> orders = SJDatabase
                                .getReadableCupboard(context)
                                .query(StoredOrder.class).withProjection("orderId").query();
                        try {
                            //noinspection UseBulkOperation
                            Set<String> orderIds = Collections.newSetFromMap(new ArrayMap<String, Boolean>(orders.getCursor().getCount()));
                            for (StoredOrder order : orders) {
                                orderIds.add(order.orderId);
                            }
                            return orderIds;
                        } finally {
                            // Closed in finally so the cursor is released even if iteration
                            // throws.
                            IOUtils.closeSilently(orders);
                        }
                    }
                })
                .link(new BackgroundLink<Set<String>, Void>() {

                    @Override
                    protected Void performWork(Set<String> orderIds) throws Exception {
                        File dir = SJApplication.getSjComponent(context).getFileProviderAccess().getTicketsDirectory(context);
                        // A missing directory is only logged; the link still returns null and the
                        // flow goes on.
                        if (!dir.exists()) {
                            Timber.e("Directory %s does not exist, weird", dir);
                        } else {
                            for (File file : dir.listFiles()) {
                                String name = file.getName();
                                if (name.endsWith(EXT_PDF)) {
                                    // For example, a file named ABC123.pdf gives the order id
                                    // ABC123.
                                    String orderId = name.substring(0, name.length() - EXT_PDF.length());
                                    // PDFs for orders still in the database are kept.
                                    if (!orderIds.contains(orderId)) {
                                        Timber.d("Deleted PDF for order %s", orderId);
                                        deleteFile(file);
                                    }
                                } else if (mDeleteUnfinishedDownloads && name.endsWith(".download")) {
                                    Timber.d("Removing unfinished download %s", name);
                                    deleteFile(file);
                                }
                            }
                        }
                        return null;
                    }

                    private void deleteFile(File file) {
                        // Logs only when the file existed, delete returned false and the file is
                        // still there, so a file that vanished in between counts as deleted.
                        // Nothing is thrown, so one file that cannot be removed does not stop the
                        // scan.
                        if (file.exists() && !file.delete() && file.exists()) {
                            Timber.e("Failed to delete file %s", file);
                        }
                    }
                });
    }

}

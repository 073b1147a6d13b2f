/*
 * Downloads the ticket PDF for an order into local storage and returns a Uri for it from the file
 * provider access. If a PDF named after the order id already exists, the chain exits early with
 * its Uri. Otherwise it requests the immediate distributions for the order's cart token, runs
 * DistributeTicketFlow when no ticket URL is present, and streams the PDF from that URL into a
 * temporary file that is then renamed into place. The first and last links both call
 * getPdfLocationForOrder, so they resolve the same path, and that helper refuses to run on the
 * main thread.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.ICallback;
import com.melsanor.apputils.flows.Link;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import io.reactivex.Single;

import se.sj.android.SJApplication;
import se.sj.android.FileProvider;
import se.sj.android.R;
import se.sj.android.api.ApiException;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorInfo;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.objects.SJAPIImmediateDistributions;
import se.sj.android.api.objects.Order;
import se.sj.android.api.parameters.SJAPIImmediateDistributionsParameter;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.util.IOUtils;
import se.sj.android.util.StringUtils;

import timber.log.Timber;

/**
 * Takes a FetchedOrder as input and produces the Uri of its stored PDF.
 */
public class DownloadPdfFlow extends Flow<FetchedOrder, Uri> {

    /**
     * Used only for the immediate-distributions request, keyed by the order's cart token.
     */
    final OrdersApiService mOrdersService;
    /**
     * Holds the distribution flow started by the third link, so that link's cancel() can hand it
     * to ApiUtils.cancel; it stays unset when a ticket URL was already present.
     */
    DistributeTicketFlow mFlow;

    public DownloadPdfFlow(Context context) {
        super(context);
        mOrdersService = SJApplication.getOrdersApiService(context);
    }

    /**
     * Later links read fetchedOrder from this enclosing parameter rather than from their input,
     * because the values passed between links are a Uri and then the distributions.
     */
    protected Chain<Uri> createChain(final FetchedOrder fetchedOrder) {
        return new Chain<>(fetchedOrder)
                // If already downloaded, return early
                .link(new BackgroundLink<FetchedOrder, Uri>() {
                    @Override
                    protected Uri performWork(FetchedOrder input) throws Exception {
                        File pdfLocation = getPdfLocationForOrder(context, input.order);
                        // Returns null when no file exists yet; that null becomes the next link's
                        // input, which ignores it.
                        return pdfLocation.exists() ? SJApplication.getSjComponent(context).getFileProviderAccess().getUriForFile(context, pdfLocation) : null;
                    }

                    @Override
                    protected void onSuccess(Uri output) {
                        super.onSuccess(output);
                        // A non-null Uri means the PDF is already on disk, so the rest of the
                        // chain is skipped.
                        if(output != null) {
                            earlyExit(output);
                        }
                    }
                })
                .link(new RxLink<Uri, SJAPIImmediateDistributions>() {
                    @Override
                    protected Single<SJAPIImmediateDistributions> createObservable(Uri input) throws Exception {
                        // The Uri input is not used; the request depends only on the cart token.
                        return mOrdersService.getImmediateDistributions(fetchedOrder.cartToken);
                    }
                })
                .link(new Link<SJAPIImmediateDistributions, SJAPIImmediateDistributions>() {
                    @Override
                    public void async(SJAPIImmediateDistributions input, ICallback<SJAPIImmediateDistributions> callback) {
                        // Both branches complete through the same callback, so the distribution
                        // flow's result replaces the input for the next link.
                        if(StringUtils.hasContent(input.getTicketUrl())) {
                            // Continue immediately
                            callback.onSuccess(input);
                        } else {
                            // The ticket URL is empty, so the ticket needs to be distributed first.
                            SJAPIImmediateDistributionsParameter distributionParameter = new SJAPIImmediateDistributionsParameter(input);
                            mFlow = new DistributeTicketFlow(context);
                            // The parameter is built from the current distributions and sent with
                            // the cart token.
                            mFlow.start(new Pair<>(fetchedOrder.cartToken, distributionParameter), callback);
                        }
                    }

                    @Override
                    public void cancel() {
                        super.cancel();
                        // Also cancels the nested distribution flow, if one was started.
                        ApiUtils.cancel(mFlow);
                    }
                })
                .link(new BackgroundLink<SJAPIImmediateDistributions, Uri>() {
                    @Override
                    protected Uri performWork(SJAPIImmediateDistributions input) throws Exception {
                        // The URL can still be empty after distribution; the user then gets the
                        // generic error title with the PDF-download-failed message.
                        if(TextUtils.isEmpty(input.getTicketUrl())) {
                            ErrorInfo errorInfo = new ErrorInfo(
                                    context.getString(R.string.error_generic_title),
                                    context.getString(R.string.error_pdfdownloadfailed_message),
                                    false);
                            throw new ErrorUtils.PresentableException(errorInfo);
                        }

                        File destinationFile = getPdfLocationForOrder(context, fetchedOrder.order);
                        // The temporary file sits in the same directory with ".download" appended,
                        // for example "123.pdf.download", so a partly written download never
                        // carries the final name that the first link checks for.
                        File tempDestinationFile = new File(destinationFile.getParentFile(), destinationFile.getName() + ".download");

                        // Download the PDF to a temporary location, then rename it to the final name.
                        OkHttpClient httpClient = SJApplication.getSjComponent(context).getOkHttpClient();
                        Request request = new Request.Builder()
                                .url(input.getTicketUrl())
                                .build();
                        // A blocking call that runs inside performWork.
                        Response response = httpClient.newCall(request).execute();

                        // A non-successful HTTP status is turned into an ApiException built from
                        // the response and the component's Moshi instance.
                        if(!response.isSuccessful()) {
                            throw new ApiException(SJApplication.getSjComponent(context).getMoshi(), response);
                        }

                        BufferedSink sink = null;
                        try {
                            sink = Okio.buffer(Okio.sink(tempDestinationFile));
                            //noinspection ConstantConditions
                            sink.writeAll(response.body().source());
                            // Closing the sink before the rename flushes the buffered bytes into
                            // the temporary file.
                            sink.close();
                            // If the rename fails but the destination exists, another run has
                            // already produced the file, and its Uri is returned; only when there
                            // is no destination at all is this treated as an IOException.
                            boolean success = tempDestinationFile.renameTo(destinationFile);
                            if (success) {
                                return SJApplication.getSjComponent(context).getFileProviderAccess().getUriForFile(context, destinationFile);
                            } else if (!destinationFile.exists()) {
                                Timber.w("Failed to rename file");
                                throw new IOException(String.format("Failed to rename file %s to %s", tempDestinationFile, destinationFile));
                            } else {
                                Timber.w("File %s already exists, most likely two flows were run at the same time", destinationFile);
                                return SJApplication.getSjComponent(context).getFileProviderAccess().getUriForFile(context, destinationFile);
                            }
                        } finally {
                            //noinspection ConstantConditions
                            IOUtils.closeSilently(response.body());
                            IOUtils.closeSilently(sink);
                            // After a successful rename the temporary file no longer exists, so it
                            // is deleted only when writing or renaming failed.
                            if (tempDestinationFile.exists()) {
                                if (!tempDestinationFile.delete()) {
                                    Timber.w("Failed to delete temp file %s", tempDestinationFile);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Creates the directories if needed and returns "<order id>.pdf" inside the tickets directory;
     * for an order id "ABC" this is "ABC.pdf". Because of ensureNotMainThread, callers must run
     * off the main thread.
     */
    private static File getPdfLocationForOrder(Context context, Order order) {
        ThreadUtils.ensureNotMainThread();

        FileProvider.ensureDirectories(context);
        return new File(SJApplication.getSjComponent(context).getFileProviderAccess().getTicketsDirectory(context),
                String.format("%s.pdf", order.id));
    }
}

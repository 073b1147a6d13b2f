/*
 * Shows one ticket for one consumer. It fills the layout from a SimpleTicket passed in the
 * arguments, then fetches and renders its barcode through GetAndRenderTicketBarcodeFlow and keeps
 * the outcome in State, so a new view can reuse it without fetching again. When no barcode is
 * available, a button offers an action picked by the order's distribution id: resend by SMS
 * through DistributeTicketFlow, or download and open a PDF through DownloadPdfFlow. Both actions
 * show a cancellable progress dialog under one shared tag, targeted back at this fragment with a
 * request code. onCreate uses that code to restart the matching flow after recreation, and
 * onActivityResult cancels the flow when the dialog is cancelled. The barcode flow is cancelled in
 * onDestroyView, the other two only in onDestroy.
 */
package se.sj.android.ticket;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.melsanor.apputils.appcompat.ui.ContextsCompat;
import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.intent.Intents;
import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.melsanor.apputils.flows.Callback;

import se.sj.android.R;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.ProgressableParsedCallback;
import se.sj.android.api.flows.DistributeTicketFlow;
import se.sj.android.api.flows.DownloadPdfFlow;
import se.sj.android.api.flows.barcode.GetAndRenderTicketBarcodeFlow;
import se.sj.android.api.flows.barcode.GetAndRenderTicketBarcodeFlow.Result;
import se.sj.android.api.flows.barcode.TicketBarcodeParameter;
import se.sj.android.api.objects.SJAPIImmediateDistributions;
import se.sj.android.api.objects.ServiceGroupItemKey;
import se.sj.android.api.parameters.SJAPIImmediateDistributionParameter;
import se.sj.android.api.parameters.SJAPIImmediateDistributionsParameter;
import se.sj.android.ui.AlertDialogFragment;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.ProgressDialogFragment;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.ui.TicketEdgeDrawable;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.Parcels;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.StringUtils;
import se.sj.android.util.UiUtils;

public class SimpleTicketFragment extends StatefulBaseFragment<SimpleTicketFragment.State> {
    /**
     * One tag is shared by the PDF and the SMS progress dialogs, so getProgressFragment finds
     * whichever is showing and hideProgress dismisses it, and starting either action while one
     * dialog exists reuses it instead of stacking a second.
     */
    private static final String TAG_FRAGMENT_PROGRESS = "fragment_progress";
    /**
     * These are set as the progress dialog's target request code; onCreate and onActivityResult
     * switch on them to tell which flow the dialog belongs to.
     */
    private static final int REQUEST_PDF_PROGRESS = 1;
    private static final int REQUEST_SMS_PROGRESS = 2;

    @BindView(R.id.ticket_edge_top) View mTicketEdgeTop;
    @BindView(R.id.ticket_edge_bottom) View mTicketEdgeBottom;
    @BindView(R.id.title) TextView mTitleTextView;
    @BindView(R.id.additional_ticket_information_container) LinearLayout mAdditionalBarcodeInfoContainer;
    @BindView(R.id.ticket_carriage_navigation) TextView mCarriageTextView;
    @BindView(R.id.ticket_seat_navigation) TextView mPlacementTextView;
    @BindView(R.id.ticket_class_navigation) TextView mTicketClassTextView;
    @BindView(R.id.ticket_barcode) ImageView mBarcodeImageView;
    @BindView(R.id.ticket_number) TextView mTicketNumber;
    @BindView(R.id.additional_barcode_info) LinearLayout mAdditionalBarcodeInfo;
    @BindView(R.id.progress) ContentLoadingProgressBar mProgress;
    @BindView(R.id.distribution_not_possible) TextView mDistributionNotPossible;
    @BindView(R.id.distribute) Button mDistribute;
    @BindView(R.id.ticket_route_navigation) TextView mRouteTextView;
    @BindView(R.id.ticket_options_container) LinearLayout mOptionsContainer;
    @BindView(R.id.ticket_options) TextView mOptionsTextView;
    @BindView(R.id.ticket_code) TextView mTicketCode;

    /**
     * Each flow field is null while idle, is set when its flow starts, and is cleared in the
     * flow's onComplete or when it is cancelled.
     */
    DownloadPdfFlow mPdfFlow;
    DistributeTicketFlow mDistributeFlow;
    GetAndRenderTicketBarcodeFlow mFlow;

    private static final String ARG_SIMPLE_ORDER_TICKET = "simpleOrderTicket";

    /**
     * True while the barcode image is the visible face; false after a tap swapped in the
     * additional info panel, which makes a back press swap it back instead of leaving.
     */
    private boolean mAztecShowing = true;
    private SimpleTicket mSimpleOrderTicket;

    /**
     * Wraps the ticket with Parcels into the arguments bundle, which the framework keeps across
     * recreation, so onCreate can always unwrap it again.
     */
    public static SimpleTicketFragment newInstance(SimpleTicket simpleOrderTicket) {
        Bundle args = new Bundle(1);
        args.putParcelable(ARG_SIMPLE_ORDER_TICKET, Parcels.wrap(simpleOrderTicket));
        SimpleTicketFragment fragment = new SimpleTicketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public State createNewState() {
        return new State();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ticket field is not saved anywhere else, so it is read back from the arguments on
        // every creation.
        mSimpleOrderTicket = Parcels.unwrap(getArguments().getParcelable(ARG_SIMPLE_ORDER_TICKET));

        // Check if we have a progress fragment, and the current action then continue reattaching to the flow
        Fragment fragment = getProgressFragment();
        // The dialog is found again through the FragmentManager after recreation, but the flow
        // fields start out null; calling the action again finds the existing dialog, skips
        // creating a new one and starts a fresh flow whose callbacks dismiss it.
        if (fragment != null) {
            switch (fragment.getTargetRequestCode()) {
                case REQUEST_PDF_PROGRESS:
                    showPdf();
                    break;

                case REQUEST_SMS_PROGRESS:
                    sendSmsTicket();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Anti-aliasing and bitmap filtering are turned off so that the barcode's pixels stay sharp
     * blocks when the image is scaled, rather than being smoothed into grey edges; without
     * resources it returns null.
     */
    private Drawable getBitmapDrawable(Bitmap bitmap) {
        if (getResources() == null) {
            return null;
        }
        final BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setAntiAlias(false);
        drawable.setFilterBitmap(false);
        return drawable;
    }

    /**
     * Only RESULT_CANCELED from one of the two progress dialogs cancels the matching flow and
     * clears its field; any other result leaves the flow to finish and dismiss the dialog itself
     * in onComplete. Other request codes go to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PDF_PROGRESS:
                if (resultCode == Activity.RESULT_CANCELED) {
                    ApiUtils.cancel(mPdfFlow);
                    mPdfFlow = null;
                }
                break;

            case REQUEST_SMS_PROGRESS:
                if (resultCode == Activity.RESULT_CANCELED) {
                    ApiUtils.cancel(mDistributeFlow);
                    mDistributeFlow = null;
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_simple_order_ticket, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each edge view gets its drawable as background and is sized to the drawable's minimum
        // height; the flag is true for the top edge and false for the bottom one.
        TicketEdgeDrawable ticketEdgeTopDrawable = new TicketEdgeDrawable(mTicketEdgeTop.getContext(), true);
        mTicketEdgeTop.setBackground(ticketEdgeTopDrawable);
        mTicketEdgeTop.getLayoutParams().height = ticketEdgeTopDrawable.getMinimumHeight();

        TicketEdgeDrawable ticketEdgeBottomDrawable = new TicketEdgeDrawable(mTicketEdgeBottom.getContext(), false);
        mTicketEdgeBottom.setBackground(ticketEdgeBottomDrawable);
        mTicketEdgeBottom.getLayoutParams().height = ticketEdgeBottomDrawable.getMinimumHeight();

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The inflater is used by addOptionsRow below to build the rows of the additional info
        // panel.
        mTitleTextView.setText(PresentationUtils.formatName(getContext(), mSimpleOrderTicket.consumer.personName));

        // Consumer may not be placed
        if (mSimpleOrderTicket.placement != null) {
            mCarriageTextView.setText(mSimpleOrderTicket.placement.specification.carriageId);
            mPlacementTextView.setText(mSimpleOrderTicket.placement.specification.seatNumber);
            mTicketClassTextView.setText(mSimpleOrderTicket.service.service.getName());

            // Set icon
            if (mSimpleOrderTicket.placement.isCompartment()) {
                mPlacementTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_large_bed, 0, 0, 0);
            } else {
                mPlacementTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_large_seat, 0, 0, 0);
            }
        } else {
            mPlacementTextView.setVisibility(View.GONE);
            mCarriageTextView.setVisibility(View.GONE);
            mTicketClassTextView.setVisibility(View.GONE);
        }

        mRouteTextView.setText(PresentationUtils.formatJourneyLocations(mSimpleOrderTicket.segment.departureLocation, mSimpleOrderTicket.segment.arrivalLocation));

        // These four rows are appended to the panel shown in place of the barcode when it is
        // tapped; each new view starts from the layout, so rows are added once per view.
        addOptionsRow(inflater, getString(R.string.title_consumer_category), mSimpleOrderTicket.consumer.consumerCategory.getName());
        addOptionsRow(inflater, getString(R.string.train), PresentationUtils.formatSegmentProduct(mSimpleOrderTicket.segment.getProducer(), mSimpleOrderTicket.segment.getProductCode()));
        addOptionsRow(inflater, getString(R.string.train_number), mSimpleOrderTicket.segment.transportId);
        addOptionsRow(inflater, getString(R.string.departure_date), PresentationUtils.formatDate(mSimpleOrderTicket.segment.departureDate));

        // With no order option values the whole options section is hidden; otherwise the values
        // are formatted using the theme's secondary text color.
        if (CollectionUtils.isEmpty(mSimpleOrderTicket.getOrderOptionValues())) {
            mOptionsContainer.setVisibility(View.GONE);
            mOptionsTextView.setVisibility(View.GONE);
        } else {
            mOptionsTextView.setText(PresentationUtils.formatOrderOptionValues(mSimpleOrderTicket.getOrderOptionValues(), ContextsCompat.getThemeColor(mOptionsTextView.getContext(), android.R.attr.textColorSecondary)));
        }

        mTicketNumber.setText(PresentationUtils.formatTicketNumber(view.getContext(), mSimpleOrderTicket.service.ticketNumber));

        // Starts the barcode step, reusing what State already holds when possible.
        updateContent();
    }

    private void addOptionsRow(LayoutInflater inflater, String component, String variant) {
        // Inflated with the panel as parent but not attached, so the row gets the panel's layout
        // params; addView then appends it after any earlier rows.
        final View additionalBarcodeInfo = inflater.inflate(R.layout.item_simple_ticket_order_option, mAdditionalBarcodeInfo, false);
        final TextView componentTextView = (TextView) ButterKnife.findById(additionalBarcodeInfo, R.id.component);
        final TextView variantTextView = (TextView) ButterKnife.findById(additionalBarcodeInfo, R.id.variant);
        componentTextView.setText(component);
        variantTextView.setText(variant);

        mAdditionalBarcodeInfo.addView(additionalBarcodeInfo);
    }

    /**
     * Hides both distribution controls and makes the barcode INVISIBLE, keeping its space, before
     * loadBarcode decides what to show; the retry button calls this again after clearing the State
     * flags.
     */
    void updateContent() {
        mDistribute.setVisibility(View.GONE);
        mDistributionNotPossible.setVisibility(View.GONE);
        mBarcodeImageView.setVisibility(View.INVISIBLE);

        // See if we have to load barcode again
        loadBarcode();
    }

    /**
     * The barcode fades out while growing to 125% over 200 ms, and the panel fades in at full
     * scale after a 150 ms delay, so the two overlap for 50 ms. Swapping clickability means only
     * the visible face reacts to taps.
     */
    @OnClick(R.id.ticket_barcode)
    public void showAdditionalBarcodeInformation() {
        mAztecShowing = false;
        mBarcodeImageView.setClickable(false);
        mAdditionalBarcodeInfoContainer.setClickable(true);
        mBarcodeImageView.animate()
                .alpha(0.0f)
                .scaleX(1.25f)
                .scaleY(1.25f)
                .setDuration(200)
                .setStartDelay(0)
                .setInterpolator(new FastOutLinearInInterpolator()).start();

        mAdditionalBarcodeInfoContainer.animate()
                .alpha(1.0f)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(200)
                .setInterpolator(new LinearOutSlowInInterpolator())
                .setStartDelay(150).start();
    }

    /**
     * Reverses the swap: the panel fades and shrinks to 50% over 200 ms, and the barcode returns
     * to full size and alpha over 300 ms after a 150 ms delay.
     */
    @OnClick(R.id.additional_ticket_information_container)
    public void hideAdditionalBarcodeInformation() {
        mAztecShowing = true;
        mBarcodeImageView.setClickable(true);
        mAdditionalBarcodeInfoContainer.setClickable(false);

        mBarcodeImageView.animate()
                .alpha(1.0f)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(300)
                .setStartDelay(150)
                .setInterpolator(new LinearOutSlowInInterpolator()).start();

        mAdditionalBarcodeInfoContainer.animate()
                .alpha(0.0f)
                .scaleX(0.5f)
                .scaleY(0.5f)
                .setDuration(200)
                .setStartDelay(0)
                .setInterpolator(new FastOutLinearInInterpolator()).start();
    }

    @Override
    public boolean onBackPressed() {
        // The getView check keeps the swap from touching views that no longer exist; the event is
        // consumed so back only flips the panel.
        if (!mAztecShowing && getView() != null) {
            hideAdditionalBarcodeInformation();
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Once onBarcodeLoaded has run, State is shown again without a network call. Otherwise a
     * cached result is displayed while it is refreshed, and the spinner appears only when there is
     * nothing to show.
     */
    private void loadBarcode() {
        if (state.loaded) {
            onBarcodeLoaded();
            return;
        }

        // If we don't already have a result, show progress animation
        if (state.result == null) {
            mProgress.show();
        } else {
            mBarcodeImageView.setImageDrawable(getBitmapDrawable(state.result.barcodeImage));
        }

        TicketBarcodeParameter parameter = new TicketBarcodeParameter(mSimpleOrderTicket.order, mSimpleOrderTicket.service, mSimpleOrderTicket.segment);
        // The callbacks write to this fragment's views, which is why this flow is cancelled in
        // onDestroyView and not kept until onDestroy.
        mFlow = new GetAndRenderTicketBarcodeFlow(getContext());

        mFlow.start(parameter, new ProgressableParsedCallback<Result, Result>() {
            @Override
            public void onComplete() {
                super.onComplete();
                mFlow = null;
            }

            // Each partial result replaces the cached one and refreshes the screen, so the barcode
            // can appear before the flow finishes.
            @Override
            public void onProgress(Result body) {
                super.onProgress(body);
                state.failed = false;
                state.result = body;
                onBarcodeLoaded();
            }

            @Override
            public void onSuccess(Result body) {
                super.onSuccess(body);
                state.failed = false;
                // A null body keeps any earlier result instead of wiping it.
                if (body != null) {
                    state.result = body;
                }
                onBarcodeLoaded();
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);

                // The error is reported only when there is nothing to show; with a cached result
                // the screen keeps it and failed only marks the attempt.
                if (state.result == null) {
                    showError(error);
                }

                state.failed = true;
                onBarcodeLoaded();
            }
        });
    }

    /**
     * Each call sets a new click listener, replacing any earlier retry or PDF listener on the same
     * button.
     */
    private void showResendSms() {
        mDistribute.setVisibility(View.VISIBLE);
        mDistribute.setText(R.string.action_distribute_sms);
        mDistribute.setOnClickListener(view -> sendSmsTicket());
    }

    /**
     * Precedence is: a result shows the barcode; with no result, a failure shows a retry button;
     * otherwise the distribution id picks the fallback. loaded is set even on failure, so a new
     * view shows the same screen instead of refetching.
     */
    void onBarcodeLoaded() {
        state.loaded = true;

        mProgress.hide();

        if (state.result != null) {
            mDistribute.setVisibility(View.GONE);
            mBarcodeImageView.setVisibility(View.VISIBLE);
            mBarcodeImageView.setImageDrawable(getBitmapDrawable(state.result.barcodeImage));
            final String ticketCode;
            // The text barcode is preferred; otherwise the binary form is used only if tryDecode
            // accepts it, and a null code is passed on unchanged.
            if (state.result.barcode.barcode != null) {
                ticketCode = state.result.barcode.barcode;
            } else {
                ticketCode = tryDecode(state.result.barcode.barcodeBinary);
            }
            mTicketCode.setText(PresentationUtils.formatTicketCode(ticketCode));
        } else {
            if (state.failed) {
                mDistribute.setVisibility(View.VISIBLE);
                mDistribute.setText(R.string.action_retry);
                // Both flags are cleared so that loadBarcode takes the fetching path instead of
                // redisplaying the failure.
                mDistribute.setOnClickListener(view -> {
                    state.loaded = false;
                    state.failed = false;
                    updateContent();
                });
            } else {
                // The order's distribution id picks the button: "MB" offers an SMS resend, "C4"
                // offers the PDF, and any other id shows the distribution-not-possible text.
                switch (mSimpleOrderTicket.order.order.distribution.getId()) {
                    case "MB":
                        showResendSms();
                        break;

                    case "C4":
                        mDistribute.setVisibility(View.VISIBLE);
                        mDistribute.setText(R.string.action_show_pdf);
                        mDistribute.setOnClickListener(view -> showPdf());
                        break;

                    default:
                        mDistributionNotPossible.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Decodes the bytes as UTF-8 and rejects the text if any character is above U+0080. For
     * example, bytes 0x41 0x42 give "AB", which is returned, while 0xC3 0xA9 decode to U+00E9 and
     * give null. Null input also gives null.
     */
    private String tryDecode(byte[] barcodeBinary) {
        if (barcodeBinary != null) {
            final String byteArrayString = new String(barcodeBinary, StringUtils.UTF_8);
            for (int i = 0, n = byteArrayString.length(); i < n; i++) {
                if (byteArrayString.charAt(i) > '\u0080') {
                    return null;
                }
            }
            return byteArrayString;
        }
        return null;
    }

    void sendSmsTicket() {
        // A dialog left over from before recreation is reused, so onCreate's restart does not open
        // a second one.
        if (getProgressFragment() == null) {
            ProgressDialogFragment progressFragment = new ProgressDialogFragment.Builder(getContext())
                    .setMessage(R.string.progress_resendsms)
                    .setCancelable(true)
                    .setTargetFragment(this, REQUEST_SMS_PROGRESS)
                    .build();
            progressFragment.showAllowingStateLoss(getFragmentManager(), TAG_FRAGMENT_PROGRESS);
        }

        // Send SMS Ticket
        final SJAPIImmediateDistributionsParameter distributionParameter = new SJAPIImmediateDistributionsParameter(ImmutableList.of(
                new SJAPIImmediateDistributionParameter(mSimpleOrderTicket.consumer.id,
                        new ServiceGroupItemKey(mSimpleOrderTicket.segmentKey.journeyId, mSimpleOrderTicket.segmentKey.itineraryId), true)));

        mDistributeFlow = new DistributeTicketFlow(getContext());
        // The order's cart token travels with the parameter as the flow's input pair.
        mDistributeFlow.start(new Pair<>(mSimpleOrderTicket.order.cartToken, distributionParameter), new Callback<SJAPIImmediateDistributions>() {
            @Override
            public void onComplete() {
                // Runs after either outcome, so the dialog is dismissed and the field cleared
                // whether sending succeeded or failed.
                super.onComplete();
                mDistributeFlow = null;
                hideProgress();
            }

            @Override
            public void onSuccess(SJAPIImmediateDistributions body) {
                super.onSuccess(body);

                // Confirmation is a dialog with only a positive button, shown allowing state loss
                // since the result may arrive after the state is saved.
                final AlertDialogFragment smsSentDialog = new AlertDialogFragment.Builder(getContext())
                        .setTitle(R.string.title_smsticketsent)
                        .setMessage(R.string.message_smsticketsent)
                        .setShowsNegativeButton(false)
                        .build();
                smsSentDialog.showAllowingStateLoss(getFragmentManager(), "fragment_sms_sent");
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                showError(error);
            }
        });
    }

    void showPdf() {
        // As in sendSmsTicket, an existing dialog under the shared tag is reused rather than
        // duplicated.
        if (getProgressFragment() == null) {
            ProgressDialogFragment progressFragment = new ProgressDialogFragment.Builder(getContext())
                    .setMessage(R.string.progress_downloadpdfticket)
                    .setCancelable(true)
                    .setTargetFragment(this, REQUEST_PDF_PROGRESS)
                    .build();
            progressFragment.showAllowingStateLoss(getFragmentManager(), TAG_FRAGMENT_PROGRESS);
        }

        // Start fetching the PDF
        mPdfFlow = new DownloadPdfFlow(getContext());
        // The whole order is the input; the flow delivers a Uri for the downloaded PDF.
        mPdfFlow.start(mSimpleOrderTicket.order, new Callback<Uri>() {
            @Override
            public void onComplete() {
                super.onComplete();
                hideProgress();
                mPdfFlow = null;
            }

            @Override
            public void onSuccess(Uri body) {
                super.onSuccess(body);
                try {
                    // Without an app that can view PDFs, the exception is logged and a toast is
                    // shown instead of the activity starting.
                    startActivity(Intents.createViewPdfIntent(body));
                } catch (ActivityNotFoundException e) {
                    ErrorUtils.logException(e);
                    UiUtils.showCenteredToast(getContext(), R.string.toast_no_pdf_reader, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                showError(error);
            }
        });
    }

    /**
     * Hides a shown progress dialog
     */
    void hideProgress() {
        // Dismissing while allowing state loss lets the flow callbacks call this even after the
        // fragment's state has been saved.
        ProgressDialogFragment progress = getProgressFragment();
        if (progress != null) {
            progress.dismissAllowingStateLoss();
        }
    }

    /**
     * Returns the currently showing progress dialog fragment, or null if none found
     *
     * @return currently showing progress dialog fragment or null if none found
     */
    private ProgressDialogFragment getProgressFragment() {
        FragmentManager fm = getFragmentManager();
        // The cast holds because only the two progress dialogs are shown under this tag; a
        // detached fragment has no FragmentManager and gets null.
        return fm == null ? null : (ProgressDialogFragment) fm.findFragmentByTag(TAG_FRAGMENT_PROGRESS);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the barcode flow is tied to the view; the PDF and SMS flows keep running while the
        // view is rebuilt and are cancelled in onDestroy.
        ApiUtils.cancel(mFlow);
        mFlow = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiUtils.cancel(mPdfFlow);
        mPdfFlow = null;
        ApiUtils.cancel(mDistributeFlow);
        mDistributeFlow = null;
    }

    @OnLongClick(R.id.ticket_number)
    boolean copyTicketNumber() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence label = getString(R.string.label_ticket_number_clip);
        // The raw ticket number is copied, not the formatted text shown on screen; returning true
        // consumes the long click.
        ClipData clip = ClipData.newPlainText(label, mSimpleOrderTicket.service.ticketNumber);
        clipboard.setPrimaryClip(clip);

        UiUtils.showCenteredToast(getContext(), R.string.toast_ticket_number_copied, Toast.LENGTH_SHORT);

        return true;
    }

    /**
     * result holds the latest barcode, loaded records that onBarcodeLoaded ran for the current
     * attempt, and failed records that the last attempt ended in an error; the retry button resets
     * loaded and failed.
     */
    public static class State extends FragmentState {
        public Result result;
        public boolean loaded = false;
        public boolean failed = false;
    }
}

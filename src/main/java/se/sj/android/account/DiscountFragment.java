/*
 * Shows one discount card full-screen, with every view tinted in a colour scheme picked from the
 * discount code. When the discount has a barcode, the fragment fetches it, renders it off the main
 * thread and offers it through an options-menu action. The discount comes from the arguments and
 * is looked up again on each account status change, which also runs updateViews. onStart either
 * reuses a barcode already held in State or starts a fetch, and each delivered barcode is stored
 * in State and rendered by a FutureTask whose existence makes the menu item visible. onStop
 * cancels an unfinished fetch.
 */
package se.sj.android.account;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.joda.time.Interval;

import se.sj.android.R;
import se.sj.android.api.ProgressableParsedCallback;
import se.sj.android.api.flows.barcode.GetAndRefreshTicketBarcodeFlow;
import se.sj.android.api.flows.barcode.RenderTicketBarcodeFlow;
import se.sj.android.api.flows.barcode.TicketBarcodeParameter;
import se.sj.android.api.objects.UnifiedDiscount;
import se.sj.android.purchase.discounts.BuyDiscountStartActivity;
import se.sj.android.ticket.ParsedBarcode;
import se.sj.android.ui.DiscountView;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.util.AsyncUtils;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.TravelReferenceDataCache;
import se.sj.android.util.UiUtils;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess")
public class DiscountFragment
        extends StatefulBaseFragment<DiscountFragment.State>
{

    /**
     * The Bundle key under which newInstance stores the discount and onCreate reads it back.
     */
    private static final String ARG_DISCOUNT = "discount";

    @BindView CoordinatorLayout mCoordinatorLayout;

    @BindView ImageView mBackground;

    @BindView LinearLayout mContent;

    @BindView ImageView mIcon;
    @BindView TextView mLine1;

    @BindView TextView mLine2;

    @BindView TextView mLine3;

    @BindView TextView mValidityLabel;
    @BindView TextView mValidity;

    @BindView Toolbar mToolbar;
    @BindView Button mRenewButton;

    @BindView TextView mDisclaimer;

    /**
     * The persisted fragment state. hasBarcode becomes true once a barcode has been delivered, and
     * barcode holds the parsed result so a recreated fragment can render it without fetching
     * again.
     */
    @SuppressWarnings("WeakerAccess")
    public static class State
            extends FragmentState
    {
        public boolean hasBarcode;
        public ParsedBarcode barcode;
    }

    private UnifiedDiscount mDiscount;
    /**
     * Non-null only while a fetch is running; it is cleared in onComplete and in onStop.
     */
    private GetAndRefreshTicketBarcodeFlow mBarcodeFlow;
    /**
     * The pending or finished render of the current barcode. Whether it is non-null alone decides
     * the visibility of the show-code menu item.
     */
    private FutureTask<Bitmap> mRenderBarcodeTask;

    /**
     * Set by updateViews from the discount code and then used by onPrepareOptionsMenu to tint the
     * menu; it stays 0 until updateViews has run.
     */
    private int mForegroundColor;

    public static DiscountFragment newInstance(UnifiedDiscount discount)
    {
        // The capacity is 1 because exactly one argument is stored.
        Bundle arguments = new Bundle(1);
        arguments.putParcelable(ARG_DISCOUNT, discount);

        DiscountFragment fragment = new DiscountFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public State createNewState()
    {
        return new State();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        mDiscount = getArguments().getParcelable(ARG_DISCOUNT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_discount, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        commonInitToolbar(mToolbar);
        //noinspection ConstantConditions
        getActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    protected void onAccountStatusChanged(AccountManager accountManager)
    {
        super.onAccountStatusChanged(accountManager);
        // Looks the discount up again by its instance in the account data. If the lookup gives
        // null, the current mDiscount is kept.
        mDiscount = CollectionUtils.firstNonNull(accountManager.findDiscountByInstance(mDiscount.getDiscountInstance()), mDiscount);
        updateViews();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        startFetchingBarcode();
    }

    /**
     * Does nothing for discounts without a barcode. A barcode already held in State, as after a
     * restore, is rendered directly. Otherwise a flow is started whose callback may deliver a
     * barcode through both onProgress and onSuccess, and each delivery replaces the previous
     * barcode and restarts rendering.
     */
    protected void startFetchingBarcode()
    {
        if (mDiscount.hasBarcode()) {
            if (state.barcode != null) {
                startRenderingBarcode();
            }
            else {
                TicketBarcodeParameter parameter = new TicketBarcodeParameter(mDiscount);
                mBarcodeFlow = new GetAndRefreshTicketBarcodeFlow(getContext());
                mBarcodeFlow.start(parameter, new ProgressableParsedCallback<ParsedBarcode, ParsedBarcode>() {
                    private void onBarcode(ParsedBarcode barcode)
                    {
                        // The barcode is stored before updateDisclaimer runs, so the disclaimer
                        // logic sees both state.hasBarcode and state.barcode set.
                        state.barcode = barcode;
                        state.hasBarcode = true;
                        updateDisclaimer();
                        getActivity().supportInvalidateOptionsMenu();
                        startRenderingBarcode();
                    }

                    @Override
                    public void onProgress(ParsedBarcode barcode)
                    {
                        super.onProgress(barcode);
                        onBarcode(barcode);
                    }

                    @Override
                    public void onComplete()
                    {
                        super.onComplete();
                        // Only drops the reference; onStop checks it to tell whether a flow is
                        // still running and needs cancelling.
                        mBarcodeFlow = null;
                    }

                    @Override
                    public void onSuccess(ParsedBarcode barcode)
                    {
                        super.onSuccess(barcode);
                        onBarcode(barcode);
                    }

                    @Override
                    public void onError(Throwable t)
                    {
                        super.onError(t);
                        // On failure, state.barcode and mRenderBarcodeTask are left as they were,
                        // so an earlier delivered barcode can still be shown.
                        showError(t);
                        Timber.e(t, "Failed to fetch barcode");
                    }
                });
            }
        }
    }

    private void startRenderingBarcode()
    {
        // Cancels any earlier render so that only the latest barcode's task is kept. If the
        // barcode or its binary is null, no task is created and the menu item stays hidden.
        stopRenderingBarcode();
        if (state.barcode != null && state.barcode.barcodeBinary != null) {
            mRenderBarcodeTask = new FutureTask<>(new RenderBarcodeTask(state.barcode));
            AsyncUtils.COMPUTATION_EXECUTOR.execute(mRenderBarcodeTask);
        }
    }

    private void stopRenderingBarcode()
    {
        // cancel(true) also interrupts the worker if it is already rendering; the boolean result
        // is not needed.
        if (mRenderBarcodeTask != null) {
            //noinspection ResultOfMethodCallIgnored
            mRenderBarcodeTask.cancel(true);
        }
        mRenderBarcodeTask = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.discount, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);

        MenuItem menuItem = menu.findItem(R.id.action_show_discount_code);
        // The item becomes visible as soon as a task exists, even before it finishes, because
        // showBarcode waits for the result.
        menuItem.setVisible(mRenderBarcodeTask != null);

        // Menu icons take the foreground colour chosen by updateViews.
        UiUtils.tintMenuItems(menu, ColorStateList.valueOf(mForegroundColor));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Starts as true so the show-code action counts as consumed here, while every other item
        // uses the superclass's result.
        boolean hasConsumed = true;
        switch (item.getItemId()) {
            case R.id.action_show_discount_code:
                showBarcode();
                break;

            default:
                hasConsumed = super.onOptionsItemSelected(item);
        }

        return hasConsumed;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Stops a fetch that is still running when the fragment stops. onStart starts a new one
        // unless State already holds a barcode.
        if (mBarcodeFlow != null) {
            mBarcodeFlow.cancel();
        }
        mBarcodeFlow = null;
    }

    /**
     * Blocks the calling thread for at most one second waiting for the rendered bitmap. A timeout,
     * a cancellation or a render failure all reach the catch block, which shows an error instead
     * of the dialog.
     */
    private void showBarcode()
    {
        if (mRenderBarcodeTask != null) {
            Bitmap barcode;
            try {
                barcode = mRenderBarcodeTask.get(1, TimeUnit.SECONDS);
            }
            catch (Exception e) {
                Timber.e(e, "Failed to render barcode");
                showError(e);
                return;
            }

            new BarcodeDialogFragment.Builder(getContext())
                    .setBarcode(barcode)
                    .setDiscount(mDiscount)
                    .build()
                    .showAllowingStateLoss(getFragmentManager(), "fragment_discount");
        }
    }

    private void updateViews()
    {
        Drawable background;
        int backgroundColor;

        // Each pair of codes shares one card drawable and one colour pair. Any other code, such as
        // "MAN", gets no background image, the leaf background and the inverse primary text
        // colour.
        switch (mDiscount.discountCode.getId()) {
            case "AKG":
            case "AKF":
                background = ContextCompat.getDrawable(getContext(), R.drawable.bg_card_gold);
                backgroundColor = ContextCompat.getColor(getContext(), R.color.discount_background_gold);
                mForegroundColor = ContextCompat.getColor(getContext(), R.color.discount_foreground_gold);
                break;

            case "AKP":
            case "AKJ":
                background = ContextCompat.getDrawable(getContext(), R.drawable.bg_card_silverplus);
                backgroundColor = ContextCompat.getColor(getContext(), R.color.discount_background_silverplus);
                mForegroundColor = ContextCompat.getColor(getContext(), R.color.discount_foreground_silverplus);
                break;

            case "AKA":
            case "AKH":
                background = ContextCompat.getDrawable(getContext(), R.drawable.bg_card_silver);
                backgroundColor = ContextCompat.getColor(getContext(), R.color.discount_background_silver);
                mForegroundColor = ContextCompat.getColor(getContext(), R.color.discount_foreground_silver);
                break;

            default:
                background = null;
                backgroundColor = ContextCompat.getColor(getContext(), R.color.leaf);
                mForegroundColor = ContextCompat.getColor(getContext(), R.color.text_color_primary_inverse_enabled);
        }

        mBackground.setImageDrawable(background);

        // Year cards show the large logo aligned to the top. Other discounts show a centred
        // generic icon, layered under an overlay from DiscountView when one exists for this
        // discount.
        if (mDiscount.isYearCard()) {
            mContent.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            mIcon.setImageResource(R.drawable.logo_sj_large);
        }
        else {
            mContent.setGravity(Gravity.CENTER);
            Drawable iconDrawable = ContextCompat.getDrawable(mIcon.getContext(), R.drawable.ic_discount_generic_large);
            Drawable overlay = DiscountView.getOverlayDrawable(mIcon.getContext(), mDiscount);
            if (overlay != null) {
                iconDrawable = new LayerDrawable(new Drawable[] {iconDrawable, overlay});
            }
            mIcon.setImageDrawable(iconDrawable);
        }

        UiUtils.tintImageView(mIcon, mForegroundColor);
        mCoordinatorLayout.setBackgroundColor(backgroundColor);

        mLine1.setTextColor(mForegroundColor);
        mLine1.setText(PresentationUtils.formatDiscountDisplayName(mDiscount));

        mLine2.setTextColor(mForegroundColor);
        mLine2.setText(PresentationUtils.formatName(getContext(), AccountManager.getInstance(getContext()).getLoggedInCustomer()));

        mLine3.setTextColor(mForegroundColor);
        // The third line shows the discount instance for year cards and the start and end
        // locations for everything else.
        if (mDiscount.isYearCard()) {
            mLine3.setText(PresentationUtils.formatDiscountInstance(mDiscount.getDiscountInstance()));
        }
        else {
            mLine3.setText(PresentationUtils.formatJourneyLocations(mDiscount.startLocation, mDiscount.endLocation));
        }

        mValidityLabel.setTextColor(mForegroundColor);
        mValidity.setTextColor(mForegroundColor);

        Interval validityPeriod = mDiscount.getApplicableValidityPeriod();
        // A period that contains now shows only its end date, while one that has not started or
        // has already ended shows the full range.
        if (validityPeriod.containsNow()) {
            mValidityLabel.setText(R.string.label_discount_validto);
            mValidity.setText(PresentationUtils.formatDate(validityPeriod.getEnd()));
        }
        else {
            mValidityLabel.setText(R.string.label_discount_validbetween);
            mValidity.setText(PresentationUtils.formatValidityPeriod(getContext(), validityPeriod));
        }

        mToolbar.setNavigationIcon(UiUtils.tintDrawable(mToolbar.getNavigationIcon(), mForegroundColor));
        mToolbar.setOverflowIcon(UiUtils.tintDrawable(mToolbar.getOverflowIcon(), mForegroundColor));

        mRenewButton.setVisibility(mDiscount.canRenew() ? View.VISIBLE : View.GONE);
        mDisclaimer.setTextColor(mForegroundColor);
        UiUtils.tintCompoundDrawablesWithTextColor(mDisclaimer);

        updateDisclaimer();

        // Rebuild the options menu according to the new color scheme
        getActivity().supportInvalidateOptionsMenu();

        // The status bar colour can only be set from Lollipop onward; here it is the background
        // colour passed through multiplyLuminosity with a factor of 0.7.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(UiUtils.multiplyLuminosity(backgroundColor, 0.7f));
        }
    }

    /**
     * Shows a disclaimer when the discount has no barcode or once one has been delivered, and
     * hides it while a barcode is still expected. All six year-card codes share one text, "MAN"
     * hides it once a barcode is present, "MAE" has its own text, and any unlisted code gets the
     * multiride text.
     */
    private void updateDisclaimer()
    {
        if (!mDiscount.hasBarcode() || state.hasBarcode) {
            mDisclaimer.setVisibility(View.VISIBLE);
            switch (mDiscount.discountCode.getId()) {
                case "AKA":
                case "AKH":
                case "AKP":
                case "AKJ":
                case "AKG":
                case "AKF":
                    mDisclaimer.setText(R.string.discount_disclaimer_yearcard);
                    break;

                case "MAN":
                    if (state.barcode != null) {
                        // A barcode is available, no disclaimer needed
                        mDisclaimer.setVisibility(View.GONE);
                    }
                    else {
                        mDisclaimer.setText(R.string.discount_disclaimer_monthcard);
                    }
                    break;

                case "MAE":
                    mDisclaimer.setText(R.string.discount_disclaimer_monthcard_student);
                    break;

                default:
                    mDisclaimer.setText(R.string.discount_disclaimer_multiride);
                    break;
            }
        }
        else {
            mDisclaimer.setVisibility(View.GONE);
        }
    }

    @OnClick
    @SuppressWarnings("WeakerAccess")
    void renewDiscount()
    {
        // Renewal starts only when consumer attributes are already cached; otherwise the click
        // does nothing. The purchase intent is built with an intent for DiscountsActivity and the
        // current discount.
        if (TravelReferenceDataCache.getInstance(getContext()).hasConsumerAttributes()) {
            startActivity(BuyDiscountStartActivity.createIntent(getContext(), DiscountsActivity.createIntent(getContext()), mDiscount));
        }
    }

    /**
     * A Callable that runs on the computation executor inside a FutureTask. It keeps the barcode
     * it was given at creation, so later changes to state.barcode do not affect a running render.
     */
    private class RenderBarcodeTask
            implements Callable<Bitmap>
    {

        private final ParsedBarcode mBarcode;

        public RenderBarcodeTask(ParsedBarcode barcode)
        {
            mBarcode = barcode;
        }

        @Override
        public Bitmap call()
                throws Exception
        {
            // Returns null without rendering when there is no binary, a case that
            // startRenderingBarcode already filters out.
            return mBarcode.barcodeBinary == null ? null : RenderTicketBarcodeFlow.renderAztecBarcode(mBarcode.barcodeBinary);
        }

    }

}

/*
 * Shows a dialog in which the user picks one seat price for a single timetable journey, in
 * standard or comfort class and with fix, flex or full flexibility. The Builder puts the journey,
 * prices, spent points and direction into the argument bundle, and onCreate reads them back.
 * updateView fills the bound views and then schedules itself again through a main-looper Handler,
 * so the departed-train notice keeps refreshing until onStop cancels the pending message. Tapping
 * an affordable price calls dismissAndNotify at once, or first shows a confirm dialog if the first
 * segment has departed; that dialog's OK result returns through onActivityResult. dismissAndNotify
 * then hands a JourneyDetails to the target fragment.
 */
package se.sj.android.purchase.timetable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.TintableBackgroundView;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import se.sj.android.R;
import se.sj.android.account.AccountManager;
import se.sj.android.api.objects.JourneyPrices;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.TimetableJourney;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.ui.AlertDialogFragment;
import se.sj.android.ui.BaseDialogFragment;
import se.sj.android.ui.DialogFragmentBuilder;
import se.sj.android.ui.PriceDecorationDrawable;
import se.sj.android.util.AccessibilityUtils;
import se.sj.android.util.CompareUtils;
import se.sj.android.util.Parcels;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.ThemeUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

import timber.log.Timber;

/**
 * Implements Handler.Callback so that handleMessage, running on the main looper, can redraw the
 * dialog every UPDATE_INTERVAL milliseconds.
 */
public class PickSeatPriceDialogFragment extends BaseDialogFragment implements Handler.Callback {

    /**
     * Bundle keys shared by Builder, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_JOURNEY = "journey";
    private static final String ARG_JOURNEY_PRICES = "journey_prices";
    private static final String ARG_SPENT_POINTS = "spent_points";
    private static final String ARG_IS_OUTBOUND = "is_outbound";

    @BindView
    TextView mDepartureTime;
    @BindView
    TextView mArrivalTime;
    @BindView
    ViewGroup mSecondClassFix;
    @BindView
    ViewGroup mSecondClassFlex;
    @BindView
    ViewGroup mSecondClassFull;
    @BindView
    ViewGroup mFirstClassFix;
    @BindView
    ViewGroup mFirstClassFlex;
    @BindView
    ViewGroup mFirstClassFull;
    @BindView
    Button mPriceSecondClassFix;
    @BindView
    Button mPriceSecondClassFlex;
    @BindView
    Button mPriceSecondClassFull;
    @BindView
    Button mPriceFirstClassFix;
    @BindView
    Button mPriceFirstClassFlex;
    @BindView
    Button mPriceFirstClassFull;
    @BindView
    TextView mNoPriceSecondClassFix;
    @BindView
    TextView mNoPriceSecondClassFlex;
    @BindView
    TextView mNoPriceSecondClassFull;
    @BindView
    TextView mNoPriceFirstClassFix;
    @BindView
    TextView mNoPriceFirstClassFlex;
    @BindView
    TextView mNoPriceFirstClassFull;
    @BindView
    TextView mLabelFix;
    @BindView
    TextView mLabelFlex;
    @BindView
    TextView mLabelFull;
    @BindView
    TextView mLastMinuteDescription;
    @BindView
    TextView mLoyaltyCampaignEarning;
    @BindView
    TextView mRefundableDisclaimer;
    @BindView
    TextView mAdditionalPrice;
    @BindView
    TextView mDiscountedPrice;
    @BindView
    TextView mPastTrain;

    /**
     * Request code given to the departed-train confirm dialog and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_CONFIRM = 1;

    private static final int MSG_UPDATE_VIEW = 1;
    /**
     * Delay in milliseconds for sendEmptyMessageDelayed, so the view refreshes every 5 seconds
     * while started.
     */
    private static final int UPDATE_INTERVAL = 5000;

    private Unbinder unbinder;
    /**
     * Bound to the main looper so that updateView, which touches views, always runs on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper(), this);
    private JourneyPrices mJourneyPrices;
    private TimetableJourney mJourney;
    /**
     * Subtracted from the account's loyalty balance in updateButton to decide which prices are
     * still affordable.
     */
    private double mSpentPoints; // Can be fractions
    private boolean mIsOutbound;
    private AccountManager mAccountManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAccountManager = AccountManager.getInstance(getContext());
        // The journey was stored through Parcels.wrap in Builder.setJourney and must be unwrapped
        // here. The prices are stored as a plain Parcelable. Builder.verify requires both keys.
        mJourney = Parcels.unwrap(getArguments().getParcelable(ARG_JOURNEY));
        mJourneyPrices = getArguments().getParcelable(ARG_JOURNEY_PRICES);
        mSpentPoints = getArguments().getDouble(ARG_SPENT_POINTS);
        mIsOutbound = getArguments().getBoolean(ARG_IS_OUTBOUND);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.dialog_purchase_pick_price, null);
        // Binding must happen before updateView, because updateView writes into the bound fields.
        unbinder = ButterKnife.bind(this, view);

        updateView();

        return new AlertDialog.Builder(getContext(), getTheme())
                .setView(view)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws and restarts the refresh cycle that onStop cancelled.
        updateView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case REQUEST_CODE_CONFIRM:
                if (resultCode == Activity.RESULT_OK) {
                    // Reads back the PriceInformation stored under the confirm dialog's tag extra.
                    // Any result other than OK leaves this dialog open with nothing chosen.
                    JourneyPrices.PriceInformation priceInformation = data.getParcelableExtra("se.sj.android.intent.extra.TAG");
                    dismissAndNotify(priceInformation);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the pending message stops updateView from running while the dialog is stopped,
        // or after onDestroyView has unbound the views.
        mHandler.removeMessages(MSG_UPDATE_VIEW);
    }

    /**
     * Rebuilds every label, price button and notice from mJourney and mJourneyPrices. Later steps
     * may hide views that earlier steps showed, so the order of the blocks matters.
     */
    private void updateView() {

        mDepartureTime.setText(PresentationUtils.formatTime(mJourney.departureDateTime()));
        mDepartureTime.setContentDescription(AccessibilityUtils.formatAccessibilityDeparture(mJourney.departureDateTime()));
        mArrivalTime.setText(PresentationUtils.formatTime(mJourney.arrivalDateTime()));
        mArrivalTime.setContentDescription(AccessibilityUtils.formatAccessibilityArrival(mJourney.arrivalDateTime()));

        String labelFlex = getString(R.string.label_flexibility_flex);
        String labelFull = getString(R.string.label_flexibility_full);
        // For journeys that are not SJ-only, the flex and full labels get an asterisk and the
        // refundable disclaimer is shown.
        if (!mJourney.isOnlySJ()) {
            mRefundableDisclaimer.setVisibility(View.VISIBLE);
            labelFlex += "*";
            labelFull += "*";
        }

        mLabelFlex.setText(labelFlex);
        mLabelFull.setText(labelFull);

        mLastMinuteDescription.setVisibility(mJourneyPrices.transport.seat.includesLastMinutePrice() ? View.VISIBLE : View.GONE);
        mLoyaltyCampaignEarning.setVisibility(mJourneyPrices.transport.seat.hasLoyaltyCampaignEarning() ? View.VISIBLE : View.GONE);

        UiUtils.tintCompoundDrawablesWithTextColor(mLastMinuteDescription);
        UiUtils.tintCompoundDrawablesWithTextColor(mLoyaltyCampaignEarning);

        // Capacity 2 matches the two discount labels that can be added. When both are present they
        // are joined as "promotion label, company contract label".
        List<String> discountLabels = new ArrayList<>(2);
        if (mJourneyPrices.transport.seat.isAffectedByPromotion()) {
            discountLabels.add(getString(R.string.label_purchase_prices_promotion));
        }
        if (mJourneyPrices.transport.seat.isAffectedByCompanyContract()) {
            discountLabels.add(getString(R.string.label_purchase_prices_company_contract));
        }

        if (!discountLabels.isEmpty()) {
            mDiscountedPrice.setVisibility(View.VISIBLE);
            mDiscountedPrice.setText(TextUtils.join(", ", discountLabels));
        }

        // Six calls fill the grid of two classes by three flexibilities. The boolean marks
        // comfort, which is first class, for the accessibility text.
        updateButton(mPriceSecondClassFix, mNoPriceSecondClassFix, mJourneyPrices.transport.seat.standard.fix, false, AccessibilityUtils.TicketType.FIX);
        updateButton(mPriceSecondClassFlex, mNoPriceSecondClassFlex, mJourneyPrices.transport.seat.standard.flex, false, AccessibilityUtils.TicketType.FLEX);
        updateButton(mPriceSecondClassFull, mNoPriceSecondClassFull, mJourneyPrices.transport.seat.standard.full, false, AccessibilityUtils.TicketType.FULL);
        updateButton(mPriceFirstClassFix, mNoPriceFirstClassFix, mJourneyPrices.transport.seat.comfort.fix, true, AccessibilityUtils.TicketType.FIX);
        updateButton(mPriceFirstClassFlex, mNoPriceFirstClassFlex, mJourneyPrices.transport.seat.comfort.flex, true, AccessibilityUtils.TicketType.FLEX);
        updateButton(mPriceFirstClassFull, mNoPriceFirstClassFull, mJourneyPrices.transport.seat.comfort.full, true, AccessibilityUtils.TicketType.FULL);

        // With point prices and no non-full flexibility, the fix and flex columns are hidden so
        // only full remains. The additional-price line is built from the full prices only.
        if (mJourneyPrices.transport.seat.hasPointPrices()) {
            if (!(mJourneyPrices.transport.seat.hasNonFullFlexibility())) {
                mLabelFix.setVisibility(View.GONE);
                mLabelFlex.setVisibility(View.GONE);
                mFirstClassFix.setVisibility(View.GONE);
                mFirstClassFlex.setVisibility(View.GONE);
                mSecondClassFix.setVisibility(View.GONE);
                mSecondClassFlex.setVisibility(View.GONE);
            }
            CharSequence additional = getAdditionalPriceText(
                    mJourneyPrices.transport.seat.standard.full,
                    mJourneyPrices.transport.seat.comfort.full
            );
            // A null result means no non-free itinerary price was found, so the line stays as it
            // is.
            if (additional != null) {
                mAdditionalPrice.setVisibility(View.VISIBLE);
                mAdditionalPrice.setText(additional);
            }
        }

        // Show this at the very end so it takes priority
        if (mJourney.getFirstSegment().hasDeparted()) {
            // A departed train without point prices keeps only the fix column, and the disclaimer
            // is hidden too.
            if (!mJourneyPrices.transport.seat.hasPointPrices()) {
                mLabelFlex.setVisibility(View.GONE);
                mLabelFull.setVisibility(View.GONE);
                mFirstClassFlex.setVisibility(View.GONE);
                mFirstClassFull.setVisibility(View.GONE);
                mSecondClassFlex.setVisibility(View.GONE);
                mSecondClassFull.setVisibility(View.GONE);
                mRefundableDisclaimer.setVisibility(View.GONE);
            }
            // The minutes left to select fill the format argument of the past-train string.
            mPastTrain.setText(getString(R.string.label_purchase_prices_pasttrain, mJourney.getFirstSegment().minutesLeftToSelect()));
            mPastTrain.setVisibility(View.VISIBLE);
        } else {
            mPastTrain.setVisibility(View.GONE);
        }

        // Removing before sending keeps at most one pending refresh, even though updateView is
        // called from onCreateDialog, onStart and handleMessage.
        mHandler.removeMessages(MSG_UPDATE_VIEW);
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_VIEW, UPDATE_INTERVAL);
    }

    /**
     * Shows either the price button or the no-price text for one class and flexibility cell, and
     * never both.
     */
    private void updateButton(final Button button, final TextView noPrice,
            final JourneyPrices.PriceInformation priceInformation, boolean isFirstClass, AccessibilityUtils.TicketType type) {

        if (priceInformation.hasPrice()) {
            button.setVisibility(View.VISIBLE);
            noPrice.setVisibility(View.INVISIBLE);
            button.setText(PresentationUtils.formatMainPrice(getContext(), priceInformation.getPrice()));
            button.setContentDescription(AccessibilityUtils.formatAccessibilityPrice(priceInformation.getPrice(), isFirstClass, type, !(mJourney.isOnlySJ())));

            // Affordability uses the remaining balance. For example, a balance of 1000 with 400.5
            // points already spent leaves 599.5.
            boolean canAfford = Price.canAfford(priceInformation.getPrice(), mAccountManager.getLoyaltyBalance() - mSpentPoints);
            ColorStateList tint;
            // The disabled tint wins over the discounted tint. A discounted but unaffordable price
            // is therefore grey.
            if (!canAfford) {
                tint = ContextCompat.getColorStateList(button.getContext(), R.color.button_disabled);
            } else if (priceInformation.isDiscounted() || priceInformation.isLastMinute() || priceInformation.hasLoyaltyCampaignEarning()) {
                tint = ThemeUtils.getColorStateList(button.getContext(), R.attr.colorDiscountedPrice);
            } else {
                tint = ThemeUtils.getColorStateList(button.getContext(), R.attr.colorPrimaryDark);
            }

            ((TintableBackgroundView) button).setSupportBackgroundTintList(tint);

            // A disabled button does not deliver clicks, so only affordable prices reach
            // onPriceInformationSelected.
            button.setEnabled(canAfford);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPriceInformationSelected(priceInformation);
                }
            });

            // The right-hand drawable marks last-minute and loyalty-campaign prices and takes the
            // button's text colour.
            PriceDecorationDrawable drawable = new PriceDecorationDrawable(getContext());
            drawable.setDecoration(priceInformation.isLastMinute(), priceInformation.hasLoyaltyCampaignEarning());
            UiUtils.setCompoundDrawableRight(button, drawable);
            UiUtils.tintCompoundDrawablesWithTextColor(button);

        } else {
            // INVISIBLE rather than GONE keeps the button's space, so the grid cell keeps its size
            // while the text is shown.
            button.setVisibility(View.INVISIBLE);
            noPrice.setVisibility(View.VISIBLE);
            // Sold out is checked first. A price that does not exist gets the no-price label, and
            // the remaining case is logged and shown blank.
            if (priceInformation.isSoldOut()) {
                noPrice.setText(R.string.label_sold_out);
            } else if (!priceInformation.priceExists()) {
                noPrice.setText(R.string.label_no_price);
            } else {
                Timber.wtf("PriceInformation has no price but price exists and it isn't sold out");
                noPrice.setText("");
            }

            noPrice.setContentDescription(AccessibilityUtils.formatAccessibilityVerboseNoPrice(priceInformation.isSoldOut(), isFirstClass, type, !(mJourney.isOnlySJ())));
        }
    }

    /**
     * Returns null when neither class has a non-free itinerary price. A single-price text is used
     * when only one class has one or both amounts are equal, and a two-price text otherwise. For
     * example, standard 50 and comfort 50 give the single text with 50, while standard 50 and
     * comfort 80 give both.
     */
    private CharSequence getAdditionalPriceText(
            JourneyPrices.PriceInformation standardClass,
            JourneyPrices.PriceInformation comfortClass
    ) {
        Pair<SortedSet<String>, Price> standardPrice = calculateAdditionalPrice(standardClass);
        Pair<SortedSet<String>, Price> comfortPrice = calculateAdditionalPrice(comfortClass);

        String additionalPrice;
        // The TreeSet merges producers from both classes without duplicates and in sorted order.
        SortedSet<String> producers = new TreeSet<>();
        if (standardPrice == null && comfortPrice == null) {
            additionalPrice = null;
        } else {
            String standardPriceString = null;
            if (standardPrice != null) {
                producers.addAll(standardPrice.first);
                standardPriceString = PresentationUtils.formatMonetaryPrice(standardPrice.second.amount, standardPrice.second.currency);
            }

            String comfortPriceString = null;
            if (comfortPrice != null) {
                producers.addAll(comfortPrice.first);
                comfortPriceString = PresentationUtils.formatMonetaryPrice(comfortPrice.second.amount, comfortPrice.second.currency);
            }

            String producerString = TextUtils.join(", ", producers);
            if (standardPrice == null || comfortPrice == null || CompareUtils.equals(standardPrice.second.amount, comfortPrice.second.amount)) {
                // When standardPrice is null, comfortPrice must be non-null here, so the comfort
                // string is used.
                additionalPrice = getString(R.string.label_additional_price_single, producerString, standardPrice != null ? standardPriceString : comfortPriceString);
            } else {
                additionalPrice = getString(R.string.label_additional_price_both, producerString, standardPriceString, comfortPriceString);
            }
        }

        return additionalPrice;
    }

    /**
     * Sums every non-free itinerary price across all consumers of one PriceInformation and
     * collects the producer names of the referenced itineraries' segments. Returns null if the
     * entry has no price or every itinerary price is free.
     */
    private Pair<SortedSet<String>, Price> calculateAdditionalPrice(JourneyPrices.PriceInformation priceInformation) {
        Pair<SortedSet<String>, Price> result = null;
        SortedSet<String> producers = new TreeSet<>();
        Price additionalPrice = null;

        if (priceInformation.hasPrice()) {
            for (JourneyPrices.ConsumerPrice consumerPrice : priceInformation.journeyPrice.consumerPrices) {
                for (JourneyPrices.ItineraryPrice itineraryPrice : consumerPrice.itineraryPrices.values()) {
                    if (!itineraryPrice.price.isFree()) {

                        // The first non-free price is copied, and later ones are added into that
                        // copy. For example, two consumers with non-free prices of 30 each give
                        // 60.
                        if (additionalPrice == null) {
                            additionalPrice = itineraryPrice.price.copy();
                        } else {
                            additionalPrice.add(itineraryPrice.price);
                        }

                        TimetableJourney.Itinerary itinerary = mJourney.getItinerary(itineraryPrice.itineraryReference);
                        for (TimetableJourney.Segment segment : itinerary.segments) {
                            producers.add(segment.segmentProducer.getName());
                        }
                    }
                }
            }

            if (additionalPrice != null) {
                result = new Pair<>(producers, additionalPrice);
            }
        }

        return result;
    }

    /**
     * Before departure the choice is passed on directly. After departure the user must confirm
     * first, with button text that depends on the class.
     */
    private void onPriceInformationSelected(JourneyPrices.PriceInformation priceInformation) {
        if (mJourney.getFirstSegment().hasDeparted()) {
            CharSequence confirm;
            if (priceInformation.isComfortClass()) {
                confirm = getText(R.string.confirm_pasttrain_comfort);
            } else {
                confirm = getText(R.string.confirm_pasttrain_standard);
            }

            // The PriceInformation travels as the dialog's tag, and this fragment is its target,
            // so the answer comes back to onActivityResult with REQUEST_CODE_CONFIRM.
            AlertDialogFragment dialog = new AlertDialogFragment.Builder(getContext())
                    .setTag(priceInformation)
                    .setTargetFragment(this, REQUEST_CODE_CONFIRM)
                    .setTitle(R.string.title_confirm_pasttrain)
                    .setMessage(R.string.message_confirm_pasttrain)
                    .setPositiveButton(confirm)
                    .build();

            // Showing while allowing state loss avoids an exception if the fragment's state has
            // already been saved.
            dialog.showAllowingStateLoss(getFragmentManager(), "tag_confirm");
        } else {
            dismissAndNotify(priceInformation);
        }
    }

    private void dismissAndNotify(JourneyPrices.PriceInformation priceInformation) {
        dismiss();
        // The details carry only the chosen PriceInformation, together with the full journey, all
        // its prices and the outbound flag.
        JourneyDetails details = new JourneyDetails(1, mIsOutbound, mJourney, mJourneyPrices, Collections.singletonList(priceInformation));
        notifyTargetFragment(Activity.RESULT_OK, new Intent().putExtra("se.sj.android.intent.extra.JOURNEY_DETAILS", details));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was never bound. Clearing the field prevents a second
        // unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only MSG_UPDATE_VIEW is handled. Any other what value returns false so the Handler can
        // pass it on.
        boolean handled = true;
        switch (msg.what) {
            case MSG_UPDATE_VIEW:
                updateView();
                break;
            default:
                handled = false;
                break;
        }

        return handled;
    }

    /**
     * Collects the dialog arguments into the bundle. verify rejects a missing journey or prices,
     * and a spent-points or outbound value that was never set.
     */
    public static class Builder extends DialogFragmentBuilder<Builder, PickSeatPriceDialogFragment> {

        public Builder(Context context) {
            super(context);
        }

        public Builder setJourney(TimetableJourney journey) {
            // Wrapped through Parcels, which matches the Parcels.unwrap in onCreate.
            arguments.putParcelable(ARG_JOURNEY, Parcels.wrap(journey));
            return this;
        }

        public Builder setPrices(JourneyPrices journeyPrices) {
            arguments.putParcelable(ARG_JOURNEY_PRICES, journeyPrices);
            return this;
        }

        public Builder setSpentPoints(double spentPoints) {
            arguments.putDouble(ARG_SPENT_POINTS, spentPoints);
            return this;
        }

        public Builder setIsOutbound(boolean isOutbound) {
            arguments.putBoolean(ARG_IS_OUTBOUND, isOutbound);
            return this;
        }

        @Override
        protected void verify() {
            super.verify();
            verifyNotNull(ARG_JOURNEY);
            verifyNotNull(ARG_JOURNEY_PRICES);
            verifySet(ARG_SPENT_POINTS);
            verifySet(ARG_IS_OUTBOUND);
        }

        @Override
        protected PickSeatPriceDialogFragment createFragment() {
            return new PickSeatPriceDialogFragment();
        }
    }
}

/*
 * Turns a timetable adapter state into RecyclerView rows: journey rows with two price labels,
 * segment rows (top, middle, bottom) shown under a journey, dividers, and two kinds of header.
 * getItemViewType inspects each state item, and for journeys also the loaded prices, to pick one
 * of ten view types. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * it. Journey binding first resets the holder, then reduces each price class to a
 * PriceCalculationHelper snapshot that setupPriceLabel renders, and finally wires click listeners
 * that report the chosen price to an IPricesClickListener. One helper instance is shared, so each
 * calculatePriceModel result must be consumed before the next call overwrites it.
 */
package se.sj.android.purchase.timetable;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melsanor.apputils.common.ui.GammaEvaluator;
import com.melsanor.apputils.ui.recyclerview.PlainViewHolder;
import com.melsanor.apputils.ui.recyclerview.RecyclableViewHolder;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.util.Collections;
import java.util.Map;

import se.sj.android.R;
import se.sj.android.account.AccountManager;
import se.sj.android.api.objects.JourneyPrices;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.TimetableJourney;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.ui.PriceDecorationDrawable;
import se.sj.android.util.AccessibilityUtils;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.ThemeUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

/**
 * The adapter's data is a TimetableAdapterState, reached through the inherited state field. It
 * supplies the ordered items, prices per journey, the expanded journey, the previous selection and
 * the spent points.
 */
public class TimetableAdapter extends RecyclerViewAdapter<TimetableAdapterState, RecyclerView.ViewHolder> {

    /**
     * Default price text colour, taken from the theme's colorPrimaryDark. It is also the
     * previous-selection tint when that selection did not use a discount.
     */
    private final ColorStateList mPriceColor;

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to be distinct from one another.
     */
    private static final int VIEW_TYPE_JOURNEY = 1;
    private static final int VIEW_TYPE_SEGMENT_TOP = 2;
    private static final int VIEW_TYPE_SEGMENT_MIDDLE = 3;
    private static final int VIEW_TYPE_SEGMENT_BOTTOM = 4;
    private static final int VIEW_TYPE_DIVIDER = 5;
    private static final int VIEW_TYPE_HEADER_TRAINS = 6;
    private static final int VIEW_TYPE_HEADER_NIGHT_TRAINS = 7;
    private static final int VIEW_TYPE_COMPARTMENT_JOURNEY = 8;
    private static final int VIEW_TYPE_FAST_TRACK_JOURNEY = 9;
    private static final int VIEW_TYPE_FAST_TRACK_COMPARTMENT_JOURNEY = 16;

    /**
     * Receives every price pick; handed to each journey holder's bindListener during binding.
     */
    private final IPricesClickListener mListener;

    /**
     * Used for prices with a discount, a last-minute price or campaign earnings, and as the
     * previous-selection tint when a discount was chosen.
     */
    private final ColorStateList mDiscountedPriceColor;
    /**
     * Text colour for a highlighted (previously selected) price label.
     */
    private final ColorStateList mSelectedTextColor;
    /**
     * Text colour for a price the user's remaining loyalty points cannot cover.
     */
    private final ColorStateList mDisabledTextColor;
    /**
     * Text colour for a no-price label inside a highlighted option.
     */
    private final ColorStateList mTextColorSecondaryInverse;
    /**
     * Supplies the loyalty balance; the state's spentPoints are subtracted from it before each
     * affordability check.
     */
    private final AccountManager mAccountManager;
    /**
     * Reused for every price class. Each calculatePriceModel resets and overwrites its fields and
     * returns the same object, so a result is only valid until the next call.
     */
    private final PriceCalculationHelper mPriceCalculationHelper = new PriceCalculationHelper();

    protected TimetableAdapter(Context context, TimetableAdapterState state, IPricesClickListener listener) {
        // A null state is replaced by an empty one, so state is never null after construction.
        super(context, state != null ? state : new TimetableAdapterState());
        mListener = listener;
        mPriceColor = ThemeUtils.getColorStateList(context, R.attr.colorPrimaryDark);
        mDiscountedPriceColor = ThemeUtils.getColorStateList(context, R.attr.colorDiscountedPrice);
        mSelectedTextColor = ContextCompat.getColorStateList(context, R.color.chalk);

        mDisabledTextColor = ContextCompat.getColorStateList(getContext(), R.color.text_color_disabled);
        mAccountManager = AccountManager.getInstance(getContext());
        mTextColorSecondaryInverse = ThemeUtils.getColorStateList(context, android.R.attr.textColorSecondaryInverse);
    }

    @Override
    public int getItemViewType(int position) {
        // Journeys are split by two flags. Fast track comes from the loaded prices and
        // compartments from hasCompartments: for example, a journey with a free standard
        // fast-track price and hasCompartments true maps to
        // VIEW_TYPE_FAST_TRACK_COMPARTMENT_JOURNEY. The two header constants are compared by
        // identity, so the state must place those exact objects. Any other item throws, so the
        // state may only hold the types tested here.
        Object item = state.getItem(position);
        int viewType;
        if (item instanceof TimetableJourney) {
            TimetableJourney journey = (TimetableJourney)item;

            if (isFastTrack(journey)) {
                viewType = journey.hasCompartments ? VIEW_TYPE_FAST_TRACK_COMPARTMENT_JOURNEY : VIEW_TYPE_FAST_TRACK_JOURNEY;
            } else {
                viewType = journey.hasCompartments ? VIEW_TYPE_COMPARTMENT_JOURNEY : VIEW_TYPE_JOURNEY;
            }
        } else if (item instanceof TimetableJourneySegment) {
            viewType = ((TimetableJourneySegment)item).isFirstSegment()
                     ? VIEW_TYPE_SEGMENT_TOP
                     : VIEW_TYPE_SEGMENT_MIDDLE;
        } else if (item instanceof TimetableJourneyDestination) {
            viewType = VIEW_TYPE_SEGMENT_BOTTOM;
        } else if (item instanceof TimetableDivider) {
            viewType = VIEW_TYPE_DIVIDER;
        } else if (item == TimetableAdapterState.ITEM_TRAIN_HEADER) {
            viewType = VIEW_TYPE_HEADER_TRAINS;
        } else if (item == TimetableAdapterState.ITEM_NIGHT_TRAIN_HEADER) {
            viewType = VIEW_TYPE_HEADER_NIGHT_TRAINS;
        } else {
            throw new IllegalArgumentException("Unknown item type " + item);
        }
        return viewType;
    }

    /**
     * True only when this journey's price entry is loaded and the standard seat fast-track price
     * is free. Otherwise it checks the comfort seat fast-track price the same way. Before prices
     * arrive the entry is null and the result is false, so a journey's view type can change once
     * its prices load.
     */
    private boolean isFastTrack(TimetableJourney journey) {
        boolean fastTrack = false;
        Map<String, JourneyPrices> pricesMap = state.getPricesPerJourney(journey);

        JourneyPrices prices = pricesMap.get(journey.journeyReference);
        if (prices != null) {
            Price fastTrackPrice = prices.transport.seat.standard.getFastTrackPrice();
            if (fastTrackPrice != null && fastTrackPrice.isFree()) {
                fastTrack = true;
            } else {
                fastTrackPrice = prices.transport.seat.comfort.getFastTrackPrice();
                fastTrack = fastTrackPrice != null && fastTrackPrice.isFree();
            }
        }

        return fastTrack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // All four journey types inflate the same row layout. The holder class then chooses the
        // single- or double-button prices layout in the BaseJourneyViewHolder constructor. The
        // night-train header gets a PlainViewHolder because nothing is bound to it.
        switch (viewType) {
        case VIEW_TYPE_JOURNEY:
            holder = new JourneyViewHolder(inflater.inflate(R.layout.item_purchase_timetable, parent, false));
            break;
        case VIEW_TYPE_COMPARTMENT_JOURNEY:
            holder = new CompartmentJourneyViewHolder(
                    inflater.inflate(R.layout.item_purchase_timetable, parent, false));
            break;
        case VIEW_TYPE_FAST_TRACK_JOURNEY:
            holder = new FastTrackJourneyViewHolder(
                    inflater.inflate(R.layout.item_purchase_timetable, parent, false));
            break;
        case VIEW_TYPE_FAST_TRACK_COMPARTMENT_JOURNEY:
            holder = new CompartmentFastTrackJourneyViewHolder(
                    inflater.inflate(R.layout.item_purchase_timetable, parent, false));
            break;
        case VIEW_TYPE_SEGMENT_TOP:
            holder = new JourneySegmentViewHolder(
                    inflater.inflate(R.layout.item_purchase_timetable_segment_top, parent, false));
            break;
        case VIEW_TYPE_SEGMENT_MIDDLE:
            holder = new JourneySegmentViewHolder(
                    inflater.inflate(R.layout.item_purchase_timetable_segment_middle, parent, false));
            break;
        case VIEW_TYPE_SEGMENT_BOTTOM:
            holder = new JourneyDestinationViewHolder(
                    inflater.inflate(R.layout.item_purchase_timetable_segment_bottom, parent, false));
            break;
        case VIEW_TYPE_DIVIDER:
            holder = new DividerViewHolder(inflater.inflate(R.layout.item_divider, parent, false));
            break;
        case VIEW_TYPE_HEADER_TRAINS:
            holder = new TrainsHeaderViewHolder(inflater.inflate(R.layout.header_purchase_timetable_trains, parent,
                                                                 false));
            break;
        case VIEW_TYPE_HEADER_NIGHT_TRAINS:
            holder = new PlainViewHolder(
                    inflater.inflate(R.layout.header_purchase_timetable_night_trains, parent, false));
            break;
        default:
            throw new IllegalArgumentException("Unknown view type " + viewType);
        }
        return holder;
    }

    @Override
    public View getClickableView(RecyclerView.ViewHolder holder, int position) {
        // Only journey rows expose a whole-row clickable view; every other row returns null.
        return holder instanceof BaseJourneyViewHolder ? holder.itemView : null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts rely on getItemViewType having created the matching holder for the same item.
        // Header items fall through every branch and are left as inflated.
        Object item = state.getItem(position);
        if (item instanceof TimetableJourney) {
            bindJourney((BaseJourneyViewHolder)holder, (TimetableJourney)item);
            // Fast-track holders compute their JourneyDetails after bindJourney has attached
            // listeners. This order is fine because those listeners read the details only when
            // clicked.
            if (holder instanceof BaseFastTrackJourneyViewHolder) {
                ((BaseFastTrackJourneyViewHolder)holder).setFastTrackJourneyDetails(state, (TimetableJourney)item);
            }
        } else if (item instanceof TimetableJourneySegment) {
            bindJourneySegment((JourneySegmentViewHolder)holder, (TimetableJourneySegment)item);
        } else if (item instanceof TimetableJourneyDestination) {
            bindJourneyDestination((JourneyDestinationViewHolder)holder, (TimetableJourneyDestination)item);
        } else if (item instanceof TimetableDivider) {
            ((DividerViewHolder)holder).badged = ((TimetableDivider)item).badged;
        }
    }

    /**
     * onRecycled is called explicitly so that every bind starts from the same baseline of
     * visibilities, tints, texts and detached listeners, whatever the holder showed before. The
     * expanded background is then applied without animation.
     */
    private void bindJourney(BaseJourneyViewHolder holder, TimetableJourney journey) {
        holder.onRecycled();
        // The expanded journey is matched by identity, not by reference string.
        holder.setIsExpanded(state.getExpandedJourney() == journey, false);

        holder.startTime.setText(PresentationUtils.formatTime(journey.departureDateTime()));
        holder.startTime.setContentDescription(AccessibilityUtils.formatAccessibilityDeparture(journey.departureDateTime()));
        holder.endTime.setText(PresentationUtils.formatTime(journey.arrivalDateTime()));
        holder.endTime.setContentDescription(AccessibilityUtils.formatAccessibilityArrival(journey.arrivalDateTime()));
        holder.duration.setText(PresentationUtils.formatDuration(journey.duration()));
        holder.duration.setContentDescription(AccessibilityUtils.formatAccessibilityDuration(journey.duration()));
        PresentationUtils.updateTrainChangesView(holder.trainChanges, journey);
        holder.trainChanges.setContentDescription(AccessibilityUtils.formatAccessibilityTrainChange(journey.getNumberOfTrainChanges()));

        // There are three price outcomes. A null entry shows only the loading spinner. Bookable
        // prices show the labels and bind listeners. Anything else shows only the sold-out or
        // no-price texts. Only the middle branch binds listeners, so in the other two cases the
        // buttons stay unclickable as onRecycled left them.
        Map<String, JourneyPrices> pricesMap = state.getPricesPerJourney(journey);
        JourneyPrices prices = pricesMap.get(journey.journeyReference);
        boolean canBeSelected;
        if (prices == null) {
            holder.pricesLoading.setVisibility(View.VISIBLE);
        } else if (prices.transport.hasPrices()) {
            holder.pricesContainer.setVisibility(View.VISIBLE);
            holder.noPriceContainer.setVisibility(View.VISIBLE);
            // A highlight is possible only on the journey selected earlier. TextUtils.equals also
            // counts two null references as equal.
            canBeSelected = TextUtils.equals(journey.journeyReference, state.getPreviouslySelectedJourneyReference());
            boolean firstOptionIsSelected = false;
            boolean secondOptionIsSelected = false;
            // Compartment journeys, including fast-track ones, highlight seat or compartment. The
            // non-compartment fast-track holder highlights standard or comfort. A plain row uses
            // one button for both labels, so both are highlighted. Example: a fast-track row whose
            // previous pick was comfort gets first=false and second=true, and only the right label
            // turns selected.
            if (canBeSelected) {
                if (journey.hasCompartments) {
                    firstOptionIsSelected = !state.didPreviouslySelectCompartment();
                    secondOptionIsSelected = !firstOptionIsSelected;
                } else if (holder instanceof FastTrackJourneyViewHolder) {
                    firstOptionIsSelected = !state.didPreviouslySelectComfort();
                    secondOptionIsSelected = !firstOptionIsSelected;
                } else {
                    firstOptionIsSelected = true;
                    secondOptionIsSelected = true;
                }
            }

            // The left label always shows the standard seat class. The last argument passes
            // hasCompartments into the isNightTrain parameter.
            setupPriceLabel(holder.getLeftPrice(), holder.leftPriceDecoration, holder.secondClassAdditionalPrice,
                            holder.noPriceSecondClass, mPriceCalculationHelper.calculatePriceModel(prices.transport.seat.standard),
                            canBeSelected && firstOptionIsSelected, false, journey.hasCompartments);
            // The right label shows compartment prices for compartment journeys and comfort seat
            // prices otherwise; see calculateCompartmentPrice.
            setupPriceLabel(holder.getRightPrice(), holder.rightPriceDecoration, holder.firstClassAdditionalPrice,
                            holder.noPriceFirstClass, calculateCompartmentPrice(journey, prices),
                            canBeSelected && secondOptionIsSelected, true, journey.hasCompartments);
            // Runs after both labels are set up, so the previous-selection tint lands on the
            // buttons last.
            if (canBeSelected) {
                ColorStateList tint = state.didPreviouslySelectDiscount() ? mDiscountedPriceColor : mPriceColor;
                holder.showPreviousSelection(state, tint);
            }
            // The whole prices view is enabled only if the cheapest price is affordable with the
            // balance minus points already spent. Example: a balance of 1000 with spentPoints 400
            // leaves 600 to check against.
            Price bestTotalMoneyPrice = prices.getCheapest();

            holder.prices.setEnabled(Price.canAfford(bestTotalMoneyPrice, mAccountManager.getLoyaltyBalance() - state.spentPoints));
            holder.bindListener(journey, mListener);
        } else {
            // pricesContainer stays invisible from onRecycled, so only the no-price texts show.
            holder.noPriceContainer.setVisibility(View.VISIBLE);

            // The sold-out flag read on the next statement belongs to the standard class, because
            // the shared helper was last computed for it. The right side recomputes the helper
            // before its own flag is read.
            holder.noPriceSecondClass
                    .setText(getNoPriceLabel(
                            mPriceCalculationHelper.calculatePriceModel(prices.transport.seat.standard)));
            holder.noPriceSecondClass.setContentDescription(AccessibilityUtils.formatAccessibilityNoPrice(mPriceCalculationHelper.isSoldOut, false,journey.hasCompartments));

            holder.noPriceFirstClass.setText(getNoPriceLabel(calculateCompartmentPrice(journey, prices)));
            holder.noPriceFirstClass.setContentDescription(AccessibilityUtils.formatAccessibilityNoPrice(mPriceCalculationHelper.isSoldOut, true,journey.hasCompartments));
        }

        // Runs last because, for departed trains, it overrides visibilities set above.
        holder.updatePastLabel(journey, this);
    }

    /**
     * Returns the shared helper filled with compartment prices when the journey has compartments,
     * and with comfort seat prices otherwise.
     */
    private PriceCalculationHelper calculateCompartmentPrice(TimetableJourney journey, JourneyPrices prices) {
        return journey.hasCompartments
             ? mPriceCalculationHelper.calculatePriceModel(prices.transport.compartment)
             : mPriceCalculationHelper.calculatePriceModel(prices.transport.seat.comfort);
    }

    /**
     * With no cheapest price, it hides the label and the extra-money line and shows the sold-out
     * or no-price text. Otherwise it sets the text, colour, decoration drawable and the money part
     * of a mixed price. isFirstClass and isNightTrain only affect accessibility descriptions.
     */
    public void setupPriceLabel(TextView priceLabel, Drawable priceDecoration, TextView additionalPrice, TextView noPriceLabel,
                                PriceCalculationHelper helper, boolean highlight, boolean isFirstClass, boolean isNightTrain) {
        boolean hasDiscount = helper.hasDiscounts;
        boolean hasLastMinutePrice = helper.hasLastMinutePrice;
        boolean hasLoyaltyCampaignEarning = helper.hasLoyaltyCampaignEarning;
        Price price = helper.cheapest;
        Price fastTrackPrice = helper.fastTrackPrice;

        ColorStateList textColor;
        if (price == null) {
            priceLabel.setVisibility(View.INVISIBLE);
            additionalPrice.setVisibility(View.INVISIBLE);

            noPriceLabel.setVisibility(View.VISIBLE);
            // This passes the shared helper rather than helper. At both call sites in this adapter
            // they are the same object, so the text matches the class being drawn.
            noPriceLabel.setText(getNoPriceLabel(mPriceCalculationHelper));
            noPriceLabel.setContentDescription(AccessibilityUtils.formatAccessibilityNoPrice(helper.isSoldOut, isFirstClass, isNightTrain));
            if (highlight) {
                noPriceLabel.setTextColor(mTextColorSecondaryInverse);
            }
        } else {
            // When a fast-track price exists, the label shows a fixed "choose fast track" text
            // instead of an amount.
            if (fastTrackPrice != null) {
                priceLabel.setText(R.string.lable_choose_fast_track_price);
                priceLabel.setContentDescription(AccessibilityUtils.formatAccessibilityFastTrackPrice(isFirstClass, isNightTrain));
            } else {
                String accessibilityLabel = AccessibilityUtils.formatAccessibilityFromPrice(price, isFirstClass, isNightTrain );
                priceLabel.setText(formatClassPrice(price));
                priceLabel.setContentDescription(accessibilityLabel);
            }

            // Colour priority runs from highlight, to unaffordable, to any discount, last-minute
            // or campaign flag, to the default. A highlighted label therefore stays in the
            // selected colour even when the points no longer cover it.
            if (highlight) {
                textColor = mSelectedTextColor;
            } else if (!Price.canAfford(price, mAccountManager.getLoyaltyBalance() - state.spentPoints)) {
                textColor = mDisabledTextColor;
            } else if (hasDiscount || hasLastMinutePrice || hasLoyaltyCampaignEarning) {
                textColor = mDiscountedPriceColor;
            } else {
                textColor = mPriceColor;
            }

            priceLabel.setTextColor(textColor);
            priceLabel.setVisibility(View.VISIBLE);

            noPriceLabel.setVisibility(View.INVISIBLE);

            ((PriceDecorationDrawable)priceDecoration).setDecoration(hasLastMinutePrice, hasLoyaltyCampaignEarning);
            // The decoration is attached on the right and then tinted with the label's text
            // colour, so it follows whichever colour was chosen above.
            UiUtils.setCompoundDrawableRight(priceLabel, priceDecoration);
            UiUtils.tintCompoundDrawablesWithTextColor(priceLabel);

            // Only mixed prices, points plus money, show the extra line carrying the money part; a
            // pure points or pure money price hides it.
            if (price.isPointsPrice() && price.hasMoney()) {
                additionalPrice.setVisibility(View.VISIBLE);
                String amount = PresentationUtils.formatMonetaryPrice(price.amount, price.currency);
                additionalPrice.setText(context.getString(R.string.label_additional_price, amount));
            } else {
                additionalPrice.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Money-only prices are wrapped in a label template; other prices stay as the bare formatted
     * text. The price substring is bolded and any text around it is shrunk to 75 %. This relies on
     * the final string containing priceText.
     */
    private CharSequence formatClassPrice(Price price) {
        String priceText = PresentationUtils.formatMainPrice(context, price);
        String formattedPrice = priceText;

        if (price.isMonetaryOnly()) {
            formattedPrice = context.getString(R.string.label_price_cheapest, priceText);
        }

        SpannableString s = new SpannableString(formattedPrice);

        // Bold price, surrounding label text shrunk
        int startIndex = formattedPrice.indexOf(priceText);
        // Example: if priceText is 6 characters and the template puts 5 characters before it, the
        // bold span covers 5 to 11. The prefix 0 to 5 is shrunk, and anything after 11 is shrunk
        // too.
        int endIndex = startIndex + priceText.length();
        s.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        float relativeSize = 0.75f;

        // These guards avoid zero-length size spans. An unwrapped price starts at 0 and ends at
        // the string's length, so it gets neither span.
        if (startIndex > 0) {
            s.setSpan(new RelativeSizeSpan(relativeSize), 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (endIndex < s.length()) {
            s.setSpan(new RelativeSizeSpan(relativeSize), endIndex, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return s;
    }

    /**
     * Sold out takes precedence over missing price. When a price exists and is not sold out it
     * returns null, which leaves the TextView empty.
     */
    private String getNoPriceLabel(PriceCalculationHelper helper) {
        if (helper.isSoldOut) {
            return context.getString(R.string.label_sold_out);
        } else if (!helper.priceExists) {
            return context.getString(R.string.label_no_price);
        } else {
            return null;
        }
    }

    /**
     * Arrival time, and its description, are set only when the segment item carries one. The
     * location description uses the "to" wording when an arrival is present and the "from" wording
     * otherwise.
     */
    private void bindJourneySegment(JourneySegmentViewHolder holder, TimetableJourneySegment item) {
        if (item.arrivalTime != null) {
            holder.arrivalTime.setText(PresentationUtils.formatTime(item.arrivalTime));
            holder.arrivalTime.setContentDescription(AccessibilityUtils.formatAccessibilityArrival(item.arrivalTime));
        }
        holder.departureTime.setText(PresentationUtils.formatTime(item.segment.departureTime));
        holder.departureTime.setContentDescription(AccessibilityUtils.formatAccessibilityDeparture(item.segment.departureTime));
        String departureName = item.segment.departureLocation.getName();
        holder.location.setText(departureName);
        if(item.arrivalTime!=null) {
            holder.location.setContentDescription(AccessibilityUtils.formatAccessibilityToLocation(departureName));
        } else {
            holder.location.setContentDescription(AccessibilityUtils.formatAccessibilityFromLocation(departureName));
        }
        holder.details.setText(PresentationUtils.formatSegmentInfo(item.segment));
        // Amenity icons use GONE rather than INVISIBLE, so absent ones take no space in the row.
        holder.resturant.setVisibility(item.hasResturant ? View.VISIBLE : View.GONE);
        holder.wifi.setVisibility(item.hasWifi ? View.VISIBLE : View.GONE);
        holder.accessibility.setVisibility(item.hasAccessibility ? View.VISIBLE : View.GONE);
        holder.loyaltyEarnings.setVisibility(item.hasLoyaltyEarnings ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the bottom row of an expanded journey with the final arrival time and station name.
     */
    private void bindJourneyDestination(JourneyDestinationViewHolder holder, TimetableJourneyDestination item) {
        holder.arrivalTime.setText(PresentationUtils.formatTime(item.arrivalTime));
        holder.arrivalTime.setContentDescription(AccessibilityUtils.formatAccessibilityArrival(item.arrivalTime));
        holder.location.setText(item.arrivalLocation.getName());
        holder.location.setContentDescription(AccessibilityUtils.formatAccessibilityToLocation(item.arrivalLocation.getName()));
    }

    /**
     * Seat and compartment picks receive the journey. A fast-track pick receives JourneyDetails
     * that the fast-track holder prepares from that class's fast-track price information.
     */
    public interface IPricesClickListener {
        void pickCompartmentPrice(TimetableJourney journey);

        void pickSeatPrice(TimetableJourney journey);

        void pickFastTrackPrice(JourneyDetails journeyDetails);
    }

    /**
     * A mutable snapshot of one price class, read field by field by setupPriceLabel,
     * getNoPriceLabel and the accessibility calls in bindJourney.
     */
    private static class PriceCalculationHelper {

        public boolean isSoldOut;
        public boolean priceExists;
        public boolean hasDiscounts;
        public boolean hasLastMinutePrice;
        public boolean hasLoyaltyCampaignEarning;
        public Price cheapest;
        public Price fastTrackPrice;

        /**
         * Clears every field first. The compartment overload sets only some fields, so without
         * this reset, flags such as last-minute or fast-track would leak over from the previous
         * class.
         */
        private void reset() {
            cheapest = null;
            fastTrackPrice = null;

            hasDiscounts = false;
            hasLastMinutePrice = false;
            hasLoyaltyCampaignEarning = false;
            isSoldOut = false;
            priceExists = false;
        }

        /**
         * For a seat class, each field is copied directly from the class's own queries.
         */
        public PriceCalculationHelper calculatePriceModel(JourneyPrices.ClassPrice prices) {
            reset();
            priceExists = prices.priceExists();
            hasDiscounts = prices.hasDiscountedPrices();
            isSoldOut = prices.isSoldOut();
            cheapest = prices.getCheapestPrice();
            fastTrackPrice = prices.getFastTrackPrice();
            hasLastMinutePrice = prices.hasLastMinutePrice();
            hasLoyaltyCampaignEarning = prices.hasLoyaltyCampaignEarning();

            return this;
        }

        /**
         * If there is no cheapest compartment, everything stays reset, which renders as no price.
         * Otherwise a part counts as sold out when all its priced compartments are sold out or
         * none is priced. isSoldOut is true if any part is sold out, and priceExists survives only
         * if every part has a priced compartment. Example: part A with one sold-out and one open
         * compartment, and part B with none priced, yields isSoldOut true and priceExists false.
         */
        public PriceCalculationHelper calculatePriceModel(JourneyPrices.Compartments compartmentPrice) {
            reset();
            boolean soldOut, found;
            if (compartmentPrice.cheapestCompartment != null) {
                priceExists = true;
                for (JourneyPrices.JourneyPart journeyPart : compartmentPrice.journeyParts) {
                    soldOut = true;
                    found = false;
                    for (JourneyPrices.Compartment compartment : journeyPart.compartments) {
                        if (compartment.flexibility.priceExists()) {
                            found = true;

                            // soldOut starts true for each part and stays true only while every
                            // priced compartment seen so far is sold out.
                            soldOut &= compartment.flexibility.isSoldOut();
                            hasDiscounts |= compartment.flexibility.hasDiscountedPrices();
                        }
                    }
                    // Each part is combined into the totals: OR for sold out, AND for price
                    // existence. cheapest is still taken from cheapestCompartment, whatever these
                    // flags say.
                    isSoldOut |= soldOut;
                    priceExists &= found;
                }

                cheapest = compartmentPrice.cheapestCompartment.price;
            }

            return this;
        }

    }

    /**
     * Holds the arrival time and station of the bottom segment row.
     */
    private static class JourneyDestinationViewHolder extends RecyclerView.ViewHolder {

        public final TextView arrivalTime;
        public final TextView location;

        public JourneyDestinationViewHolder(View itemView) {
            super(itemView);

            arrivalTime = ButterKnife.findById(itemView, R.id.arrival_time);
            location = ButterKnife.findById(itemView, R.id.location);
        }

    }

    /**
     * Serves both the top and the middle segment layouts, which share these view ids.
     */
    private static class JourneySegmentViewHolder extends RecyclerView.ViewHolder {

        public final TextView arrivalTime;
        public final TextView departureTime;
        public final TextView location;
        public final TextView details;
        public final View resturant;
        public final View wifi;
        public final View accessibility;
        public final View loyaltyEarnings;

        public JourneySegmentViewHolder(View itemView) {
            super(itemView);

            arrivalTime = ButterKnife.findById(itemView, R.id.arrival_time);
            departureTime = ButterKnife.findById(itemView, R.id.departure_time);
            location = ButterKnife.findById(itemView, R.id.location);
            details = ButterKnife.findById(itemView, R.id.details);
            resturant = ButterKnife.findById(itemView, R.id.resturant);
            wifi = ButterKnife.findById(itemView, R.id.wifi);
            accessibility = ButterKnife.findById(itemView, R.id.accessibility);
            loyaltyEarnings = ButterKnife.findById(itemView, R.id.loyalty_earnings);
        }

    }

    /**
     * Used for fast-track journeys that also have compartments. The left button makes a fast-track
     * or a plain seat pick, and the right button always picks the compartment.
     */
    public static class CompartmentFastTrackJourneyViewHolder extends BaseFastTrackJourneyViewHolder {

        public JourneyDetails fastTrackJourneyDetailsSeat;

        public CompartmentFastTrackJourneyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setFastTrackJourneyDetails(TimetableAdapterState state, final TimetableJourney journey) {
            // Assumes the price entry is present. The fast-track view types are assigned only when
            // isFastTrack found a non-null entry.
            JourneyPrices prices = state.getPricesPerJourney(journey).get(journey.journeyReference);
            JourneyPrices.PriceInformation standardPriceInformation = prices.transport.seat.standard.getFastTrackPriceInformation();
            // A single field holds the fast-track details. If the comfort class also has
            // fast-track information it replaces the standard one. Example: standard info present
            // and comfort null keeps the standard details; both present keeps comfort.
            fastTrackJourneyDetailsSeat = standardPriceInformation == null ? null : new JourneyDetails(1, state.isOutbound, journey, prices, Collections.singletonList(standardPriceInformation));
            JourneyPrices.PriceInformation comfortPriceInformation = prices.transport.seat.comfort.getFastTrackPriceInformation();
            fastTrackJourneyDetailsSeat = comfortPriceInformation == null ? fastTrackJourneyDetailsSeat : new JourneyDetails(1, state.isOutbound, journey, prices, Collections.singletonList(comfortPriceInformation));
        }

        @Override
        public void bindListener(final TimetableJourney journey, final IPricesClickListener listener) {
            // Reads the field at click time, so it sees details computed after this listener was
            // attached.
            leftPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fastTrackJourneyDetailsSeat != null) {
                        listener.pickFastTrackPrice(fastTrackJourneyDetailsSeat);
                    } else {
                        listener.pickSeatPrice(journey);
                    }
                }
            });

            // fastTrack is not possible in combination with compartment!
            rightPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.pickCompartmentPrice(journey);
                }
            });
        }
    }

    /**
     * Keeps separate fast-track details for the standard class (left button) and the comfort class
     * (right button). Each button falls back to pickSeatPrice when its class has no fast-track
     * information.
     */
    public static class FastTrackJourneyViewHolder extends BaseFastTrackJourneyViewHolder {

        public JourneyDetails fastTrackJourneyDetailsStandard;
        public JourneyDetails fastTrackJourneyDetailsComfort;

        public FastTrackJourneyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setFastTrackJourneyDetails(TimetableAdapterState state, final TimetableJourney journey) {
            // Like the compartment variant, this assumes the price entry exists, which isFastTrack
            // guaranteed when this view type was chosen.
            JourneyPrices prices = state.getPricesPerJourney(journey).get(journey.journeyReference);
            JourneyPrices.PriceInformation standardPriceInformation = prices.transport.seat.standard.getFastTrackPriceInformation();
            fastTrackJourneyDetailsStandard = standardPriceInformation == null ? null : new JourneyDetails(1, state.isOutbound, journey, prices, Collections.singletonList(standardPriceInformation));
            JourneyPrices.PriceInformation comfortPriceInformation = prices.transport.seat.comfort.getFastTrackPriceInformation();
            fastTrackJourneyDetailsComfort = comfortPriceInformation == null ? null : new JourneyDetails(1, state.isOutbound, journey, prices, Collections.singletonList(comfortPriceInformation));
        }

        @Override
        public void bindListener(final TimetableJourney journey, final IPricesClickListener listener) {
            leftPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fastTrackJourneyDetailsStandard != null) {
                        listener.pickFastTrackPrice(fastTrackJourneyDetailsStandard);
                    } else {
                        listener.pickSeatPrice(journey);
                    }
                }
            });

            rightPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fastTrackJourneyDetailsComfort != null) {
                        listener.pickFastTrackPrice(fastTrackJourneyDetailsComfort);
                    } else {
                        listener.pickSeatPrice(journey);
                    }
                }
            });
        }
    }

    /**
     * Compartment journeys without fast track use the double-button layout: the left button is the
     * seat price and the right button the compartment price.
     */
    public static class CompartmentJourneyViewHolder extends BaseJourneyViewHolder {

        public final Button seatPrice;
        public final Button compartmentPrice;

        public CompartmentJourneyViewHolder(View itemView) {
            super(itemView);

            seatPrice = ButterKnife.findById(itemView, R.id.price_seat);
            compartmentPrice = ButterKnife.findById(itemView, R.id.price_compartment);
        }

        @Override
        public TextView getLeftPrice() {
            return seatPrice;
        }

        @Override
        public TextView getRightPrice() {
            return compartmentPrice;
        }

        @Override
        protected int getPricesLayout() {
            return R.layout.item_purchase_timetable_doublebutton;
        }

        @Override
        protected void resetButtonTint() {
            // Restores the neutral tint on both buttons, undoing any previous-selection tint.
            UiUtils.tintBackground(seatPrice, mButtonTint);
            UiUtils.tintBackground(compartmentPrice, mButtonTint);
        }

        /**
         * Clears listeners and clickability when recycled. bindListener's setOnClickListener makes
         * a button clickable again, so only rows with bookable prices become clickable.
         */
        @Override
        public void unbindListener() {
            seatPrice.setOnClickListener(null);
            seatPrice.setClickable(false);

            compartmentPrice.setOnClickListener(null);
            compartmentPrice.setClickable(false);
        }

        @Override
        public void bindListener(final TimetableJourney journey, final IPricesClickListener listener) {
            seatPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.pickSeatPrice(journey);
                }
            });

            compartmentPrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.pickCompartmentPrice(journey);
                }
            });
        }

        /**
         * Tints whichever of the two buttons matches the earlier seat or compartment choice.
         */
        @Override
        public void showPreviousSelection(TimetableAdapterState state, ColorStateList tint) {
            if (state.didPreviouslySelectCompartment()) {
                UiUtils.tintBackground(compartmentPrice, tint);
            } else {
                UiUtils.tintBackground(seatPrice, tint);
            }
        }
    }

    /**
     * Plain journeys use a single button. Its left label is second class and its right label is
     * first class, and one listener on the prices view picks the seat price.
     */
    public static class JourneyViewHolder extends BaseJourneyViewHolder {

        public final TextView firstClassPrice;
        public final TextView secondClassPrice;

        public JourneyViewHolder(View itemView) {
            super(itemView);

            firstClassPrice = ButterKnife.findById(itemView, R.id.price_first_class);
            secondClassPrice = ButterKnife.findById(itemView, R.id.price_second_class);
        }

        @Override
        public TextView getLeftPrice() {
            return secondClassPrice;
        }

        @Override
        public TextView getRightPrice() {
            return firstClassPrice;
        }

        @Override
        protected int getPricesLayout() {
            return R.layout.item_purchase_timetable_singlebutton;
        }

        @Override
        protected void resetButtonTint() {
            // The single button's background is the prices container, so that is what gets tinted.
            UiUtils.tintBackground(pricesContainer, mButtonTint);
        }

        @Override
        public void unbindListener() {
            // prices is the one clickable view in this layout, so clearing it detaches the row's
            // only price action.
            prices.setOnClickListener(null);
            prices.setClickable(false);
        }

        @Override
        public void bindListener(final TimetableJourney journey, final IPricesClickListener listener) {
            prices.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.pickSeatPrice(journey);
                }
            });
        }

        @Override
        public void showPreviousSelection(TimetableAdapterState state, ColorStateList tint) {
            // Both labels sit in one button, so the whole container is tinted as selected.
            UiUtils.tintBackground(pricesContainer, tint);
        }
    }

    /**
     * badged is copied from the divider item on every bind; nothing in this adapter reads it back.
     */
    public static class DividerViewHolder extends RecyclerView.ViewHolder {

        public boolean badged;

        public DividerViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Shared base for journey rows. The constructor calls the abstract getPricesLayout before
     * subclass fields are assigned, so implementations must return a constant and not touch
     * subclass state.
     */
    public static abstract class BaseJourneyViewHolder extends RecyclerView.ViewHolder implements RecyclableViewHolder {

        public final TextView startTime;
        public final TextView endTime;
        public final TextView duration;
        public final TextView trainChanges;
        public final View prices;
        public final View noPriceContainer;
        public final View pricesContainer;
        public final TextView firstClassAdditionalPrice;
        public final TextView secondClassAdditionalPrice;
        public final TextView noPriceFirstClass;
        public final TextView noPriceSecondClass;
        public final Drawable leftPriceDecoration;
        public final Drawable rightPriceDecoration;
        public final ProgressBar pricesLoading;
        public final TextView pastTrain;

        /**
         * Animates the background drawable's colour between opaque and transparent white when a
         * row expands or collapses.
         */
        protected final ObjectAnimator mBackgroundAnimator;
        protected final ColorDrawable mBackground;
        protected final ColorStateList mButtonTint;
        protected final ColorStateList mTextColorSecondary;

        public BaseJourneyViewHolder(View itemView) {
            super(itemView);

            pricesLoading = ButterKnife.findById(itemView, R.id.prices_loading);
            startTime = ButterKnife.findById(itemView, R.id.start_time);
            endTime = ButterKnife.findById(itemView, R.id.end_time);
            duration = ButterKnife.findById(itemView, R.id.duration);
            trainChanges = ButterKnife.findById(itemView, R.id.train_changes);
            noPriceFirstClass = ButterKnife.findById(itemView, R.id.no_price_right);
            noPriceSecondClass = ButterKnife.findById(itemView, R.id.no_price_left);

            secondClassAdditionalPrice = ButterKnife.findById(itemView, R.id.additional_price_left);
            firstClassAdditionalPrice = ButterKnife.findById(itemView, R.id.additional_price_right);
            mButtonTint = ContextCompat.getColorStateList(itemView.getContext(), R.color.timetable_button_color);
            noPriceContainer = ButterKnife.findById(itemView, R.id.no_price_container);
            pastTrain = ButterKnife.findById(itemView, R.id.past_train);
            leftPriceDecoration = new PriceDecorationDrawable(itemView.getContext());
            rightPriceDecoration = new PriceDecorationDrawable(itemView.getContext());

            // The white ColorDrawable sits under the theme's selectable-item background in one
            // LayerDrawable, so the expand colour and the touch feedback both show.
            mBackground = new ColorDrawable(Color.WHITE);
            // The "color" property drives ColorDrawable.setColor. Interpolation goes through
            // GammaEvaluator over 250 ms.
            mBackgroundAnimator = ObjectAnimator.ofInt(mBackground, "color", Color.WHITE);
            mBackgroundAnimator.setEvaluator(GammaEvaluator.INSTANCE);
            mBackgroundAnimator.setDuration(250);

            mTextColorSecondary = ThemeUtils.getColorStateList(noPriceFirstClass.getContext(),
                                                               android.R.attr.textColorSecondary);

            // The stub must be inflated before prices and pricesContainer are looked up, because
            // those ids exist only in the inflated layout. Subclass button lookups run after super
            // returns, so they see them as well.
            ViewStub pricesStub = (ViewStub)itemView.findViewById(R.id.prices_stub);
            pricesStub.setLayoutResource(getPricesLayout());
            pricesStub.inflate();

            prices = ButterKnife.findById(itemView, R.id.prices);
            pricesContainer = ButterKnife.findById(itemView, R.id.prices_container);

            Drawable background = ThemeUtils.getDrawable(itemView.getContext(), R.attr.selectableItemBackground);
            itemView.setBackground(new LayerDrawable(new Drawable[]{mBackground, background}));
        }

        protected abstract int getPricesLayout();

        /**
         * This is the baseline every journey bind starts from. Loading, extra-money and past
         * labels are hidden, no-price texts revert to the secondary colour, the price container is
         * hidden, texts are cleared and listeners detached.
         */
        @Override
        public void onRecycled() {
            resetButtonTint();

            pricesLoading.setVisibility(View.INVISIBLE);

            secondClassAdditionalPrice.setVisibility(View.INVISIBLE);
            firstClassAdditionalPrice.setVisibility(View.INVISIBLE);
            pastTrain.setVisibility(View.GONE);

            noPriceContainer.setVisibility(View.INVISIBLE);

            noPriceFirstClass.setTextColor(mTextColorSecondary);
            noPriceFirstClass.setVisibility(View.VISIBLE);

            noPriceSecondClass.setTextColor(mTextColorSecondary);
            noPriceSecondClass.setVisibility(View.VISIBLE);

            pricesContainer.setVisibility(View.INVISIBLE);
            prices.setVisibility(View.VISIBLE);

            // Clears both price texts so that a row still loading never shows amounts left from an
            // earlier journey.
            getLeftPrice().setText("");
            getRightPrice().setText("");

            unbindListener();
        }

        protected abstract void resetButtonTint();

        public abstract void unbindListener();

        public abstract void bindListener(final TimetableJourney journey, final IPricesClickListener listener);

        /**
         * Expanded rows get opaque white (alpha FF) and collapsed rows get fully transparent white
         * (alpha 00). Cancelling first stops a running animation from overwriting a colour set
         * directly.
         */
        public void setIsExpanded(boolean isExpanded, boolean animated) {
            mBackgroundAnimator.cancel();
            int color = isExpanded ? 0xFFFFFFFF : 0x00FFFFFF;

            if (animated) {
                mBackgroundAnimator.setIntValues(color);
                mBackgroundAnimator.start();
            } else {
                mBackground.setColor(color);
            }
        }

        /**
         * Acts only when the first segment has departed. With no minutes left, the prices are
         * hidden and the right no-price slot reads "past train". Otherwise a label shows how many
         * minutes the train can still be chosen.
         */
        public void updatePastLabel(TimetableJourney journey, TimetableAdapter timetableAdapter) {
            TimetableJourney.Segment firstSegment = journey.getFirstSegment();

            if (firstSegment.hasDeparted()) {
                // The state is read through the adapter passed in and cast to
                // TimetableAdapterState.
                int minutesLeft = ((TimetableAdapterState)timetableAdapter.state).getMinutesLeftForJourney(journey);

                if (minutesLeft <= 0) {
                    prices.setVisibility(View.INVISIBLE);
                    noPriceContainer.setVisibility(View.VISIBLE);
                    noPriceFirstClass.setVisibility(View.VISIBLE);
                    noPriceFirstClass.setText(R.string.label_past_train);
                    noPriceSecondClass.setVisibility(View.GONE);
                    firstClassAdditionalPrice.setVisibility(View.GONE);
                    secondClassAdditionalPrice.setVisibility(View.GONE);
                    pastTrain.setVisibility(View.GONE);

                } else {
                    pastTrain.setText(timetableAdapter.context.getString(R.string.label_past_train_selectable, minutesLeft));
                    pastTrain.setVisibility(View.VISIBLE);
                }

                // Show past trains label below first priced element
                RelativeLayout.LayoutParams pastLayoutParams = (RelativeLayout.LayoutParams)pastTrain.getLayoutParams();
                // The past label is anchored below the first visible extra-money line, right
                // before left, or else below the prices. In the zero-minutes case both extra lines
                // were just set GONE, so it falls to the prices anchor.
                if (firstClassAdditionalPrice.getVisibility() == View.VISIBLE) {
                    pastLayoutParams.addRule(RelativeLayout.BELOW, firstClassAdditionalPrice.getId());
                    pastLayoutParams.topMargin = 0;
                } else if (secondClassAdditionalPrice.getVisibility() == View.VISIBLE) {
                    pastLayoutParams.addRule(RelativeLayout.BELOW, secondClassAdditionalPrice.getId());
                    pastLayoutParams.topMargin = 0;
                } else {
                    pastLayoutParams.addRule(RelativeLayout.BELOW, prices.getId());
                    // When anchored directly under the prices, it borrows the extra-money line's
                    // top margin so the spacing matches the layouts that have that line.
                    pastLayoutParams.topMargin = ((ViewGroup.MarginLayoutParams)firstClassAdditionalPrice.getLayoutParams()).topMargin;
                }
                pastTrain.setLayoutParams(pastLayoutParams);
            }
        }

        public abstract void showPreviousSelection(TimetableAdapterState state, ColorStateList tint);

        public abstract TextView getLeftPrice();

        public abstract TextView getRightPrice();

    }

    /**
     * Shared base for fast-track rows, using the double-button layout. The left button is found by
     * the seat id and the right by the compartment id, and a previous comfort choice highlights
     * the right button.
     */
    public abstract static class BaseFastTrackJourneyViewHolder extends BaseJourneyViewHolder {

        public final Button leftPrice;
        public final Button rightPrice;

        public BaseFastTrackJourneyViewHolder(View itemView) {
            super(itemView);

            leftPrice = ButterKnife.findById(itemView, R.id.price_seat);
            rightPrice = ButterKnife.findById(itemView, R.id.price_compartment);
        }

        @Override
        public TextView getLeftPrice() {
            return leftPrice;
        }

        @Override
        public TextView getRightPrice() {
            return rightPrice;
        }

        @Override
        protected int getPricesLayout() {
            return R.layout.item_purchase_timetable_doublebutton;
        }

        @Override
        protected void resetButtonTint() {
            // Restores the neutral tint on both buttons before any previous selection is
            // re-applied.
            UiUtils.tintBackground(leftPrice, mButtonTint);
            UiUtils.tintBackground(rightPrice, mButtonTint);
        }

        @Override
        public void unbindListener() {
            // Detaches both buttons when recycled. Subclass bindListener calls setOnClickListener
            // again, which restores clickability.
            leftPrice.setOnClickListener(null);
            leftPrice.setClickable(false);

            rightPrice.setOnClickListener(null);
            rightPrice.setClickable(false);
        }

        @Override
        public void showPreviousSelection(TimetableAdapterState state, ColorStateList tint) {
            // A previous comfort choice highlights the right button; anything else highlights the
            // left one.
            if (state.didPreviouslySelectComfort()) {
                UiUtils.tintBackground(rightPrice, tint);
            } else {
                UiUtils.tintBackground(leftPrice, tint);
            }
        }

        @Override
        abstract public void bindListener(final TimetableJourney journey, final IPricesClickListener listener);

        /**
         * Called from onBindViewHolder after bindJourney, so it must fill the fields that the
         * click listeners read at click time.
         */
        abstract public void setFastTrackJourneyDetails(TimetableAdapterState state, TimetableJourney journey);

    }

    /**
     * Header holder that tints its two compound drawables once at creation; onBindViewHolder binds
     * nothing to it.
     */
    public static class TrainsHeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView duration;
        public final TextView travelChanges;

        public TrainsHeaderViewHolder(View itemView) {
            super(itemView);

            duration = ButterKnife.findById(itemView, R.id.duration);
            travelChanges = ButterKnife.findById(itemView, R.id.travel_changes);
            UiUtils.tintCompoundDrawablesWithTextColor(duration);
            UiUtils.tintCompoundDrawablesWithTextColor(travelChanges);
        }

    }

}

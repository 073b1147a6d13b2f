/*
 * Bottom sheet that shows details for one journey segment: route, date, departure and arrival
 * times, train details, a class label, and loyalty, wifi, restaurant and accessibility indicators.
 * newInstance stores the segment, wrapped with Parcels, and the sales category in the fragment
 * arguments; onCreate reads both back, createContentView inflates the layout, and onViewCreated
 * binds the views with ButterKnife and fills them. onCreate expects both arguments, so instances
 * should come from newInstance.
 */
package se.sj.android.purchase.options;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import se.sj.android.R;
import se.sj.android.api.objects.JourneyPrices;
import se.sj.android.api.objects.TimetableJourney;
import se.sj.android.ui.BottomSheetFragment;
import se.sj.android.util.Parcels;
import se.sj.android.util.PresentationUtils;

public class SegmentInfoBottomSheet extends BottomSheetFragment {

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ARG_SEGMENT = "segment";
    private static final String ARG_SALES_CATEGORY = "sales_category";

    /**
     * Both are set in onCreate and dereferenced in onViewCreated without null checks.
     */
    private TimetableJourney.Segment mSegment;
    private JourneyPrices.SalesCategory mSalesCategory;

    /**
     * Assigned by SegmentInfoBottomSheet_ViewBinding when ButterKnife.bind runs in onViewCreated.
     */
    @BindView(R.id.locations) TextView mLocations;
    @BindView(R.id.date) TextView mDate;
    @BindView(R.id.departure_time) TextView mDepartureTime;
    @BindView(R.id.arrival_time) TextView mArrivalTime;
    @BindView(R.id.train_details) TextView mTrainDetails;
    @BindView(R.id.comfort) TextView mComfort;

    /**
     * Plain Views, because only their visibility is changed.
     */
    @BindView(R.id.loyalty) View mLoyalty;
    @BindView(R.id.icon_wifi) View mWifiIcon;
    @BindView(R.id.label_wifi) View mWifiLabel;
    @BindView(R.id.icon_resturant) View mResturantIcon;
    @BindView(R.id.label_resturant) View mResturantLabel;
    @BindView(R.id.icon_accessibility) View mAccessibilityIcon;
    @BindView(R.id.label_accessibility) View mAccessibilityLabel;

    public static SegmentInfoBottomSheet newInstance(TimetableJourney.Segment segment, JourneyPrices.SalesCategory salesCategory) {
        Bundle args = new Bundle(2);
        // The segment needs Parcels.wrap, while the sales category is put directly as a
        // Parcelable.
        args.putParcelable(ARG_SEGMENT, Parcels.wrap(segment));
        args.putParcelable(ARG_SALES_CATEGORY, salesCategory);
        SegmentInfoBottomSheet fragment = new SegmentInfoBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parcels.unwrap reverses the wrap done in newInstance.
        mSegment = Parcels.unwrap(getArguments().getParcelable(ARG_SEGMENT));
        mSalesCategory = getArguments().getParcelable(ARG_SALES_CATEGORY);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // The container is passed only for layout parameters; attachToRoot is false, so the view
        // is returned unattached.
        return inflater.inflate(R.layout.bottomsheet_segment_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before the bound fields below are used, or they are still null.
        ButterKnife.bind(this, view);

        mLocations.setText(PresentationUtils.formatJourneyLocations(mSegment));
        mDate.setText(PresentationUtils.formatRelativeDate(getContext(), mSegment.departureDate));
        mDepartureTime.setText(PresentationUtils.formatTime(mSegment.departureTime));
        mArrivalTime.setText(PresentationUtils.formatTime(mSegment.arrivalTime));
        mTrainDetails.setText(PresentationUtils.formatSegmentInfo(mSegment));

        // The checks run in order, so a bed category wins even on a segment with transport id "4"
        // and shows compartment; comfort is shown only when the category is not a bed and the
        // segment has neither "4" nor "B".
        if (mSalesCategory.isBed()) {
            mComfort.setText(R.string.class_type_compartment);
        } else if (mSegment.hasTransportId("4") || TextUtils.equals(mSegment.transportId, "B")){
            // Segments with transport id "4" or "B" always show standard class
            mComfort.setText(R.string.class_type_standard);
        } else if (mSalesCategory.isComfortClass()) {
            mComfort.setText(R.string.class_type_comfort);
        } else {
            mComfort.setText(R.string.class_type_standard);
        }

        // Each icon and its label follow the same segment flag, so they are always shown or hidden
        // together.
        updateVisibility(mLoyalty, mSegment.hasLoyaltyEarnings());
        updateVisibility(mResturantIcon, mSegment.hasResturant());
        updateVisibility(mResturantLabel, mSegment.hasResturant());
        updateVisibility(mWifiIcon, mSegment.hasWifi());
        updateVisibility(mWifiLabel, mSegment.hasWifi());
        updateVisibility(mAccessibilityIcon, mSegment.hasAccessibility());
        updateVisibility(mAccessibilityLabel, mSegment.hasAccessibility());
    }

    /**
     * GONE rather than INVISIBLE, so hidden items take no space in the layout.
     */
    private void updateVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

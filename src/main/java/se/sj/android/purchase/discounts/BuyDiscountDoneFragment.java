/*
 * Shows the completed discount purchase. newInstance stores four arguments, and onCreate unwraps
 * the multiride, service and price into fields. onViewCreated then uses those fields to fill the
 * icon, title, route, validity and class labels. The done button and the back key both call
 * finish, which starts the return intent with FLAG_ACTIVITY_CLEAR_TOP.
 */
package se.sj.android.purchase.discounts;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import se.sj.android.R;
import se.sj.android.SJApplication;
import se.sj.android.api.objects.DiscountService;
import se.sj.android.api.objects.Order;
import se.sj.android.ui.BaseFragment;
import se.sj.android.ui.DiscountView;
import java.time.Instant;

import se.sj.android.util.Interval;
import se.sj.android.util.Parcels;
import se.sj.android.util.PresentationUtils;

public class BuyDiscountDoneFragment extends BaseFragment
{
    private static final String ARG_INTENT = "intent";
    private static final String ARG_MULTIRIDE = "multiride";
    private static final String ARG_DISCOUNT_SERVICE = "discountService";
    private static final String ARG_DISCOUNT_PRICE = "discountPrice";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.icon)
    DiscountView mIcon;

    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.locations)
    TextView mLocations;

    @BindView(R.id.class_type)
    TextView mClassType;

    @BindView(R.id.validity)
    TextView mValidity;

    private Order.Multiride mMultiride;
    private DiscountService mDiscountService;
    private DiscountService.DiscountPrice mDiscountPrice;

    public static BuyDiscountDoneFragment newInstance(Intent returnIntent, Order.Multiride multiride, DiscountService discountService, DiscountService.DiscountPrice discountPrice)
    {
        // The capacity of 4 matches the four entries below. Three are wrapped and unwrapped again
        // in onCreate, while the return intent is stored as is.
        Bundle args = new Bundle(4);
        args.putParcelable(ARG_INTENT, returnIntent);
        args.putParcelable(ARG_MULTIRIDE, Parcels.wrap(multiride));
        args.putParcelable(ARG_DISCOUNT_SERVICE, Parcels.wrap(discountService));
        args.putParcelable(ARG_DISCOUNT_PRICE, Parcels.wrap(discountPrice));

        BuyDiscountDoneFragment instance = new BuyDiscountDoneFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mMultiride = Parcels.unwrap(getArguments().getParcelable(ARG_MULTIRIDE));
        mDiscountService = Parcels.unwrap(getArguments().getParcelable(ARG_DISCOUNT_SERVICE));
        mDiscountPrice = Parcels.unwrap(getArguments().getParcelable(ARG_DISCOUNT_PRICE));
        // Calls updateCustomerDetails on the account manager with null each time the fragment is
        // created.
        SJApplication.getAccountManager(getContext()).updateCustomerDetails(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_buydiscountdone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        getBaseActivity().commonInitToolbar(mToolbar);

        // Converts the multiride's start and end milliseconds into an Interval of Instants, which
        // both the icon overlay and the validity text use.
        Interval validThrough = new Interval(Instant.ofEpochMilli(mMultiride.detail.validThrough.getStartMillis()),
                Instant.ofEpochMilli(mMultiride.detail.validThrough.getEndMillis()));
        // The icon gets a fixed discount code string and a calendar overlay drawn from the
        // validity interval.
        mIcon.setDiscount("MAN");
        mIcon.setOverlay(new DiscountView.CalendarOverlayDrawable(validThrough));
        mTitle.setText(mDiscountService.service.getName());
        mLocations.setText(PresentationUtils.formatJourneyLocations(mMultiride.detail.departureLocation, mMultiride.detail.arrivalLocation));
        mValidity.setText(PresentationUtils.formatValidityPeriod(getContext(), validThrough));
        // Uses the same class mapping as the booking overview: first class shows comfort and
        // second shows standard. Any other class leaves the text empty without logging.
        if (mDiscountPrice.isFirst())
        {
            mClassType.setText(R.string.class_type_comfort);
        }
        else if (mDiscountPrice.isSecond())
        {
            mClassType.setText(R.string.class_type_standard);
        }
        else
        {
            mClassType.setText((CharSequence)null);
        }
    }

    /**
     * Back does the same as the done button, and returning true reports the press as handled.
     */
    @Override
    public boolean onBackPressed()
    {
        finish();
        return true;
    }

    /**
     * CLEAR_TOP brings the return target forward and, if it is already in the task, removes the
     * activities above it. The cast assumes the return intent argument is present.
     */
    @OnClick(R.id.action_done)
    void finish()
    {
        startActivity(((Intent)getArguments().getParcelable(ARG_INTENT)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}

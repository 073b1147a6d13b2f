/*
 * Drives the discount booking step. newInstance stores the return intent and the wrapped parameter
 * as arguments. createNewState turns the parameter into a parcelable State holding it plus a fresh
 * adapter state, and createFlowFragment supplies the booking flow. When the flow succeeds, the
 * result is pushed into the adapter state; on error the screen finishes with that error. After
 * payment, customer details are invalidated, the purchase is reported, and the done screen starts
 * with the multiride from the booking and the service and price from the parameter.
 */
package se.sj.android.purchase.discounts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.melsanor.apputils.flows.Flow;

import java.util.Collections;

import se.sj.android.R;
import se.sj.android.account.AccountManager;
import se.sj.android.analytics.Analytics;
import se.sj.android.api.flows.BookDiscountFlow;
import se.sj.android.api.flows.DiscountBookingResult;
import se.sj.android.api.objects.Order;
import se.sj.android.api.parameters.BookDiscountParameter;
import se.sj.android.purchase.AbsBookFragment;
import se.sj.android.purchase.AbsFlowFragment;
import se.sj.android.util.Parcels;

public class BookDiscountFragment extends AbsBookFragment<BookDiscountAdapterState, BookDiscountAdapter, BookDiscountParameter,
        DiscountBookingResult, BookDiscountFragment.State>
{
    private static final String ARG_INTENT = "intent";
    private static final String ARG_DISCOUNT_BOOKING_PARAMETER = "discount_booking_parameter";

    @BindView
    RecyclerView mRecyclerView;

    public static BookDiscountFragment newInstance(Intent returnIntent, BookDiscountParameter parameter)
    {
        // The capacity of 2 matches the two entries stored below.
        Bundle args = new Bundle(2);
        args.putParcelable(ARG_INTENT, returnIntent);
        args.putParcelable(ARG_DISCOUNT_BOOKING_PARAMETER, Parcels.wrap(parameter));

        BookDiscountFragment bookDiscountFragment = new BookDiscountFragment();
        bookDiscountFragment.setArguments(args);
        return bookDiscountFragment;
    }

    @Override
    public BookDiscountFragment.State createNewState()
    {
        // Reads the parameter from the arguments set in newInstance, so the fragment must be built
        // through that method.
        BookDiscountParameter parameter = Parcels.unwrap(getArguments().getParcelable(ARG_DISCOUNT_BOOKING_PARAMETER));
        return new BookDiscountFragment.State(parameter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_bookdiscount, container, false);
    }

    @Override
    protected BookDiscountAdapter createAdapter()
    {
        // The adapter shares the fragment's adapter state object, so a later setBooking on it
        // changes what the adapter shows. The list holds only the parameter's single traveller.
        return new BookDiscountAdapter(recyclerView.getContext(), state.adapterState, Collections.singletonList(state.parameter.traveller));
    }

    @Override
    protected void onFlowSuccess(DiscountBookingResult bookingResult)
    {
        super.onFlowSuccess(bookingResult);
        hideProgressBar();
        // Passes the same one-traveller list used by createAdapter, plus the result. setBooking
        // also extracts the multiride that onPaymentSuccess later hands to the done screen.
        state.adapterState.setBooking(Collections.singletonList(state.parameter.traveller), bookingResult);
    }

    @Override
    protected void onFlowError(Throwable throwable)
    {
        super.onFlowError(throwable);
        finishWithError(throwable);
    }

    @Override
    protected BookDiscountParameter getParameter()
    {
        return state.parameter;
    }

    @Override
    protected AbsFlowFragment<BookDiscountParameter, DiscountBookingResult> createFlowFragment()
    {
        return new BookDiscountFlowFragment();
    }

    @Override
    protected void onPaymentSuccess(String cartToken, Order order)
    {
        AccountManager.getInstance(getContext()).invalidateCustomerDetails();
        Analytics.getInstance(getContext()).purchaseCompleted(null, order);
        // The return intent from the arguments is passed on unchanged so the done screen can start
        // it when the user finishes.
        startActivity(BuyDiscountDoneActivity.createIntent(getContext(),
                getArguments().<Intent>getParcelable(ARG_INTENT),
                state.adapterState.multiride,
                state.parameter.discountService,
                state.parameter.discountPrice
        ));
    }

    /**
     * Wraps a BookDiscountFlow, built with the fragment's context, for the base flow fragment to
     * run.
     */
    public static class BookDiscountFlowFragment extends AbsFlowFragment<BookDiscountParameter, DiscountBookingResult>
    {
        @Override
        protected Flow<BookDiscountParameter, DiscountBookingResult> createFlow()
        {
            return new BookDiscountFlow(getContext());
        }
    }

    /**
     * Parcelable so it survives recreation. writeToParcel writes the base fields, then the adapter
     * state, then the parameter, and the Parcel constructor must read them in exactly that order
     * or values land in the wrong fields.
     */
    public static class State extends AbsBookFragment.State implements Parcelable
    {
        public BookDiscountAdapterState adapterState;
        public BookDiscountParameter parameter;

        public State(BookDiscountParameter parameter)
        {
            this.parameter = parameter;
            // A fresh adapter state starts with only the traveller and discount price; the
            // multiride is added once the booking succeeds.
            adapterState = new BookDiscountAdapterState(parameter.traveller, parameter.discountPrice);
        }

        protected State(Parcel in)
        {
            super(in);
            this.adapterState = Parcels.unwrap(in.<Parcelable>readParcelable(BookDiscountAdapterState.class.getClassLoader()));
            this.parameter = Parcels.unwrap(in.<Parcelable>readParcelable(BookDiscountParameter.class.getClassLoader()));
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(Parcels.wrap(this.adapterState), flags);
            dest.writeParcelable(Parcels.wrap(this.parameter), flags);
        }

        public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>()
        {
            public State createFromParcel(Parcel source)
            {
                return new State(source);
            }

            public State[] newArray(int size)
            {
                return new State[size];
            }
        };
    }
}

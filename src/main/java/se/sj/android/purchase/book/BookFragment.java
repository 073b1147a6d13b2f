/*
 * Shows the booking step of a purchase: it runs a BookFlow for the request's journeys, shows its
 * progress, and then hands the booking result to the adapter state so the user can pay. onStart
 * starts the flow only while no result is stored, and onStop cancels it, so a booking cut short by
 * the fragment stopping starts again on the next start. A flow error finishes the screen.
 * Seat-reservation failures are returned as a dedicated result code with the failed reservations
 * attached. After payment succeeds, the order is stored, analytics are logged, any proposition is
 * marked as used, and the success screen opens.
 */
package se.sj.android.purchase.book;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;

import butterknife.BindView;

import com.melsanor.apputils.common.util.Preconditions;

import java.util.ArrayList;

import se.sj.android.R;
import se.sj.android.account.AccountManager;
import se.sj.android.account.LoggedInCustomer;
import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ProgressableParsedCallback;
import se.sj.android.api.flows.BookFlow;
import se.sj.android.api.flows.BookFlowParameter;
import se.sj.android.api.flows.FetchedOrder;
import se.sj.android.api.flows.JourneyBookingResult;
import se.sj.android.api.flows.UsePropositionFlow;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.Proposition;
import se.sj.android.purchase.AbsBookFragment;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.travellers.PersistTask;
import se.sj.android.ticket.OrderManager;
import se.sj.android.util.Parcels;

public class BookFragment extends AbsBookFragment<
        BookAdapterState,
        BookAdapter,
        BookFlowParameter,
        JourneyBookingResult,
        BookFragment.State> {

    private static final String ARG_BOOK_REQUEST = "book_request";

    /**
     * Result code passed to finishWithResult when the flow fails with a
     * SeatReservationsFailedException; the failed reservations travel in the result intent.
     */
    public static final int RESULT_FAILED_SEAT_RESERVATIONS = 4;

    /**
     * The request is passed through the fragment arguments so it is still present after the
     * fragment is recreated; createNewState and onCreate both read it back from there.
     */
    public static BookFragment newInstance(BookRequest bookRequest) {
        Bundle args = new Bundle(1);
        args.putParcelable(ARG_BOOK_REQUEST, bookRequest);
        BookFragment fragment = new BookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The running flow, or null when none is running; it is cleared on completion and in onStop so
     * cancel only ever targets a live flow.
     */
    BookFlow mFlow;

    @BindView(R.id.progress) ViewGroup mProgress;
    @BindView(R.id.progress_text) TextSwitcher mProgressText;

    private BookRequest mBookRequest;

    @Override
    public BookFragment.State createNewState() {
        // Fails fast if the request argument is missing; only the request's analytics object goes
        // into the saved state.
        BookRequest bookRequest = Preconditions.requireNotNull(getArguments().getParcelable(ARG_BOOK_REQUEST));
        return new BookFragment.State(bookRequest.analytics);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBookRequest = getArguments().getParcelable(ARG_BOOK_REQUEST);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchase_book, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // result stays null until onSuccess stores it, so a booking that already finished is not
        // run again on restart. An expired request closes the activity instead of booking prices
        // that are no longer valid.
        if (result == null) {
            if (mBookRequest.hasExpired()) {
                getActivity().finish();
            } else {
                startFlow();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here pairs with the restart in onStart; dropping it would leave a callback
        // that could touch views after they are gone.
        ApiUtils.cancel(mFlow);
        mFlow = null;
    }

    private void startFlow() {
        // A null progress selects the "preparing" text until the flow reports its first progress.
        updateProgress(null);
        mFlow = new BookFlow(getContext());
        mFlow.start(new BookFlowParameter(mBookRequest.journeys), new ProgressableParsedCallback<BookFlow.Progress, JourneyBookingResult>() {
            @Override
            protected void onComplete() {
                super.onComplete();
                mFlow = null;
            }

            @Override
            public void onSuccess(JourneyBookingResult result) {
                super.onSuccess(result);
                // The result is stored before onFlowSuccess runs, because updateAdapter reads this
                // field.
                BookFragment.this.result = result;
                onFlowSuccess(result);
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                onFlowError(error);
            }

            @Override
            public void onProgress(BookFlow.Progress progress) {
                super.onProgress(progress);
                updateProgress(progress);
            }
        });
    }

    /**
     * Update the current state of the progress indicator
     *
     * @param progress New progress info of the booking process
     */
    void updateProgress(BookFlow.Progress progress) {
        if (result != null) {
            if (mProgress.getVisibility() == View.VISIBLE) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition((ViewGroup) mProgress.getParent());
                }
                mProgress.setVisibility(View.GONE);
            }
        } else if (progress == null) {
            // Without progress, the text is pluralised on the request's journey count. With
            // progress, the first number is the journey being booked, so an unfinished run with
            // bookedJourneys 1 and totalJourneys 3 shows 2 and 3, while a finished run shows 3 and
            // 3. Once a result exists, the panel is hidden instead.
            mProgressText.setText(getResources().getQuantityText(
                    R.plurals.purchase_book_progress_preparing, mBookRequest.journeys.size()));
        } else {
            //noinspection ConstantConditions
            mProgressText.setText(getResources().getQuantityString(
                    R.plurals.purchase_book_progress_booking,
                    progress.totalJourneys,
                    progress.isComplete() ? progress.bookedJourneys : progress.bookedJourneys + 1,
                    progress.totalJourneys));
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saves the edited traveller list whenever the fragment pauses, so edits survive even if
        // the purchase is never completed.
        if (state.adapterState.travellers != null) {
            PersistTask.persist(getContext(), state.adapterState.travellers, null);
        }
    }

    @Override
    protected BookAdapter createAdapter() {
        // The adapter shares the State's adapterState object, so changes made through either one
        // are visible to both.
        return new BookAdapter(recyclerView.getContext(), state.adapterState, mBookRequest.travellers);
    }

    @Override
    protected void onFlowSuccess(JourneyBookingResult result) {
        super.onFlowSuccess(result);

        hideProgressBar();
        updateAdapter();
    }

    @Override
    protected void onFlowError(Throwable error) {
        super.onFlowError(error);

        // The failure is logged before the error is routed, and both routes below finish the
        // screen.
        state.analytics.logBookingFailed(getContext(), error);

        hideProgressBar();
        if (error instanceof BookFlow.SeatReservationsFailedException) {
            BookFlow.SeatReservationsFailedException failedException = (BookFlow.SeatReservationsFailedException) error;
            final Intent intent = new Intent()
                    .putParcelableArrayListExtra(
                            "se.sj.android.intent.extra.FAILED_SEAT_RESERVATIONS",
                            new ArrayList<>(failedException.failedSeatReservations));
            // The failed reservations are copied into an ArrayList because the intent extra needs
            // that type.
            finishWithResult(RESULT_FAILED_SEAT_RESERVATIONS, intent);
        } else {
            finishWithError(error);
        }
    }

    @Override
    protected void showProgressBar() {
        super.showProgressBar();
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void hideProgressBar() {
        super.hideProgressBar();
        // The animation is limited to the progress panel and is skipped on platforms older than
        // KitKat; the panel is hidden on every platform either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionSet set = new AutoTransition()
                    .addTarget(mProgress);
            TransitionManager.beginDelayedTransition((ViewGroup) getView(), set);
        }
        mProgress.setVisibility(View.GONE);
    }

    private void updateAdapter() {
        state.adapterState.setBooking(mBookRequest, result);
    }

    @Override
    protected void onPaymentSuccess(String cartToken, Order order) {
        AccountManager accountManager = AccountManager.getInstance(getContext());
        // Customer details are refreshed once for each logged-in traveller with a discount, so the
        // account reflects the discount after it has been used.
        for (Traveller traveller : mBookRequest.travellers) {
            if (traveller.isLoggedInUser() && traveller.hasDiscount()) {
                accountManager.refreshCustomerDetails(null);
            }
        }
        // The order is saved together with the cart token and the current customer id before the
        // success screen opens.
        OrderManager.getInstance(getContext()).addOrder(new FetchedOrder(
                order, cartToken, accountManager.getCustomerId()));
        state.analytics.completed(getContext(), order, mBookRequest.travellers);
        registerUsedProposition();
        startActivity(PaymentSuccessActivity.createIntent(getContext(), cartToken, order));
    }

    private void registerUsedProposition() {
        Proposition proposition = state.analytics.getProposition();
        LoggedInCustomer loggedInCustomer = AccountManager.getInstance(getContext()).getLoggedInCustomer();
        // Marks the proposition as used only when analytics carries one and a customer is logged
        // in; the outcome is ignored through a no-op callback.
        if(proposition != null && loggedInCustomer != null) {
            new UsePropositionFlow(getContext(), loggedInCustomer).start(proposition, ApiUtils.getNoopCallback());
        }
    }

    /**
     * Parcelable screen state: the analytics object plus the adapter state, written after the base
     * class's fields.
     */
    public static class State extends AbsBookFragment.State implements Parcelable {

        public PurchaseAnalytics analytics;
        public BookAdapterState adapterState;

        public State(PurchaseAnalytics analytics) {
            this.analytics = analytics;
            adapterState = new BookAdapterState();
        }

        protected State(Parcel in) {
            super(in);
            analytics = in.readParcelable(PurchaseAnalytics.class.getClassLoader());
            adapterState = Parcels.unwrap(in.readParcelable(BookAdapterState.class.getClassLoader()));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(analytics, flags);
            // The adapter state is wrapped before writing and unwrapped in the Parcel constructor,
            // and it must stay in the same position as in that read order.
            dest.writeParcelable(Parcels.wrap(adapterState), flags);
        }

        public static final Creator<State> CREATOR = new Creator<State>() {
            public State createFromParcel(Parcel source) {
                return new State(source);
            }

            public State[] newArray(int size) {
                return new State[size];
            }
        };
    }
}

/*
 * Lets the user pick a compartment and price for each part of a journey, then returns the
 * selection as a JourneyDetails result. The journey, prices, an earlier selection and the
 * travellers arrive as fragment arguments. The picking state lives in a parcelable State that
 * wraps a PickCompartmentAdapterState, and the RecyclerView adapter reads and updates that same
 * object. When the fragment starts it requests compartment properties if the state has none, and
 * it cancels the request when it stops; if the request fails, the fragment finishes with an error.
 * Tapping the "done" item either sends the user back to an unanswered property or assembles the
 * result and finishes with RESULT_OK.
 */
package se.sj.android.purchase.timetable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import se.sj.android.R;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.CompartmentProperties;
import se.sj.android.api.objects.JourneyPrices;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.api.objects.TimetableJourney;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.util.Parcels;
import com.melsanor.apputils.appcompat.ui.UiUtils;

import timber.log.Timber;

/**
 * A fragment which shows a list of {@link PickCompartmentAdapterState.CompartmentInformation}s to
 * the user and lets the user pick a compartment for each journey part.
 */
public class PickCompartmentFragment extends
    StatefulBaseFragment<PickCompartmentFragment.State> implements
    IRecyclerViewItemClickListener<PickCompartmentAdapterState, RecyclerView.ViewHolder> {

    /**
     * Argument keys. The journey and travellers are wrapped with Parcels, while the prices and the
     * previous journey are stored directly as Parcelables, so each key must be read back the same
     * way it was written.
     */
    private static final String ARG_JOURNEY = "journey";
    private static final String ARG_PRICES = "prices";
    private static final String ARG_PREVIOUSLY_SELECTED_JOURNEY = "previously_selected_journey";
    private static final String ARG_TRAVELLERS = "travellers";
    private static final String ARG_IS_OUTBOUND = "is_outbound";

    private TravelsApiService mService;
    /**
     * The in-flight compartment-properties request. It is set back to null when the callback
     * completes or when the fragment stops.
     */
    private Call<CompartmentProperties> mCall;

    private boolean mIsOutbound;
    private TimetableJourney mJourney;
    private JourneyPrices mPrices;
    private List<Traveller> mTravellers;

    @BindView
    RecyclerView mRecyclerView;
    @BindView
    Toolbar mToolbar;

    public static PickCompartmentFragment newInstance(
        TimetableJourney journey,
        JourneyPrices prices,
        JourneyDetails previouslySelectedJourney,
        List<Traveller> consumers,
        boolean isOutbound) {

        // The capacity of 5 matches the five entries put below.
        Bundle args = new Bundle(5);
        args.putParcelable(ARG_JOURNEY, Parcels.wrap(journey));
        args.putParcelable(ARG_PRICES, prices);
        args.putParcelable(ARG_PREVIOUSLY_SELECTED_JOURNEY, previouslySelectedJourney);
        args.putParcelable(ARG_TRAVELLERS, Parcels.wrap(consumers));
        args.putBoolean(ARG_IS_OUTBOUND, isOutbound);

        PickCompartmentFragment result = new PickCompartmentFragment();
        result.setArguments(args);

        return result;
    }

    // StatefulBaseFragment methods
    @Override
    public State createNewState() {
        JourneyPrices prices = getArguments().getParcelable(ARG_PRICES);
        JourneyDetails previousJourney = getArguments().getParcelable(ARG_PREVIOUSLY_SELECTED_JOURNEY);
        // A fresh state is built from the compartments inside the argument prices, with the
        // previous journey passed on to the adapter state.
        return new State(prices.transport.compartment, previousJourney);
    }

    @Override
    public void onStateRestored(State state) {
        super.onStateRestored(state);
        JourneyPrices prices = getArguments().getParcelable(ARG_PRICES);
        // After the state is restored from a parcel, the compartment data is handed to the adapter
        // state again, taken from the arguments.
        state.adapterState.restoreState(
            prices.transport.compartment
        );
    }

    // Fragment methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get services
        mService = new TravelsApiService(getContext());

        // get arguments
        mJourney = Parcels.unwrap(getArguments().getParcelable(ARG_JOURNEY));
        // Arguments are unpacked on every creation, so these fields are repopulated after
        // recreation instead of being kept in State.
        mPrices = getArguments().getParcelable(ARG_PRICES);
        mTravellers = Parcels.unwrap(getArguments().getParcelable(ARG_TRAVELLERS));
        mIsOutbound = getArguments().getBoolean(ARG_IS_OUTBOUND);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pick_compartment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbarAsFullScreenDialog(mToolbar);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The adapter and this fragment share state.adapterState, so selections and loaded
        // properties made through either one are seen by both.
        PickCompartmentAdapter adapter = new PickCompartmentAdapter(mRecyclerView.getContext(), state.adapterState);
        adapter.setItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading here and cancelling in onStop pair up, so returning from a stop retries the
        // request whenever the properties are still missing.
        loadCompartmentProperties();
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelCompartmentPropertiesCall();
    }

    // private methods

    private void cancelCompartmentPropertiesCall() {
        ApiUtils.cancel(mCall);
        mCall = null;
    }

    private void loadCompartmentProperties() {
        // The request is skipped when properties are already present, for example in a restored
        // state, and it is keyed by the compartments' property token.
        if (state.adapterState.compartmentProperties == null) {
            mCall = mService.getCompartmentProperties(state.adapterState.compartments.compartmentPropertyToken);
            mCall.enqueue(new ParsedCallback<CompartmentProperties>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    // Clearing the field here means onStop does not hold on to a call that has
                    // already finished.
                    mCall = null;
                }

                @Override
                public void onSuccess(CompartmentProperties body) {
                    super.onSuccess(body);
                    onCompartmentPropertiesLoaded(body);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    onCompartmentPropertiesFailed(t);
                }
            });
        }
    }

    private void onCompartmentPropertiesLoaded(CompartmentProperties compartmentProperties) {
        // The travellers are passed along with the properties so the adapter state can combine the
        // two.
        state.adapterState.setCompartmentProperties(mTravellers, compartmentProperties);
    }

    private void onCompartmentPropertiesFailed(Throwable t) {
        Timber.e(t, "Failed to load compartment properties");
        // A failed load ends the screen with the error instead of leaving a list without
        // properties.
        finishWithError(t);
    }

    @Override
    public void onItemClicked(PickCompartmentAdapterState state, RecyclerView.ViewHolder holder) {
        // The parameter state shadows the fragment's state field. The item is looked up by its
        // current adapter position, and a row can be a CompartmentInformation, the "done" marker
        // or some other item, which is ignored.
        Object item = state.getItem(holder.getAdapterPosition());
        if (item instanceof PickCompartmentAdapterState.CompartmentInformation) {
            JourneyPrices.Compartment compartment = state.getSelectedCompartment(
                ((PickCompartmentAdapterState.CompartmentInformation) item).journeyPart
            );
            new CompartmentInformationActivity.Builder(this)
                .setCompartment(compartment)
                .start();
        } else if (item == "done") {
            // Scroll to the first compartment property still lacking a selection, if any
            int position = state.findFirstUnselectedProprty();
            // NO_POSITION means no property is left without a selection, so the result can be
            // built.
            if (position != RecyclerView.NO_POSITION) {
                mRecyclerView.smoothScrollToPosition(position);
                UiUtils.showCenteredToast(getContext(), R.string.toast_select_compartment_property, Toast.LENGTH_SHORT);
            } else {
                finishWithPrices(state);
            }
        }
    }

    private void finishWithPrices(PickCompartmentAdapterState state) {
        // The number of selected compartments is used only as an initial capacity. The loop below
        // walks every journey part in the order of compartments.journeyParts.
        int size = state.selectedCompartments.size();
        ArrayList<JourneyPrices.PriceInformation> priceInformations = new ArrayList<>(size);
        Map<SegmentKey, String> compartmentTypes = new ArrayMap<>(size);
        Map<SegmentKey, BasicObject> pickedProperties = new ArrayMap<>(size);
        for (JourneyPrices.JourneyPart journeyPart : state.compartments.journeyParts) {
            JourneyPrices.Compartment compartment = state.getSelectedCompartment(journeyPart);
            String priceToken = state.getSelectedPriceInformation(journeyPart, compartment);
            // If any journey part has no selected price token, the method returns before
            // finishing, so no result is delivered.
            if (priceToken == null) {
                return;
            }
            // The token is resolved to the full price information of the chosen compartment. These
            // entries are collected in journey-part order for the JourneyDetails below.
            JourneyPrices.PriceInformation priceInformation = compartment.getPriceInformation(priceToken);
            priceInformations.add(priceInformation);

            BasicObject compartmentProperty = state.getSelectedCompartmentProperty(journeyPart, compartment);
            // Both maps are keyed by the segment key of the chosen price's placement properties.
            // If two parts share a segment key, the later part's values overwrite the earlier
            // ones.
            pickedProperties.put(priceInformation.compartmentPlacementProperties.segmentKey, compartmentProperty);
            compartmentTypes.put(priceInformation.compartmentPlacementProperties.segmentKey, compartment.compartmentType);
        }

        // JourneyDetails is built from the journey, the prices and the chosen price informations.
        // The picked properties and compartment types are attached to it afterwards.
        JourneyDetails journeyDetails = new JourneyDetails(
            1,
            mIsOutbound,
            mJourney,
            mPrices,
            priceInformations
        );

        // Each segment key collected above is expected to have an entry in
        // journeyDetails.segmentDetails, because the lookup result is written to directly.
        for (ArrayMap.Entry<SegmentKey, BasicObject> entry : pickedProperties.entrySet()) {
            journeyDetails.segmentDetails.get(entry.getKey()).compartmentProperty = entry.getValue();
        }
        for (ArrayMap.Entry<SegmentKey, String> entry : compartmentTypes.entrySet()) {
            journeyDetails.segmentDetails.get(entry.getKey()).compartmentType = entry.getValue();
        }

        // The caller reads the assembled JourneyDetails from this intent extra.
        finishWithResult(Activity.RESULT_OK, new Intent().putExtra("se.sj.android.intent.extra.JOURNEY_DETAILS", journeyDetails));
    }

    // inner classes

    public static class State extends FragmentState implements Parcelable {

        /**
         * The only state saved across recreation is the adapter state, which holds the
         * compartments, the selections and the loaded properties.
         */
        public final PickCompartmentAdapterState adapterState;

        public State(JourneyPrices.Compartments compartments, JourneyDetails previousJourney) {
            adapterState = new PickCompartmentAdapterState(compartments, previousJourney);
        }

        // Parcelable stuff

        protected State(Parcel in) {
            // Reading with PickCompartmentAdapterState's class loader mirrors the single
            // writeParcelable call in writeToParcel.
            adapterState = in.readParcelable(PickCompartmentAdapterState.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(adapterState, flags);
        }

        /**
         * Android uses this CREATOR to rebuild State from a parcel through the protected Parcel
         * constructor.
         */
        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel source) {
                return new State(source);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
    }
}

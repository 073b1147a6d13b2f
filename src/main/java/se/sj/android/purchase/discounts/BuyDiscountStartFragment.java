/*
 * Collects a start station, an end station and a traveller before searching for discount
 * (multiride) tickets, optionally prefilled from a given discount. A State object holds the
 * discount, a LocationSelectionHandler and the adapter state; onViewCreated binds the views to it,
 * and onDestroyView releases them while keeping the state. Picking a station starts
 * PickLocationActivity for a result, stores the returned location in the handler and queues an
 * operation that copies the handler's picked flag into the adapter state. Clicking the search row
 * checks that the stations differ, builds a SearchMultirideTicketDataParameter and starts
 * ChooseDiscountActivity, whose error result is shown with showError.
 */
package se.sj.android.purchase.discounts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsanor.apputils.recyclerview.DividerDecoration;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;

import se.sj.android.R;
import se.sj.android.account.AccountManager;
import se.sj.android.account.LoggedInCustomer;
import se.sj.android.api.ErrorInfo;
import se.sj.android.api.objects.ApiLocation;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.ConsumerAttributes;
import se.sj.android.api.objects.ConsumerCategory;
import se.sj.android.api.objects.UnifiedDiscount;
import se.sj.android.api.parameters.SearchMultirideTicketDataParameter;
import se.sj.android.purchase.LocationSelectionHandler;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.locations.PickLocationActivity;
import se.sj.android.purchase.main.QualifiedCompanyContract;
import se.sj.android.purchase.suggestions.LocationSuggestionStrategy;
import se.sj.android.purchase.suggestions.LocationSuggestions;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.InfoBottomSheetFragment;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.util.CompareUtils;
import se.sj.android.util.Parcels;
import se.sj.android.util.TravelReferenceDataCache;
import se.sj.android.util.UiUtils;

public class BuyDiscountStartFragment
		extends StatefulBaseFragment<BuyDiscountStartFragment.State>
		implements IRecyclerViewItemClickListener<BuyDiscountStartAdapter.State, RecyclerView.ViewHolder> {
	/**
	 * Request codes tell the three results apart in onActivityResult, so each must stay distinct.
	 */
	private static final int REQUEST_PICK_START_LOCATION = 1;
	private static final int REQUEST_PICK_END_LOCATION = 2;
	private static final int REQUEST_BOOK = 3;
	/**
	 * Argument keys used by newInstance to write the arguments and by createNewState, and the
	 * search click, to read them back.
	 */
	private static final String ARG_INTENT = "intent";
	private static final String ARG_DISCOUNT = "discount";

	@BindView(R.id.coordinator_layout) CoordinatorLayout mCoordinatorLayout;
	@BindView(R.id.toolbar) Toolbar mToolbar;
	@BindView(R.id.recycler_view) RecyclerView mRecyclerView;

	/**
	 * Created in onViewCreated and set to null in onDestroyView, so it only refers to a live
	 * adapter while the view exists.
	 */
	private BuyDiscountStartAdapter mAdapter;

	/**
	 * Both values go into the fragment arguments. The discount may be null, in which case State
	 * fills the stations from suggestions instead. The intent is later forwarded unchanged to
	 * ChooseDiscountActivity.
	 */
	public static BuyDiscountStartFragment newInstance(Intent intent, UnifiedDiscount discount) {
		Bundle args = new Bundle(2);
		args.putParcelable(ARG_DISCOUNT, discount);
		args.putParcelable(ARG_INTENT, intent);
		BuyDiscountStartFragment fragment = new BuyDiscountStartFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Builds the State from the discount argument. The State constructor throws
	 * IllegalStateException when consumer attributes are missing or no customer is logged in.
	 */
	@Override
	public State createNewState() {
		UnifiedDiscount discount = getArguments().getParcelable(ARG_DISCOUNT);
		return new State(getContext(), discount);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_buydiscountstart, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		commonInitToolbar(mToolbar);

		// Binds the handler to the location field container, using the field layout and the two
		// hint strings.
		state.locationHandler.setup(view.findViewById(R.id.purchase_locations),
				R.layout.purchase_location_field,
				R.string.hint_pick_start_location,
				R.string.hint_pick_end_location);
		// The swap button is hidden, so the stations cannot be reversed from this screen.
		state.locationHandler.reverseLocationsButton.setVisibility(View.GONE);

		// The adapter works on state.adapterState rather than a copy, so changes made through
		// operations stay in State when the view is recreated.
		mAdapter = new BuyDiscountStartAdapter(mRecyclerView.getContext(), state.adapterState);

		mAdapter.setItemClickListener(this);
		// Tapping a row's info view opens a bottom sheet with the title and text of that row's
		// traveller category. showAllowingStateLoss lets the sheet appear even after state has
		// been saved.
		mAdapter.setClickListener(R.id.consumer_category_info, new IRecyclerViewItemClickListener<BuyDiscountStartAdapter.State, RecyclerView.ViewHolder>() {
			@Override
			public void onItemClicked(BuyDiscountStartAdapter.State adapterState, RecyclerView.ViewHolder holder) {
				ConsumerCategory category = adapterState.traveller.consumerCategory;
				InfoBottomSheetFragment
						.newInstance(category.getInfoTitle(getContext()), category.getInfo(getContext()))
						.showAllowingStateLoss(getFragmentManager(), "fragment_consumer_category_info");
			}
		});

		mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
		mRecyclerView.addItemDecoration(new DividerDecoration(mRecyclerView.getContext()));
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_PICK_START_LOCATION:
				if (resultCode == Activity.RESULT_OK) {
					// The result wraps an ApiLocation under this extra, and only its inner
					// location is stored.
					ApiLocation location = Parcels.unwrap(data.getParcelableExtra("se.sj.android.intent.extra.LOCATION"));
					state.locationHandler.setStartLocation(location.location);
					// Re-evaluates hasPickedLocations after the change so the adapter can update
					// its rows.
					mAdapter.addOperation(new UpdatePickedLocationsOperation());
				}
				break;

			case REQUEST_PICK_END_LOCATION:
				if (resultCode == Activity.RESULT_OK) {
					ApiLocation location = Parcels.unwrap(data.getParcelableExtra("se.sj.android.intent.extra.LOCATION"));
					state.locationHandler.setEndLocation(location.location);
					mAdapter.addOperation(new UpdatePickedLocationsOperation());
				}
				break;

			case REQUEST_BOOK:
				// Result code used when the booking flow returns an error
				if (resultCode == 18193) {
					ErrorInfo errorInfo = data.getParcelableExtra("se.sj.android.intent.extra.ERROR_INFO");
					showError(errorInfo);
				}
				break;

			default:
				// Request codes not handled here are passed to the superclass.
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mAdapter = null;
		// Releases the views the handler was bound to in onViewCreated. The handler and its chosen
		// stations stay in State.
		state.locationHandler.teardown();
	}

	@OnClick
	void pickStartLocation() {
		// The station already chosen at the other end is passed to the picker, along with a
		// different boolean flag for start (true) and end (false).
		Intent intent = PickLocationActivity.createIntent(getContext(),
				R.string.hint_pick_start_location, state.locationHandler.endLocation, true);
		startActivityForResult(intent, REQUEST_PICK_START_LOCATION);
	}

	@OnClick
	void pickEndLocation() {
		Intent intent = PickLocationActivity.createIntent(getContext(),
				R.string.hint_pick_end_location, state.locationHandler.startLocation, false);
		startActivityForResult(intent, REQUEST_PICK_END_LOCATION);
	}

	@Override
	@SuppressLint("SwitchIntDef")
	public void onItemClicked(BuyDiscountStartAdapter.State adapterState, RecyclerView.ViewHolder holder) {
		// Maps the clicked position to a view type through the adapter state.
		int viewType = adapterState.getItem(holder.getAdapterPosition());
		switch (viewType) {
			// Item that starts the discount search
			case 6:
				// Stops here, after a toast, when both stations are equal.
				if (checkLocations()) {
					SearchMultirideTicketDataParameter parameter = new SearchMultirideTicketDataParameter();

					// The parameter takes the traveller, their loyalty card number, the selected
					// company contract key and both stations from the handler.
					parameter.setTraveller(adapterState.traveller);
					parameter.loyaltyId = adapterState.traveller.loyaltyCardNumber;
					parameter.companyContractKey = adapterState.getCompanyContractKey();
					parameter.departureLocation = state.locationHandler.startLocation;
					parameter.arrivalLocation = state.locationHandler.endLocation;

					// REQUEST_BOOK routes an error result from this flow back to onActivityResult.
					Intent intent = ChooseDiscountActivity.createIntent(getContext(),
							(Intent)getArguments().getParcelable(ARG_INTENT),
							adapterState.traveller, parameter, state.discount);
					startActivityForResult(intent, REQUEST_BOOK);
				}
				break;
		}
	}

	/**
	 * Returns false and shows a centered long toast when CompareUtils.equals reports the two
	 * stations equal. For example, choosing the same station at both ends gives false, while two
	 * different stations give true.
	 */
	private boolean checkLocations() {
		boolean success = true;
		if (CompareUtils.equals(state.locationHandler.startLocation, state.locationHandler.endLocation)) {
			UiUtils.showCenteredToast(getContext(), R.string.error_purchase_need_different_stations, Toast.LENGTH_LONG);
			success = false;
		}
		return success;
	}

	/**
	 * Queued on the adapter so the picked flag is written into the adapter state. apply returns
	 * whatever setHasPickedLocations reports.
	 */
	private class UpdatePickedLocationsOperation extends AdapterState.Operation<BuyDiscountStartAdapter.State> {

		@Override
		public boolean apply(BuyDiscountStartAdapter.State adapterState) {
			return adapterState.setHasPickedLocations(state.locationHandler.hasPickedLocations());
		}
	}

	/**
	 * Holds everything that must outlive the fragment's view: the discount, the station handler
	 * and the adapter state.
	 */
	public static class State extends FragmentState {
		public UnifiedDiscount discount;
		public LocationSelectionHandler locationHandler;
		public BuyDiscountStartAdapter.State adapterState;

		@SuppressWarnings("unused")
		public State() {
			// empty
		}

		public State(Context context, UnifiedDiscount discount) {
			this.discount = discount;
			BasicObject startLocation = null, endLocation = null;
			// Without a discount, the start is the top "from" suggestion and the end is the top
			// destination suggested for that start. The end stays null when there are no
			// suggestions.
			if (discount == null) {
				LocationSuggestionStrategy strategy = LocationSuggestionStrategy.getInstance(context);
				startLocation = strategy.getTopFromSuggestion();
				LocationSuggestions suggestions = strategy.getToSuggestions(startLocation);
				if (suggestions != null) {
					endLocation = suggestions.top.location;
				}
			} else {
				// With a discount, the discount's own stations are used.
				startLocation = discount.startLocation;
				endLocation = discount.endLocation;
			}

			locationHandler = new LocationSelectionHandler(startLocation, endLocation);

			// The screen cannot be built without consumer attributes and a logged-in customer;
			// each missing item throws.
			ConsumerAttributes consumerAttributes = TravelReferenceDataCache.getInstance(context).getConsumerAttributes();
			if (consumerAttributes == null) {
				throw new IllegalStateException("Consumer attributes could not be loaded");
			}

			AccountManager accountManager = AccountManager.getInstance(context);
			LoggedInCustomer user = accountManager.getLoggedInCustomer();
			if (user == null) {
				throw new IllegalStateException("The user its not logged in");
			}

			// Create traveller
			Traveller traveller = new Traveller(consumerAttributes, user);
			// If the traveller's category is not allowed by the discount, the first allowed
			// category replaces it. For example, with restrictions [A, B] and a traveller in
			// category C, the traveller gets A.
			if (discount != null && !discount.consumerCategoryRestrictions.contains(traveller.consumerCategory.consumerCategory)) {
				// Replace consumer category with one that is allowed with this discount
				traveller.consumerCategory = consumerAttributes.getConsumerCategory(discount.consumerCategoryRestrictions.get(0).getId());
			}

			// The customer's company contracts are converted to the qualified form the adapter
			// state expects.
			adapterState = new BuyDiscountStartAdapter.State(consumerAttributes, traveller,
					QualifiedCompanyContract.convert(context, user.companyContracts));

			// Sets the initial picked flag so the rows reflect stations that were prefilled from
			// the discount or from suggestions.
			adapterState.setHasPickedLocations(locationHandler.hasPickedLocations());
		}
	}
}

/*
 * Shows the discounts available for a multiride ticket search and lets the user pick a start date
 * and a discount, then starts the booking. On start, a ListDiscountsFlow loads the discounts
 * unless a result is already stored, and onFlowSuccess copies that result into the adapter state.
 * The parcelable State holds the inputs, the loaded result and the adapter state, so the list and
 * the user's choices survive recreation without another request. Item clicks either open a date
 * picker, whose result comes back through onActivityResult, or launch BookDiscountActivity with a
 * parameter built from the State.
 */
package se.sj.android.purchase.discounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.melsanor.apputils.recyclerview.DividerDecoration;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;

import org.joda.time.LocalDate;

import se.sj.android.R;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorInfo;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.flows.ListDiscountsFlow;
import se.sj.android.api.objects.DiscountService;
import se.sj.android.api.objects.UnifiedDiscount;
import se.sj.android.api.parameters.BookDiscountParameter;
import se.sj.android.api.parameters.SearchMultirideTicketDataParameter;
import se.sj.android.purchase.Traveller;
import se.sj.android.ui.DatePickerDialogFragment;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.util.Parcels;
import se.sj.android.util.PresentationUtils;

import timber.log.Timber;

public class ChooseDiscountFragment extends StatefulBaseFragment<ChooseDiscountFragment.State> implements IRecyclerViewItemClickListener<ChooseDiscountAdapter.State, RecyclerView.ViewHolder> {

	/**
	 * Argument keys: newInstance writes them and createNewState and onItemClicked read them back.
	 */
	private static final String ARG_INTENT = "intent";
	private static final String ARG_TRAVELLER = "traveller";
	private static final String ARG_SEARCH_MULTIRIDE_TICKET_DATA_PARAMETER = "search_multiride_ticket_data_parameter";
	private static final String ARG_DISCOUNT = "discount";

	/**
	 * Request codes that tell the date picker result and the booking result apart in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE_DATEPICKER = 1;
	private static final int REQUEST_CODE_BOOK = 2;

	/**
	 * tag for the {@link DatePickerDialogFragment} of start date.
	 */
	private static final String TAG_FRAGMENT_DATEPICKER = "fragment_datepicker";

	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.progressBar)
	ContentLoadingProgressBar mProgressBar;

	/**
	 * Non-null only while a request is running; onComplete and onStop both clear it.
	 */
	private ListDiscountsFlow mFlow;
	private ChooseDiscountAdapter mAdapter;

	/**
	 * Traveller and search parameter go through Parcels.wrap and are unwrapped the same way in
	 * createNewState, while the intent and discount are stored as Parcelables directly.
	 */
	public static ChooseDiscountFragment newInstance(Intent returnedIntent, Traveller traveller, SearchMultirideTicketDataParameter searchMultirideTicketDataParameter, UnifiedDiscount discount) {

		Bundle args = new Bundle(4);
		args.putParcelable(ARG_INTENT, returnedIntent);
		args.putParcelable(ARG_TRAVELLER, Parcels.wrap(traveller));
		args.putParcelable(ARG_SEARCH_MULTIRIDE_TICKET_DATA_PARAMETER, Parcels.wrap(searchMultirideTicketDataParameter));
		args.putParcelable(ARG_DISCOUNT, discount);

		ChooseDiscountFragment fragment = new ChooseDiscountFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public State createNewState() {

		// Builds the initial State from the arguments; the adapter state it creates starts with
		// only the traveller.
		Traveller traveller = Parcels.unwrap(getArguments().getParcelable(ARG_TRAVELLER));
		SearchMultirideTicketDataParameter parameter = Parcels.unwrap(getArguments().getParcelable(ARG_SEARCH_MULTIRIDE_TICKET_DATA_PARAMETER));
		UnifiedDiscount discount = getArguments().getParcelable(ARG_DISCOUNT);

		return new State(traveller, parameter, discount);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_choosediscount, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		commonInitToolbar(mToolbar);

		getActionBar().setTitle(PresentationUtils.formatJourneyLocations(state.parameter.departureLocation, state.parameter.arrivalLocation, 25));

		// The adapter works on state.adapterState, so selections made in the list are parcelled
		// with the fragment state.
		mAdapter = new ChooseDiscountAdapter(mRecyclerView.getContext(), state.adapterState);
		mAdapter.setItemClickListener(this);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addItemDecoration(new DividerDecoration(mRecyclerView.getContext()));
	}

	@Override
	public void onStart() {
		super.onStart();

		// Loads only when no result is stored, so a restored State with a result goes straight to
		// its saved adapter state.
		if(state.result == null) {
			mProgressBar.show();
			mFlow = (ListDiscountsFlow) new ListDiscountsFlow(getContext()).start(state.parameter, new ParsedCallback<ListDiscountsFlow.Result>() {
				@Override
				public void onComplete() {
					super.onComplete();
					// Cleared here so onStop does not try to cancel a flow that has already
					// finished.
					mFlow = null;
				}

				@Override
				public void onSuccess(ListDiscountsFlow.Result body) {
					super.onSuccess(body);

					// Stored before onFlowSuccess, which reads state.result rather than the body.
					state.result = body;
					onFlowSuccess();
				}

				@Override
				public void onError(Throwable t) {
					super.onError(t);
					finishWithError(t);
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch(requestCode) {
			case REQUEST_CODE_DATEPICKER: {
				if(resultCode == Activity.RESULT_OK) {
					// The picked date arrives wrapped with Parcels under this extra key.
					final LocalDate date = Parcels.unwrap(data.getParcelableExtra("se.sj.android.intent.extra.DATE"));
					// The change is queued on the adapter; apply returns what setSelectedDate
					// returns.
					mAdapter.addOperation(new AdapterState.Operation<ChooseDiscountAdapter.State>() {
						@Override
						public boolean apply(ChooseDiscountAdapter.State state) {
							return state.setSelectedDate(date);
						}
					});
				}
			} break;

			case REQUEST_CODE_BOOK: {
				if(resultCode == 18193) {
					ErrorInfo errorInfo = data.getParcelableExtra("se.sj.android.intent.extra.ERROR_INFO");
					showError(errorInfo);
				}
			}

			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	private void onFlowSuccess() {
		// An empty discountPrices list ends the screen with a no-discounts error instead of
		// showing an empty list.
		if(state.result.discountPrices.isEmpty()) {
			ErrorInfo errorInfo = new ErrorInfo(null, getString(R.string.error_nodiscounts_message), false);
			finishWithError(errorInfo);
		}
		else {
			mProgressBar.hide();
			mAdapter.addOperation(new AdapterState.Operation<ChooseDiscountAdapter.State>() {
				@Override
				public boolean apply(ChooseDiscountAdapter.State adapterState) {
					// Fills the adapter from the result and preselects the price matching the
					// discount passed in, if any.
					adapterState.setData(state.result);
					adapterState.selectedDiscountToken = getSelectedDiscountToken();

					if(state.discount != null) {
						// Defaults the start date to the day after the current or previous
						// validity period ends, e.g. a period ending on the 10th gives the 11th.
						adapterState.selectedDate = state.discount.getCurrentOrPreviousValidityPeriod().getEnd().toLocalDate().plusDays(1);
					}
					return true;
				}

				// Scans every price of every service and returns the first token whose price
				// looksLikeDiscount the given one; null when there is no discount or nothing
				// matches.
				private String getSelectedDiscountToken() {
					if(state.discount != null) {
						for(final DiscountService discountService : state.result.discountPrices) {
							for(final DiscountService.DiscountPrice dp : discountService.prices) {
								if(dp.looksLikeDiscount(state.discount)) {
									return dp.discountPriceToken;
								}
							}
						}
					}

					return null;
				}
			});
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels an unfinished request; since state.result is then still null, the next onStart
		// starts it again.
		ApiUtils.cancel(mFlow);
		mFlow = null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the adapter with the view it was bound to.
		mAdapter = null;
	}

	@Override
	public void onItemClicked(ChooseDiscountAdapter.State adapterState, RecyclerView.ViewHolder holder) {

		// Items are compared by identity against the adapter's constant markers.
		Object item = adapterState.getItem(holder.getAdapterPosition());

		if(item == ChooseDiscountAdapter.State.ITEM_START_DATE) {
			// The picker is bounded by the earliest and latest start dates from the search result,
			// and returns to this fragment with REQUEST_CODE_DATEPICKER.
			DatePickerDialogFragment.Builder dialog = new DatePickerDialogFragment.Builder(getContext())
					.setSelectedDate(adapterState.selectedDate)
					.setMinDate(state.result.searchData.earliestDiscountStartDate)
					.setMaxDate(state.result.searchData.latestDiscountStartDate)
					.setTargetFragment(this, REQUEST_CODE_DATEPICKER);

			dialog.build().showAllowingStateLoss(getFragmentManager(), TAG_FRAGMENT_DATEPICKER);
		}
		else if(item == ChooseDiscountAdapter.State.ITEM_BUY_BUTTON) {
			// Buying without a selected price only logs a warning, or throws in debug builds.
			if(adapterState.selectedDiscountToken == null) {
				Timber.w("Selected discount token is null");
				ErrorUtils.throwIfDebug(new NullPointerException("selectedDiscountToken == null"));
			}
			else {
				// The intent passed to newInstance is forwarded to the booking screen with the
				// booking parameter.
				Intent intent = BookDiscountActivity.createIntent(getContext(), (Intent) getArguments().getParcelable(ARG_INTENT), state.createBookingParameter());
				startActivityForResult(intent, REQUEST_CODE_BOOK);
			}
		}
	}

	/**
	 * Fragment state: the inputs from the arguments, the loaded result (null until the flow
	 * succeeds) and the adapter's selection state.
	 */
	public static class State extends FragmentState implements Parcelable {

		public Traveller traveller;
		public SearchMultirideTicketDataParameter parameter;
		public ChooseDiscountAdapter.State adapterState;
		public ListDiscountsFlow.Result result;
		public UnifiedDiscount discount;

		public State(Traveller traveller, SearchMultirideTicketDataParameter parameter, UnifiedDiscount discount) {
			this.traveller = traveller;
			this.parameter = parameter;
			this.discount = discount;
			this.adapterState = new ChooseDiscountAdapter.State(traveller);
		}

		/**
		 * Reads fields in the same order writeToParcel writes them: traveller, parameter,
		 * discount, adapterState, result.
		 */
		protected State(Parcel in) {
			traveller = Parcels.unwrap(in.readParcelable(Traveller.class.getClassLoader()));
			parameter = Parcels.unwrap(in.readParcelable(SearchMultirideTicketDataParameter.class.getClassLoader()));
			discount = in.readParcelable(UnifiedDiscount.class.getClassLoader());
			adapterState = Parcels.unwrap(in.readParcelable(ChooseDiscountAdapter.State.class.getClassLoader()));
			result = Parcels.unwrap(in.readParcelable(ListDiscountsFlow.Result.class.getClassLoader()));
		}

		public static final Creator<State> CREATOR = new Creator<State>() {
			@Override
			public State createFromParcel(Parcel in) {
				return new State(in);
			}

			@Override
			public State[] newArray(int size) {
				return new State[size];
			}
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Order here must match the Parcel constructor; every field except discount goes
			// through Parcels.wrap.
			dest.writeParcelable(Parcels.wrap(traveller), flags);
			dest.writeParcelable(Parcels.wrap(parameter), flags);
			dest.writeParcelable(discount, flags);
			dest.writeParcelable(Parcels.wrap(adapterState), flags);
			dest.writeParcelable(Parcels.wrap(result), flags);
		}

		/**
		 * Combines the traveller with the date, discount and price currently selected in the
		 * adapter state.
		 */
		public BookDiscountParameter createBookingParameter() {
			return new BookDiscountParameter(
					traveller,
					adapterState.selectedDate,
					adapterState.getSelectedDiscount(),
					adapterState.getSelectedDiscountPrice()
			);
		}
	}
}

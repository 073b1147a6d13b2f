/*
 * Shows one day's timetable for one leg of a purchase, with a date bar, a collapsible calendar,
 * price quotes for each journey, a filter and a discount barcode, and hands the chosen journey
 * details back to the hosting activity. A parameter parcelled into the arguments seeds State,
 * which holds the search parameter, the adapter state, the error flags and the barcode. onStart
 * either starts the timetable flow or, when data already exists, fetches prices for the visible
 * rows. Flow results fill the adapter state, and main-thread Handler messages then schedule price
 * fetches, discount setup, a periodic journey refresh and a delayed error display. Changing the
 * date, the filter or the loyalty choice cancels in-flight calls before starting over, and onStop
 * cancels all of them.
 */
package se.sj.android.purchase.timetable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.support.v4.util.Pools;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.melsanor.apputils.common.ui.GammaEvaluator;
import com.melsanor.apputils.common.util.WeakHandlerCallback;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;

import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

import retrofit2.Call;

import se.sj.android.R;
import se.sj.android.account.AccountManager;
import se.sj.android.account.BarcodeDialogFragment;
import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.api.ApiException;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorInfo;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.ProgressableParsedCallback;
import se.sj.android.api.flows.TimetableFlow;
import se.sj.android.api.flows.barcode.GetAndRenderTicketBarcodeFlow;
import se.sj.android.api.flows.barcode.TicketBarcodeParameter;
import se.sj.android.api.objects.JourneyPrices;
import se.sj.android.api.objects.Route;
import se.sj.android.api.objects.TimetableJourney;
import se.sj.android.api.objects.UnifiedDiscount;
import se.sj.android.api.objects.UnifiedDiscounts;
import se.sj.android.api.parameters.TimetableFilterParameter;
import se.sj.android.api.parameters.TimetableSearchDataParameter;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.ui.TimetableCalendarFragment;
import se.sj.android.util.AccessibilityUtils;
import se.sj.android.util.AnimationUtils;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.ThemeUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

import timber.log.Timber;

/**
 * Acts as the Handler callback for its own delayed messages, as the row click listener and as the
 * price-button listener that the adapter calls.
 */
public class TimetableFragment extends StatefulBaseFragment<TimetableFragment.State>
		implements Handler.Callback, IRecyclerViewItemClickListener<TimetableAdapterState, RecyclerView.ViewHolder>, TimetableAdapter.IPricesClickListener {

	/**
	 * Holds the data the screen works from, built by createNewState; the m-prefixed fragment
	 * fields are filled separately from the arguments in onCreate.
	 */
	public static class State extends FragmentState {
		public TimetableSearchDataParameter parameter;
		public TimetableAdapterState adapterState;
		public ErrorInfo errorInfo;
		public boolean journeysFoundButSortedOut;
		public boolean noJourneysFound;
		/**
		 * Picks the POINTS pricing token instead of STANDARD in getPricingTokenKey, but only when
		 * there is no company contract key.
		 */
		public boolean useLoyaltyPoints = false;
		public LocalDate outboundJourneyDate;
		public UnifiedDiscount discount = null;
		/**
		 * Limit on price quotes taken from the timetable response; it starts unbounded until a
		 * timetable arrives and drives both parallel quoting and the initial fetch delay.
		 */
		public int maxPriceQuotes = Integer.MAX_VALUE;
		public Bitmap barcodeImage;
		/**
		 * Set once any barcode attempt has reported, including a failed one, in which case
		 * barcodeImage stays null.
		 */
		public boolean hasBarcode = false;
		public TimetableFilterParameter timetableFilter;
		public PurchaseAnalytics analytics;

		/**
		 * Leaves every field at its default; the other constructor is the one that fills in the
		 * search data.
		 */
		State() {
		}

		public State(@NonNull TimetableParameter parameter) {
			this.parameter = parameter.searchData;
			adapterState = new TimetableAdapterState(parameter.selectedJourney, parameter.earliestDate, parameter.travellers);
			adapterState.spentPoints = parameter.spentPoints;
			adapterState.isOutbound = parameter.isOutbound;
			outboundJourneyDate = parameter.outboundJourneyDate;
			// With no earlier selection a default filter is used; otherwise the filter stored on
			// the earlier selection is reused.
			timetableFilter = (parameter.selectedJourney == null) ? new TimetableFilterParameter() : parameter.selectedJourney.timetableFilter;
			analytics = parameter.analytics;
		}

		public void setMaxPriceQuotes(int maxQuotes) {
			// Clamped to at least 1, so a zero or negative value still allows one quote at a time;
			// for example, 0 becomes 1.
			maxPriceQuotes = Math.max(maxQuotes, 1);
		}

		/**
		 * Resets the error and empty-result flags and clears the adapter data; it runs before
		 * every new search so stale rows and messages are not shown for the new date or filter.
		 */
		public void prepareForNewSearch() {
			errorInfo = null;
			journeysFoundButSortedOut = false;
			noJourneysFound = false;
			adapterState.clear();
		}

		public boolean canPerformParallelPriceQuotes() {
			// True for 7 or more quotes; below that, fetchPricesForJourney starts a call only when
			// none is in flight.
			return maxPriceQuotes >= 7;
		}

	}

	/**
	 * Message codes for mHandler; handleMessage maps each code to a single action.
	 */
	private static final int MSG_START_TIMETABLE_FLOW = 1;
	private static final int MSG_FLOW_ERROR = 2;
	private static final int MSG_UPDATE_JOURNEYS = 3;
	private static final int MSG_FETCH_PRICES = 4;
	private static final int MSG_SETUP_DISCOUNT_MENU_ITEM = 5;

	/**
	 * Request codes for the price picker, the filter sheet and the loyalty sheet, matched in
	 * onActivityResult.
	 */
	private static final int REQUEST_PICK_PRICE_INFORMATIONS = 1;
	private static final int REQUEST_CHANGE_FILTER = 3;
	private static final int REQUEST_USE_LOYALTY = 4;

	private static final String ARG_PARAMETER = "parameter";
	private static final String TAG_BOTTOM_SHEET = "fragment_bottom_sheet";
	private static final String TAG_FRAGMENT_DIALOG_PICK_PRICE = "fragment_dialog_pick_price";

	/**
	 * The calendar height is this many rows of square cells, each one seventh of the container
	 * width.
	 */
	private static final float NUM_CALENDAR_ROWS = 5f;

	public static TimetableFragment newInstance(TimetableParameter parameter) {
		Bundle args = new Bundle(1);
		args.putParcelable(ARG_PARAMETER, parameter);

		TimetableFragment fragment = new TimetableFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public State createNewState() {
		// Builds the initial State from the same parameter that newInstance stored in the
		// arguments.
		TimetableParameter parameter = getArguments().getParcelable(ARG_PARAMETER);
		return new State(parameter);
	}

	@BindView TextView mEmptyText;
	@BindView ViewGroup mEmptyState;
	@BindView ImageView mEmptyStateImage;

	@BindView RecyclerView mRecyclerView;
	private TimetableAdapter mAdapter;

	@BindView ImageButton mPreviousDayButton;
	@BindView ImageButton mNextDayButton;
	@BindView FrameLayout mDateLabels;

	@BindView Button mRetryButton;

	@BindView FrameLayout mCalendar;
	@BindView LinearLayout mCalendarContainer;
	private TimetableCalendarFragment mCalendarFragment;

	@BindView ContentLoadingProgressBar mProgressBar;

	@BindView Toolbar mToolbar;

	private TravelsApiService mService;
	private TimetableFlow mTimetableFlow;
	private GetAndRenderTicketBarcodeFlow mBarcodeFlow;
	private MenuItem mDiscountMenuItem;
	/**
	 * In-flight price requests keyed by journey reference; a key blocks a second request for that
	 * journey, and an empty map is what allows a serial request.
	 */
	private final Map<String, Call> mPriceCalls = new ArrayMap<>();
	/**
	 * Values from this field through mCompanyContractKey are copied from the arguments in onCreate
	 * rather than kept in State.
	 */
	private double mSpentPoints;
	private JourneyDetails mPreviouslySelectedJourney;
	private boolean mOutbound;
	private List<Traveller> mTravellers;
	private String mCompanyContractKey;

	/**
	 * Elapsed-realtime start of the latest timetable flow, used by onFlowError to keep the
	 * progress bar up for at least MIN_LOAD_DURATION.
	 */
	private long mFlowStart;

	/**
	 * Recycles date labels removed after their exit animation, keeping up to 5.
	 */
	private final Pools.Pool<TextView> mDateLabelPool = new Pools.SimplePool<>(5);
	/**
	 * Main-looper handler that reaches this fragment through WeakHandlerCallback; onStop and the
	 * cancel methods remove its pending messages.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper(), new WeakHandlerCallback(this));

	/**
	 * Placeholder until setupRecyclerView replaces it with an animator bound to the list
	 * background, so cancel can be called before setup.
	 */
	private ObjectAnimator mRecyclerViewBackgroundAnimator = new ObjectAnimator();

	private static final int DATE_LABEL_DURATION = 300;

	/**
	 * Starts true; setCalendarHeight sets it false when there is an earlier selection, and
	 * showCalendar and hideCalendarWithStartDelay flip it.
	 */
	private boolean mCalendarIsVisible = true;
	/**
	 * Bottom margin used for the progress bar and the empty state while the calendar is hidden.
	 */
	private float mDateBarHeight;

	@CallSuper
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// Reads the arguments again to fill the fields that are not part of State.
		TimetableParameter parameter = getArguments().getParcelable(ARG_PARAMETER);
		mCompanyContractKey = parameter.companyContractKey;
		mPreviouslySelectedJourney = parameter.selectedJourney;
		mSpentPoints = parameter.spentPoints;
		mOutbound = parameter.isOutbound;
		mTravellers = parameter.travellers;

		mService = new TravelsApiService(getContext());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_purchase_timetable, container, false);
	}

	@CallSuper
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// updateEmptyState runs last because it reads the calendar visibility, the container
		// height and the date bar height that the earlier steps set up.
		setupToolbar();
		setupRecyclerView();
		setupCalendar();
		setupDateBar();
		setupEmptyState();
		updateEmptyState();
	}

	private void setupToolbar() {
		commonInitToolbar(mToolbar);
	}

	private void setupRecyclerView() {
		// The adapter is given state.adapterState itself, so calls such as setTimetable or
		// setPriceForJourney change the same object the adapter reads.
		mAdapter = new TimetableAdapter(mRecyclerView.getContext(), state.adapterState, this);
		mAdapter.setItemClickListener(this);
		// On a full data change, any running colour animation is cancelled and the background
		// snaps to match the current expansion; the null check guards against a callback with no
		// bound list.
		mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				super.onChanged();

				if (mRecyclerView != null) {
					mRecyclerViewBackgroundAnimator.cancel();
					mRecyclerView.setBackgroundColor(getRecyclerViewBackground());
				}
			}
		});

		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
		mRecyclerView.addItemDecoration(new SJBadgeDecoration(mRecyclerView.getContext()));
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Prices are fetched only once scrolling stops, after the delay tied to
				// maxPriceQuotes; any drag or fling hides the calendar and drops a pending fetch,
				// so rows that only scroll past are not quoted.
				switch (newState) {
					case RecyclerView.SCROLL_STATE_IDLE:
						mHandler.sendEmptyMessageDelayed(MSG_FETCH_PRICES, getInitialPriceQuotesDelay());
						break;
					default:
						hideCalendarWithStartDelay(false, true);
						mHandler.removeMessages(MSG_FETCH_PRICES);
						break;
				}
			}
		});

		mRecyclerView.setBackgroundColor(getRecyclerViewBackground());

		// Animates the background between the two colours with GammaEvaluator, over the same
		// duration as the item animator's change animations.
		mRecyclerViewBackgroundAnimator = ObjectAnimator.ofInt(mRecyclerView, new BackgroundColorProperty(),
				getRecyclerViewBackground());
		mRecyclerViewBackgroundAnimator.setEvaluator(GammaEvaluator.INSTANCE);
		mRecyclerViewBackgroundAnimator.setDuration(mRecyclerView.getItemAnimator().getChangeDuration());

	}

	private int getRecyclerViewBackground() {
		// White when no journey is expanded, otherwise the alternate colour that onItemClicked
		// also animates to.
		return state.adapterState.expandedJourneyReference == null ? Color.WHITE : 0xfff2f2f2;
	}

	private void setupDateBar() {
		mDateBarHeight = getResources().getDimension(R.dimen.purchase_timetable_dateBarHeight);

		ThemeUtils.tintImageView(mPreviousDayButton, android.R.attr.textColorPrimary);
		ThemeUtils.tintImageView(mNextDayButton, android.R.attr.textColorPrimary);

		// Direction 0 adds the first label without animation and sets the button alpha at once.
		updateDateBar(0);
	}

	private void setupCalendar() {
		// The calendar gets the bookable range, the current and outbound dates and the validity
		// periods; picking a date goes through setDate with hiding turned on.
		mCalendarFragment = TimetableCalendarFragment.newInstance(state.adapterState.getEarliestDate(),
				state.adapterState.getLastValidDate(), state.parameter.journeyDate, state.outboundJourneyDate, state.adapterState.getValidityPeriods());
		mCalendarFragment.setOnDateSelectedListener(date -> setDate(date, true));
		setCalendarHeight();
		// Uses replace, so the calendar container holds only the newly created calendar fragment.
		getActivity().getSupportFragmentManager().beginTransaction()
				.replace(R.id.calendar, mCalendarFragment, "fragment_calendar")
				.commit();
	}

	private void setCalendarHeight() {
		// The width is only known after layout, so the height is set on the first layout pass, and
		// the flag stops later passes from setting it again.
		mCalendarContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			boolean mHasSetHeight = false;

			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				if (!mHasSetHeight) {
					mHasSetHeight = true;

					// The integer division by 7 happens before the float multiply: a width of 1080
					// px gives 154 * 5 = 770, not 771.4.
					float height = mCalendarContainer.getWidth() / 7 * NUM_CALENDAR_ROWS;

					LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mCalendar.getLayoutParams();
					layoutParams.height = (int) height;
					mCalendar.setLayoutParams(layoutParams);

					// When an earlier journey was selected, the calendar starts hidden, pushed
					// down by its own height.
					if (mPreviouslySelectedJourney != null) {
						mCalendarIsVisible = false;
						mCalendarContainer.setTranslationY(height);
					}

					updateProgressbarMargins();
				}
			}
		});
	}

	private void updateProgressbarMargins() {
		CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mProgressBar.getLayoutParams();
		// Lifts the progress bar above the whole calendar container.
		layoutParams.bottomMargin = mCalendarContainer.getHeight();
		mProgressBar.setLayoutParams(layoutParams);
	}

	private void setupEmptyState() {
		UiUtils.tintImageView(mEmptyStateImage, ContextCompat.getColor(mEmptyStateImage.getContext(), R.color.empty_state_color));
	}

	private void setupDiscountButton() {
		state.discount = getApplicableDiscount();
		loadDiscountBarcode();
	}

	private UnifiedDiscount getApplicableDiscount() {
		// Null when the account has no discounts. With journeys loaded, the first journey and its
		// departure decide the discount; otherwise a route built from the search parameter is
		// used, at the search date with the current time of day.
		UnifiedDiscounts discounts = AccountManager.getInstance(getContext()).getDiscounts();
		if (discounts == null) {
			return null;
		} else if (state.adapterState.journeys.size() > 0) {
			TimetableJourney journey = state.adapterState.journeys.get(0);
			return discounts.getApplicableDiscount(journey, journey.departureDateTime());
		} else {
			Route route = new Route();
			route.departureLocation = state.parameter.departureLocation;
			route.arrivalLocation = state.parameter.arrivalLocation;
			return discounts.getApplicableDiscount(route, state.parameter.journeyDate.toDateTimeAtCurrentTime());
		}
	}

	private void loadDiscountBarcode() {
		// Skipped while the fragment is not added; any earlier barcode flow is cancelled first, so
		// only one runs at a time.
		if (isAdded()) {
			cancelDiscountBarcodeLoading();
			if (state.discount != null) {
				mBarcodeFlow = new GetAndRenderTicketBarcodeFlow(getContext());
				mBarcodeFlow.start(new TicketBarcodeParameter(state.discount), new ProgressableParsedCallback<GetAndRenderTicketBarcodeFlow.Result, GetAndRenderTicketBarcodeFlow.Result>() {
					private void onBarcode(GetAndRenderTicketBarcodeFlow.Result barcode) {
						// Both progress and success land here. The menu item shows only when an
						// image exists, and this depends on onPrepareOptionsMenu having already
						// set mDiscountMenuItem.
						state.barcodeImage = (barcode == null) ? null : barcode.barcodeImage;
						state.hasBarcode = true;
						mDiscountMenuItem.setVisible(state.barcodeImage != null);
					}

					@Override
					public void onProgress(GetAndRenderTicketBarcodeFlow.Result result) {
						super.onProgress(result);

						onBarcode(result);
					}

					@Override
					public void onComplete() {
						super.onComplete();

						mBarcodeFlow = null;
					}

					@Override
					public void onSuccess(GetAndRenderTicketBarcodeFlow.Result result) {
						super.onSuccess(result);
						onBarcode(result);

					}

					@Override
					public void onError(Throwable t) {
						super.onError(t);

						// An error counts as a barcode with no image, which hides the menu item.
						onBarcode(null);
						Timber.e(t, "Failed to fetch barcode");
					}
				});
			}
		}
	}

	private void cancelDiscountBarcodeLoading() {
		ApiUtils.cancel(mBarcodeFlow);
		mBarcodeFlow = null;
	}

	@CallSuper
	@Override
	public void onStart() {
		super.onStart();

		// Restarts the periodic refresh. If data is already held, only prices are fetched again,
		// since onStop cancelled the outstanding price calls; otherwise a new search starts.
		updateJourneys();

		if (state.adapterState.hasData()) {
			fetchPrices();
		} else {
			startTimetableFlow();
		}
	}

	@Override
	public boolean onBackPressed() {
		setCanceledResult();
		return super.onBackPressed();
	}

	/**
	 * Analytics are returned even on cancel, so the caller still receives what was collected here.
	 */
	protected void setCanceledResult() {
		getActivity().setResult(Activity.RESULT_CANCELED,
				new Intent().putExtra("se.sj.android.intent.extra.PURCHASE_ANALYTICS", state.analytics));
	}

	@Override
	protected boolean onHomePressed() {
		setCanceledResult();
		return super.onHomePressed();
	}

	@Override
	protected void onAccountStatusChanged(AccountManager accountManager) {
		super.onAccountStatusChanged(accountManager);
		getActivity().invalidateOptionsMenu();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		inflater.inflate(R.menu.purchase_timetable, menu);
		UiUtils.tintMenuItemsWithToolbarItemColor(menu, mToolbar);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		AccountManager accountManager = AccountManager.getInstance(getContext());
		// The loyalty option is hidden for company-contract searches and for logged-in users
		// without a loyalty card; users who are not logged in see it.
		boolean visible = mCompanyContractKey == null && (!accountManager.isLoggedIn() || accountManager.hasLoyaltyCard());
		menu.findItem(R.id.action_use_loyalty).setVisible(visible);

		// Kept so the barcode callback can toggle the item's visibility.
		mDiscountMenuItem = menu.findItem(R.id.action_show_discount);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_filter:
				showFilter();
				return true;

			case R.id.action_show_discount:
				// With no image yet, because it is still loading or failed, the click is consumed
				// and nothing happens.
				if (state.barcodeImage == null) {
					return true;
				}
				new BarcodeDialogFragment.Builder(getContext())
						.setBarcode(state.barcodeImage)
						.setDiscount(state.discount)
						.build().show(getFragmentManager(), "fragment_discount");
				return true;

			case R.id.action_use_loyalty:
				showUseLoyalty();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_CHANGE_FILTER:
				// A result code of 2 carries a filter. An equal filter leaves the results as they
				// are; a different one is logged to analytics for the current leg, stored, and
				// triggers a fresh search.
				if (resultCode == 2) {
					TimetableFilterParameter filter = data.getParcelableExtra("se.sj.android.intent.extra.TIMETABLE_FILTER_PARAMETER");

					if (!state.timetableFilter.equals(filter)) {
						if (mOutbound) {
							PurchaseAnalytics.changeOutboundTimetableFilter(getContext(), state.timetableFilter, filter);
						} else {
							PurchaseAnalytics.changeReturnTimetableFilter(getContext(), state.timetableFilter, filter);
						}

						state.timetableFilter = filter;
						startTimetableFlow();
					}
				}
				break;
			case REQUEST_USE_LOYALTY:
				if (resultCode == 2) {
					state.useLoyaltyPoints = data.getBooleanExtra("se.sj.android.intent.extra.USE_LOYALTY_POINTS", false);
					// A different pricing token changes the quotes, so outstanding calls are
					// cancelled and the visible rows are quoted again; with no search data yet,
					// the choice is picked up by the next search.
					if (state.adapterState.searchData != null) {
						state.adapterState.setPricingTokenKey(getPricingTokenKey());
						cancelAllPriceCalls();
						fetchPrices();
					}
				}
				break;
			case REQUEST_PICK_PRICE_INFORMATIONS:
				if (resultCode == Activity.RESULT_OK) {
					JourneyDetails journeyDetails = data.getParcelableExtra("se.sj.android.intent.extra.JOURNEY_DETAILS");
					finishWithJourneyDetails(journeyDetails);
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	private String getPricingTokenKey() {
		// A company contract key wins; otherwise the loyalty switch chooses between POINTS and
		// STANDARD.
		return (mCompanyContractKey != null) ? mCompanyContractKey : (state.useLoyaltyPoints ? "POINTS" : "STANDARD");
	}

	@CallSuper
	@Override
	public void onStop() {
		super.onStop();

		cancelTimetableFlow();
		cancelAllPriceCalls();
		cancelDiscountBarcodeLoading();
		// The cancel calls above already drop the start-flow and fetch-prices messages; the error
		// and refresh messages are removed here.
		mHandler.removeMessages(MSG_FLOW_ERROR);
		mHandler.removeMessages(MSG_UPDATE_JOURNEYS);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		mAdapter = null;
	}

	private void startTimetableFlow() {
		// Any running search and its price calls are dropped and the state is reset before a new
		// request is made.
		cancelTimetableFlow();
		cancelAllPriceCalls();

		state.prepareForNewSearch();

		// When the logged-in traveller's discount is not valid on the date, no request is made and
		// updateEmptyState shows the discount message.
		if (canFetchTimetableForSelectedDate()) {
			mProgressBar.show();

			mFlowStart = SystemClock.elapsedRealtime();

			// Travellers are set on the result of copy(), not on state.parameter itself.
			TimetableSearchDataParameter parameter = (TimetableSearchDataParameter) state.parameter.copy();
			parameter.setTravellers(getContext(), mTravellers);

			mTimetableFlow = (TimetableFlow) new TimetableFlow(getActivity())
					.start(new Pair<>(parameter, state.timetableFilter), new ParsedCallback<TimetableFlow.Result>() {
						@Override
						public void onSuccess(TimetableFlow.Result result) {
							super.onSuccess(result);

							// A timetable without a pricing token for the current key cannot be
							// priced, so an error is passed to finishWithError.
							if (!result.pricingTokenExists(getPricingTokenKey())) {
								finishWithError(new ErrorInfo(
										getString(R.string.error_generic_title),
										getString(R.string.error_nopricingtoken_message),
										false));

							} else {
								// Order matters: maxPriceQuotes is set before MSG_FETCH_PRICES is
								// scheduled, so getInitialPriceQuotesDelay uses the server's value
								// rather than the unbounded default.
								state.setMaxPriceQuotes(result.timetable.maxNrOfPriceQuotes);
								state.adapterState.setTimetable(result, getPricingTokenKey());
								// Brings the journey that is still expanded, for example an
								// earlier selection, into view.
								if (state.adapterState.isAttached() && state.adapterState.expandedJourneyReference != null) {
									mRecyclerView.scrollToPosition(state.adapterState.getExpandedAdapterItemIndex());
								}

								persistTravellerDiscountSecurities();

								hideProgressBar();
								updateEmptyState();
								// Runs through the handler after setTimetable has filled the
								// journeys, so getApplicableDiscount can match against the first
								// journey.
								mHandler.sendEmptyMessage(MSG_SETUP_DISCOUNT_MENU_ITEM);
								mHandler.sendEmptyMessageDelayed(MSG_FETCH_PRICES, getInitialPriceQuotesDelay());
							}
						}

						@Override
						public void onError(Throwable t) {
							super.onError(t);

							// Two known codes set their own empty-state flags; any other failure
							// becomes errorInfo, which is shown with a retry button.
							if (ErrorUtils.hasErrorCode(t, "JOURNEYS_FOUND_BUT_SORTED_OUT")) {
								state.journeysFoundButSortedOut = true;

							} else if (ErrorUtils.hasErrorCode(t, "NO_JOURNEYS_FOUND")) {
								state.noJourneysFound = true;

							} else {
								state.errorInfo = ErrorUtils.getErrorInfo(getContext(), t);
							}

							if (shouldFinish(t)) {
								finishWithError(t);

							} else {
								Timber.e(t, "Failed to fetch timetable");
								onFlowError();
							}
						}
					});
		} else {
			mProgressBar.hide();
		}

		// Runs in both branches, so the empty state reflects the reset flags straight away.
		updateEmptyState();
	}

	private void finishWithJourneyDetails(JourneyDetails journeyDetails) {
		// The filter that produced the choice travels back with the result.
		journeyDetails.timetableFilter = state.timetableFilter;
		finishWithResult(Activity.RESULT_OK, new Intent().putExtra("se.sj.android.intent.extra.JOURNEY_DETAILS", journeyDetails));
	}

	@Override
	protected void finishWithResult(int resultCode, Intent data) {
		// Every result, whatever its code, carries the analytics object.
		if (data == null) {
			data = new Intent();
		}

		data.putExtra("se.sj.android.intent.extra.PURCHASE_ANALYTICS", state.analytics);
		super.finishWithResult(resultCode, data);
	}

	private void persistTravellerDiscountSecurities() {
		// Stores the security value of each traveller discount that has both an instance and a
		// security string; travellers missing either are skipped.
		for (Traveller traveller : mTravellers) {
			if (!TextUtils.isEmpty(traveller.discountInstance) && !TextUtils.isEmpty(traveller.discountSecurity)) {
				Preferences.getInstance(getContext()).setSecurityForDiscountInstance(traveller.discountInstance, traveller.discountSecurity);
			}
		}
	}

	/**
	 * Whether the error should finish this screen instead of showing an empty state.
	 */
	private boolean shouldFinish(Throwable t) {
		// Only API errors carrying one of these six codes qualify; any other failure falls back to
		// the empty state.
		if (t instanceof ApiException) {
			ApiException e = (ApiException) t;
			return e.hasErrorCode("DISCOUNT_CARD_DUPLICATE") ||
					e.hasErrorCode("LOYALTY_CARD_DUPLICATE") ||
					e.hasErrorCode("MULTIRIDE_BAD_SEARCH_LOCATIONS") ||
					e.hasErrorCode("DUPLICATE_MULTIRIDE") ||
					e.hasErrorCode("PROMOTION_CODE_NOT_ALLOWED") ||
					e.hasErrorCode("MULTIRIDE_NOT_FOUND");
		}
		return false;
	}

	private void onFlowError() {
		// Keeps the spinner up for at least MIN_LOAD_DURATION: an error 200 ms after the start is
		// posted 300 ms later as MSG_FLOW_ERROR, which calls this again and then takes the else
		// branch.
		long timeUntilShow = MIN_LOAD_DURATION - (SystemClock.elapsedRealtime() - mFlowStart);
		if (timeUntilShow > 0) {
			mHandler.sendEmptyMessageDelayed(MSG_FLOW_ERROR, timeUntilShow);
		} else {
			updateEmptyState();
			hideProgressBar();
		}
	}

	private static final long UPDATE_JOURNEYS_INTERVAL = 5000;
	private static final long MIN_LOAD_DURATION = 500;

	private void hideProgressBar() {
		mProgressBar.hide();
	}

	private void showProgressBar() {
		mProgressBar.show();
	}

	private void postFetchPrices() {
		// Chains the next quote after a success, but only while the list is idle; if the list is
		// scrolling, the idle callback resumes fetching.
		if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
			mHandler.sendEmptyMessage(MSG_FETCH_PRICES);
		}
	}

	private long getInitialPriceQuotesDelay() {
		// Fewer allowed quotes means a longer wait: 3 or fewer waits 3000 ms, 4 waits 2000, 5
		// waits 1000, 6 waits 500, and 7 or more, including the unbounded default, waits 1 ms.
		return state.maxPriceQuotes <= 3 ? 3000 :
				(state.maxPriceQuotes == 4 ? 2000 :
						(state.maxPriceQuotes == 5 ? 1000 :
								(state.maxPriceQuotes == 6 ? 500 : 1)));
	}

	private void cancelTimetableFlow() {
		ApiUtils.cancel(mTimetableFlow);
		mTimetableFlow = null;
		// Also drops a date change still waiting on its label animation, so only the latest
		// request can start.
		mHandler.removeMessages(MSG_START_TIMETABLE_FLOW);
	}

	private void cancelAllPriceCalls() {
		ApiUtils.cancel(mPriceCalls.values());
		mPriceCalls.clear();
		// Also drops a scheduled fetch, so cancelled prices are not requested again by a pending
		// message.
		mHandler.removeMessages(MSG_FETCH_PRICES);
	}

	private void fetchPrices() {
		// Walks only the attached child views, so only rows on screen are quoted; holders with no
		// adapter position are skipped.
		mHandler.removeMessages(MSG_FETCH_PRICES);

		if (mRecyclerView != null) {
			for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
				RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
				if (holder instanceof TimetableAdapter.BaseJourneyViewHolder) {
					final int position = holder.getAdapterPosition();
					if (position != RecyclerView.NO_POSITION) {
						fetchPricesForJourney((TimetableJourney) mAdapter.getState().getItem(position));
					}
				}
			}
		}
	}

	private void fetchPricesForJourney(TimetableJourney journey) {
		// There are three gates: no stored price for the journey, no call already running for it,
		// and either parallel quoting is allowed or no call is running. With maxPriceQuotes at 3,
		// one pass starts a single call, and each success's postFetchPrices starts the next one.
		if (!((TimetableAdapterState)mAdapter.getState()).getPricesPerJourney(journey).containsKey(journey.journeyReference) &&
				!mPriceCalls.containsKey(journey.journeyReference) &&
				(state.canPerformParallelPriceQuotes() || mPriceCalls.isEmpty())) {

			Call<JourneyPrices> call = mService.getJourneyPrices(state.adapterState.getPricingToken(journey), journey.journeyToken);
			mPriceCalls.put(journey.journeyReference, call);
			call.enqueue(new ParsedCallback<JourneyPrices>() {
				@Override
				public void onComplete() {
					super.onComplete();
					// Frees the journey's slot so the serial gate lets the next call start.
					mPriceCalls.remove(journey.journeyReference);
				}

				@Override
				public void onSuccess(JourneyPrices prices) {
					super.onSuccess(prices);

					state.adapterState.setPriceForJourney(journey, prices);
					postFetchPrices();
				}

				@Override
				public void onError(Throwable t) {
					Timber.e(t, "Failed to fetch journey prices");
					// A failure goes through the success path with null prices, so the chain of
					// fetches moves on to the next row.
					onSuccess(null);
				}
			});
		}
	}

	@OnClick void toggleCalendar() {
		if (mCalendarIsVisible) {
			hideCalendarWithStartDelay(false, true);
		} else {
			showCalendar();
		}
	}

	private void showCalendar() {
		if (!mCalendarIsVisible) {
			mCalendarIsVisible = true;

			// Animates the slide back up on API 21 and newer.
			beginDelayedTransition(false);

			mCalendarContainer.setTranslationY(0);

			CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mProgressBar.getLayoutParams();
			layoutParams.bottomMargin = mCalendarContainer.getHeight();
			mProgressBar.setLayoutParams(layoutParams);

			updateEmptyState();
		}
	}

	/**
	 * Slides the calendar down by its grid height, leaving the date bar visible, and lowers the
	 * progress bar margin to the bar's height; updateEmptyState runs even if the calendar was
	 * already hidden.
	 */
	private void hideCalendarWithStartDelay(boolean delayed, boolean animated) {
		if (mCalendarIsVisible) {
			mCalendarIsVisible = false;

			if (animated) {
				beginDelayedTransition(delayed);
			}

			mCalendarContainer.setTranslationY(mCalendar.getHeight());

			CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mProgressBar.getLayoutParams();
			layoutParams.bottomMargin = (int) mDateBarHeight;
			mProgressBar.setLayoutParams(layoutParams);
		}

		updateEmptyState();
	}

	private void beginDelayedTransition(boolean delayed) {
		// The transition runs only on API 21 and newer; on older versions the translation and
		// margin changes apply at once. The list is excluded from it, and a delayed start waits
		// the same 300 ms as the date label animation.
		long delayDuration = 300L;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			TransitionManager.beginDelayedTransition((ViewGroup) getView(),
					new TransitionSet()
							.addTransition(new ChangeBounds())
							.addTransition(new ChangeTransform())
							.excludeTarget(mRecyclerView, true)
							.setInterpolator(AnimationUtils.STANDARD_CURVE)
							.setDuration(delayDuration)
							.setStartDelay(delayed ? delayDuration : 0)

			);
		}
	}

	@OnClick void jumpToPreviousDay() {
		setDate(state.parameter.journeyDate.minusDays(1), true);
	}

	@OnClick void jumpToNextDay() {
		setDate(state.parameter.journeyDate.plusDays(1), true);
	}

	private void setDate(LocalDate date, boolean hide) {
		// Only the lower bound is clamped here; near the upper end, updateDateBar disables the
		// next-day button.
		date = clampDate(date);
		if (!date.isEqual(state.parameter.journeyDate)) {
			// Its sign tells updateDateBar which way to slide the labels: positive for a later
			// date.
			final int direction = date.compareTo(state.parameter.journeyDate);
			state.parameter.journeyDate = date;
			updateDateBar(direction);

			cancelTimetableFlow();
			cancelAllPriceCalls();

			state.prepareForNewSearch();
			updateEmptyState();

			if (mOutbound) {
				// Analytics record date changes only for the outbound leg.
				state.analytics.changeOutboundTimetable(getContext(), date.toDateTimeAtStartOfDay());
			}

			// The search waits DATE_LABEL_DURATION, and because cancelTimetableFlow removed any
			// earlier pending start, several taps within 300 ms start only one search.
			if (canFetchTimetableForSelectedDate()) {
				showProgressBar();
				mHandler.sendEmptyMessageDelayed(MSG_START_TIMETABLE_FLOW, DATE_LABEL_DURATION);
			} else {
				hideProgressBar();
			}

			// Keeps the calendar's highlight in step with dates picked through the arrow buttons.
			mCalendarFragment.setSelectedDate(date);

			if (hide) {
				hideCalendarWithStartDelay(true, true);
			}
		}
	}

	private boolean canFetchTimetableForSelectedDate() {
		// Only the first logged-in traveller is checked: the search may run if that traveller has
		// no discount or one valid on the journey date. With no logged-in traveller, it may always
		// run.
		for (Traveller traveller : mTravellers) {
			if (traveller.isLoggedInUser()) {
				return traveller.discount == null || traveller.discount.isValidAtDate(state.parameter.journeyDate);
			}
		}

		return true;
	}

	private void updateDateBar(int direction) {
		// Previous is enabled only after the earliest date. Next is enabled only before the day
		// before the last valid date, so with a last valid date of the 10th, next is disabled from
		// the 9th on.
		toggleDayButton(mPreviousDayButton, direction, state.parameter.journeyDate.isAfter(state.adapterState.getEarliestDate()));
		toggleDayButton(mNextDayButton, direction, state.parameter.journeyDate.isBefore(state.adapterState.getLastValidDate().minusDays(1)));

		// Animates only when there is a direction and an existing label to replace.
		boolean animate = direction != 0 && mDateLabels.getChildCount() > 0;
		float delta = mDateLabels.getWidth() / 2f;

		final TextView label = getDateLabelView();

		if (mDateLabels.getChildCount() > 0) {
			// The newest existing label slides out opposite to the incoming one and returns to the
			// pool when done; the null check covers a view torn down mid-animation.
			final TextView previous = (TextView) mDateLabels.getChildAt(mDateLabels.getChildCount() - 1);
			previous.animate()
					.translationXBy(-delta * direction)
					.alpha(0)
					.setDuration(DATE_LABEL_DURATION)
					.setInterpolator(new AccelerateInterpolator())
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							if (mDateLabels != null) {
								mDateLabels.removeView(previous);
								mDateLabelPool.release(previous);
							}
						}
					});
		}

		mDateLabels.addView(label);

		label.setText(PresentationUtils.formatRelativeDate(getContext(), state.parameter.journeyDate));
		label.setContentDescription(AccessibilityUtils.formatToggleCalendarLabelWithDate(getContext(), state.parameter.journeyDate));

		if (animate) {
			label.setAlpha(0);
			// The new label starts half a bar width away on the side of travel and slides to the
			// centre.
			label.setTranslationX(direction * delta);
			label.animate()
					.translationX(0)
					.alpha(1)
					.setDuration(DATE_LABEL_DURATION)
					.setInterpolator(new DecelerateInterpolator())
					.setListener(null);

			setDate(state.parameter.journeyDate, false);
		}
	}

	private void toggleDayButton(ImageButton button, int direction, boolean enabled) {
		// Acts only when the enabled state changes; a disabled button fades to 0.3 alpha, animated
		// unless the direction is 0, in which case any running fade is cancelled and the alpha is
		// set at once.
		if (button.isEnabled() != enabled) {
			button.setEnabled(enabled);
			final float alpha = enabled ? 1f : 0.3f;

			if (direction == 0) {
				button.animate().cancel();
				button.setAlpha(alpha);
			} else {
				button.animate().alpha(alpha);
			}
		}
	}

	private TextView getDateLabelView() {
		TextView view = mDateLabelPool.acquire();
		if (view == null) {
			view = (TextView) LayoutInflater.from(mDateLabels.getContext()).inflate(R.layout.purchase_timetable_date_label, mDateLabels, false);
		}

		// Pooled views keep the alpha and translation from their exit animation, so both are
		// reset.
		view.setAlpha(1);
		view.setTranslationX(0);

		return view;
	}

	private LocalDate clampDate(LocalDate date) {
		final LocalDate earliest = state.adapterState.getEarliestDate();
		return date.isBefore(earliest) ? earliest : date;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_START_TIMETABLE_FLOW:
				startTimetableFlow();
				return true;
			case MSG_FLOW_ERROR:
				onFlowError();
				return true;
			case MSG_UPDATE_JOURNEYS:
				updateJourneys();
				return true;
			case MSG_FETCH_PRICES:
				fetchPrices();
				return true;
			case MSG_SETUP_DISCOUNT_MENU_ITEM:
				setupDiscountButton();
				return true;
		}

		// Returns false for unknown codes so the Handler treats the message as not handled.
		return false;
	}

	@Override
	public void onItemClicked(TimetableAdapterState state, RecyclerView.ViewHolder holder) {
		// The state parameter here is the adapter's state and hides the field of the same name.
		final TimetableJourney journey = (TimetableJourney) state.getItem(holder.getAdapterPosition());
		final TimetableJourney expandedJourney = state.getExpandedJourney();

		// Collapses every visible journey row with animation before deciding which row, if any, to
		// expand.
		for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
			RecyclerView.ViewHolder h = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(i));
			if (h instanceof TimetableAdapter.BaseJourneyViewHolder) {
				((TimetableAdapter.BaseJourneyViewHolder) h).setIsExpanded(false, true);
			}
		}

		String journeyReference;

		// Clicking the expanded journey collapses it, leaving none expanded; otherwise the clicked
		// row expands, so at most one row is expanded at a time.
		if (journey == expandedJourney) {
			journeyReference = null;
		} else {
			((TimetableAdapter.BaseJourneyViewHolder) holder).setIsExpanded(true, true);
			journeyReference = journey.journeyReference;
		}

		state.setExpandedJourneyReference(journeyReference);

		// Animates from the current colour to the colour matching the new expansion, cancelling
		// any animation already running.
		mRecyclerViewBackgroundAnimator.cancel();
		mRecyclerViewBackgroundAnimator.setIntValues(journeyReference == null ? Color.WHITE : 0xfff2f2f2);
		mRecyclerViewBackgroundAnimator.start();

		hideCalendarWithStartDelay(false, true);
	}

	private void updateEmptyState() {
		boolean hasEmptyState;

		// A pending delayed error display is dropped, because this call renders the current state
		// now.
		mHandler.removeMessages(MSG_FLOW_ERROR);

		// The checks run in priority order: request error, journeys filtered out, no journeys,
		// invalid discount. The first match sets the text, the button and the image.
		if (state.errorInfo != null) {
			mRetryButton.setVisibility(View.VISIBLE);
			mRetryButton.setText(R.string.action_retry);
			mRetryButton.setOnClickListener(v -> {
				mProgressBar.showNow();
				startTimetableFlow();
			});
			mEmptyStateImage.setVisibility(View.GONE);
			hasEmptyState = true;

			SpannableStringBuilder ssb = new SpannableStringBuilder(state.errorInfo.message);
			// Only unknown errors show their code and field, in small text below the message.
			if (state.errorInfo.isUnknown) {
				if (state.errorInfo.code != null) {
					appendErrorDetails(ssb, getString(R.string.error_alert_dialog_details_code, state.errorInfo.code));
				}
				if (state.errorInfo.field != null) {
					appendErrorDetails(ssb, getString(R.string.error_alert_dialog_details_field, state.errorInfo.field));
				}
			}
			mEmptyText.setText(ssb);
		} else if (state.journeysFoundButSortedOut) {
			hasEmptyState = true;
			mEmptyText.setText(R.string.emptystate_purchase_timetable_journeysfoundbutsortedout);
			mRetryButton.setVisibility(View.VISIBLE);
			mRetryButton.setText(R.string.action_change_timetable_filter);
			mRetryButton.setOnClickListener(v -> showFilter());
			mEmptyStateImage.setVisibility(View.VISIBLE);
		} else if ((state.adapterState.searchData != null && !state.adapterState.hasJourneys()) || state.noJourneysFound) {
			hasEmptyState = true;
			mEmptyText.setText(R.string.emptystate_purchase_timetable);
			mRetryButton.setVisibility(View.GONE);
			mEmptyStateImage.setVisibility(View.VISIBLE);
		} else if (!canFetchTimetableForSelectedDate()) {
			hasEmptyState = true;
			mEmptyText.setText(R.string.emptystate_purchase_timetable_discountnotvalid);
			mRetryButton.setVisibility(View.GONE);
			// The calendar is forced open whenever the discount is not valid on the chosen date.
			if (!mCalendarIsVisible) {
				showCalendar();
			}
			mEmptyStateImage.setVisibility(View.GONE);
		} else {
			hasEmptyState = false;
		}

		// Keeps the empty state above whichever of the calendar or the date bar is currently
		// showing.
		if (mCalendarIsVisible) {
			CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mEmptyState.getLayoutParams();
			layoutParams.bottomMargin = mCalendarContainer.getHeight();
			mEmptyState.setLayoutParams(layoutParams);
		} else {
			CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) mEmptyState.getLayoutParams();
			layoutParams.bottomMargin = (int) mDateBarHeight;
			mEmptyState.setLayoutParams(layoutParams);
		}

		mEmptyState.setVisibility(hasEmptyState ? View.VISIBLE : View.GONE);
	}

	private void appendErrorDetails(SpannableStringBuilder ssb, String details) {
		// Puts the details on a new line in 11 dip text; the true argument makes the size
		// density-independent.
		ssb.append('\n');
		int start = ssb.length();
		ssb.append(details);
		ssb.setSpan(new AbsoluteSizeSpan(11, true), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	private void showFilter() {
		// The sheet receives the result of ApiUtils.copy, and its answer is compared with
		// state.timetableFilter in onActivityResult.
		TimetableFilterParameter parameter = ApiUtils.copy(state.timetableFilter);

		FilterBottomSheet fragment = FilterBottomSheet.newInstance(parameter);
		// Results come back through onActivityResult with REQUEST_CHANGE_FILTER.
		fragment.setTargetFragment(this, REQUEST_CHANGE_FILTER);
		fragment.showAllowingStateLoss(getFragmentManager(), TAG_BOTTOM_SHEET);
	}

	private void showUseLoyalty() {
		LoyaltyBottomSheet fragment = LoyaltyBottomSheet.newInstance(state.useLoyaltyPoints);
		fragment.setTargetFragment(this, REQUEST_USE_LOYALTY);
		fragment.showAllowingStateLoss(getFragmentManager(), TAG_BOTTOM_SHEET);
	}

	private void updateJourneys() {
		// Rechecks journey states and quotes the visible rows again if that reports a change, then
		// reschedules itself every 5000 ms; removing first keeps only one refresh pending.
		if (mAdapter.getState().updateJourneyStates()) {
			fetchPrices();
		}

		mHandler.removeMessages(MSG_UPDATE_JOURNEYS);
		mHandler.sendEmptyMessageDelayed(MSG_UPDATE_JOURNEYS, UPDATE_JOURNEYS_INTERVAL);
	}

	@Override
	public void pickSeatPrice(TimetableJourney journey) {
		final JourneyPrices prices = ((TimetableAdapterState) mAdapter.getState()).getPricesPerJourney(journey).get(journey.journeyReference);
		// Does nothing until this journey's prices are loaded and include seat prices.
		if (prices != null && prices.transport.seat.hasPrices()) {
			((PickSeatPriceDialogFragment)new PickSeatPriceDialogFragment.Builder(getContext())
					.setJourney(journey)
					.setPrices(prices)
					.setSpentPoints(mSpentPoints)
					.setIsOutbound(state.adapterState.isOutbound)
					.setTargetFragment(this, REQUEST_PICK_PRICE_INFORMATIONS)
					.build()).showAllowingStateLoss(getFragmentManager(), TAG_FRAGMENT_DIALOG_PICK_PRICE);
		}
	}

	@Override
	public void pickCompartmentPrice(TimetableJourney journey) {
		final JourneyPrices prices = ((TimetableAdapterState) mAdapter.getState()).getPricesPerJourney(journey).get(journey.journeyReference);
		if (prices != null && prices.transport.compartment != null) {
			// Passes the earlier selection only when it was a compartment on this same journey.
			boolean didPreviouslySelectThisJourney = mPreviouslySelectedJourney != null && mPreviouslySelectedJourney.journey.journeyReference.equals(journey.journeyReference) && mPreviouslySelectedJourney.isCompartment();
			JourneyDetails details = didPreviouslySelectThisJourney ? mPreviouslySelectedJourney : null;

			new PickCompartmentActivity.Builder(this)
					.setJourney(journey)
					.setJourneyPrices(prices)
					.setTravellers(mTravellers)
					.setPreviouslySelectedJourney(details)
					.setIsOutbound(state.adapterState.isOutbound)
					.startForResult(REQUEST_PICK_PRICE_INFORMATIONS);

		}
	}

	@Override
	public void pickFastTrackPrice(JourneyDetails journeyDetails) {
		// Fast-track choices skip any picker and return straight away, with the filter attached.
		finishWithJourneyDetails(journeyDetails);
	}

}

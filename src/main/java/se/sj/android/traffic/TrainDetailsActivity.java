/*
 * Shows one train's timetable for one day. createIntent packs the train number and date into a
 * "traffic" URI, and onCreate parses it back into a TrainTimetableKey. Between onStart and onStop
 * the activity is subscribed to TrafficManager, whose onTimetableUpdated and onTimetableError
 * callbacks feed stops to the recycler adapter, stop the refresh spinner and show errors. A
 * Parcelable State keeps the adapter state, the remarks banner controller and the night-train flag
 * across recreation. Spinner updates and the delayed night-train snackbar go through a main-looper
 * Handler. For night trains the activity also subscribes to the previous day's timetable so the
 * user can switch to it.
 */
package se.sj.android.traffic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melsanor.apputils.common.util.WeakHandlerCallback;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.analytics.Analytics;
import se.sj.android.api.ErrorInfo;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.objects.Stop;
import se.sj.android.api.objects.TrainTimetable;
import se.sj.android.api.parameters.TrainTimetableKey;
import se.sj.android.ticket.TrafficManager;
import se.sj.android.ui.ErrorAlertDialogFragment;
import se.sj.android.ui.FragmentState;
import se.sj.android.util.DateUtils;
import se.sj.android.util.UiUtils;

import timber.log.Timber;

public class TrainDetailsActivity extends BaseActivity implements Handler.Callback, AppBarLayout.OnOffsetChangedListener,
		TrafficManager.TimetableSubscriber, RemarksController.IListener
{
	private static final int MSG_SET_REFRESHING = 1;
	private static final int MSG_SHOW_SNACKBAR = 2;

	private static final String SCHEME_TRAFFIC = "traffic";
	private static final String KEY_SAVED_STATE = "saved_state";

	private static final int SNACK_BAR_DISPLAY_TIME_MILLIS = 10 * 1000; // 10 seconds

	public static Intent createIntent(Context context, TrainTimetableKey key)
	{
		return createIntent(context, key, false);
	}

	/**
	 * The URI path holds the train number first and the serialized date second; parseTimetableKey
	 * reads the segments back in that order, so both must change together.
	 */
	public static Intent createIntent(Context context, TrainTimetableKey key, boolean shouldShowNightTrainDisambiguation)
	{
		Uri uri = new Uri.Builder()
				.scheme(SCHEME_TRAFFIC)
				.appendPath(key.trainNumber)
				.appendPath(DateUtils.serialize(key.dateTime))
				.build();
		return new Intent(context, TrainDetailsActivity.class)
				.putExtra("se.sj.android.intent.extra.SHOW_NIGHT_TRAIN_DISAMBIGUATION", shouldShowNightTrainDisambiguation)
				.putExtra("se.sj.android.intent.extra.IS_OTN", key.isOtn)
				.setData(uri);
	}

	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;

	@BindView(R.id.swipe_refresh)
	SwipeRefreshLayout mSwipeRefreshLayout;

	@BindView(R.id.traffic_remarks_banner)
	View mTrafficRemarksBanner;

	@BindView(R.id.app_bar)
	AppBarLayout mAppBar;

	@BindView(R.id.toolbar)
	Toolbar mToolbar;

	@BindView(R.id.coordinator_layout)
	CoordinatorLayout mCoordinatorLayout;

	private TrainDetailsAdapter mAdapter;
	/**
	 * Restored from the saved bundle on recreation, so the adapter stops, remarks controller and
	 * night-train flag outlive the activity instance.
	 */
	private State mState;
	private CurrentTrainLocationItemDecoration mCurrentTrainLocationItemDecoration;

	/**
	 * Set when the user pulls to refresh, so that errors are shown even when data is already displayed.
	 */
	private boolean mShowErrors;

	/**
	 * Messages are delivered to handleMessage on the main thread; the callback reaches this
	 * activity through WeakHandlerCallback.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper(), new WeakHandlerCallback(this));

	/**
	 * Non-null from the moment the night-train snackbar is built until it is dismissed; it guards
	 * against building a second snackbar and shifts the remarks banner upward.
	 */
	private Snackbar mSnackbar;
	/**
	 * Set on every timetable update, including updates for the previous-day key subscribed for
	 * night trains, and left null when the update carries no timetable.
	 */
	private TrainTimetable mTrainTimetable;
	private TrainDetailMapHandler mMapHandler;
	private TrainTimetableKey mTrainTimetableKey;

	@Override
	protected String getAnalyticsViewName()
	{
		return "VIEW_TRAFFIC_INFO_TRAIN";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_train_details);
		ButterKnife.bind(this);

		boolean isOtn = getIntent().getBooleanExtra("se.sj.android.intent.extra.IS_OTN", false);
		// The key must be parsed before the title is set, because the title is formatted with its
		// train number.
		mTrainTimetableKey = parseTimetableKey(getIntent().getData(), isOtn);
		setTitle(getString(R.string.title_trainactivity, mTrainTimetableKey.trainNumber));

		// A fresh launch takes the night-train flag from the intent; a recreated activity reuses
		// the parcelled State, flag included.
		if (savedInstanceState == null)
		{
			mState = new State(getIntent().getBooleanExtra("se.sj.android.intent.extra.SHOW_NIGHT_TRAIN_DISAMBIGUATION", false));
		}
		else
		{
			mState = savedInstanceState.getParcelable(KEY_SAVED_STATE);
		}

		// Both setup calls read mState, so they must run after it is assigned.
		setupRemarksController();

		setupRecyclerView();

		mAppBar.addOnOffsetChangedListener(this);

		// Setup toolbar
		commonInitToolbar(mToolbar);

		mMapHandler = new TrainDetailMapHandler(this, mTrainTimetableKey,
				(MapFragment) getFragmentManager().findFragmentById(R.id.fragment_map),
				false);

		mMapHandler.setClickListener(new GoogleMap.OnMapClickListener()
		{
			@Override
			public void onMapClick(LatLng latLng)
			{
				startActivity(TrainMapActivity.createIntent(TrainDetailsActivity.this, mTrainTimetableKey));
			}
		});
	}

	/**
	 * Throws IllegalArgumentException for any scheme other than "traffic". OTN keys keep the full
	 * DateTime, while other keys are cut to the LocalDate, dropping the time of day.
	 */
	private static TrainTimetableKey parseTimetableKey(Uri data, boolean isOtn)
	{
		if (!data.getScheme().equals(SCHEME_TRAFFIC))
		{
			throw new IllegalArgumentException("Scheme must be " + SCHEME_TRAFFIC);
		}

		List<String> pathSegments = data.getPathSegments();
		String trainNumber = pathSegments.get(0);
		DateTime dateTime = DateUtils.deserializeDateTime(pathSegments.get(1));
		return isOtn
				? new TrainTimetableKey(trainNumber, dateTime)
				: new TrainTimetableKey(trainNumber, dateTime.toLocalDate());
	}

	private void setupRemarksController()
	{
		// Start invisible until we know whether there are any remarks.
		mTrafficRemarksBanner.setVisibility(View.INVISIBLE);

		// Hook up banner controller
		mState.remarksController.setup(mTrafficRemarksBanner, this);
		mState.remarksController.setTrain(mTrainTimetableKey.trainNumber);
		// The banner was just made invisible, so when there are no remarks updateRemarks returns
		// early without moving it.
		updateRemarks(false);

		// Allow clicking the banner as well to trigger the remarks activity
		mTrafficRemarksBanner.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Clicks on the banner do nothing while the controller holds no remarks.
				if (mState.remarksController.hasRemarks())
				{
					startActivity(RemarksActivity.createIntent(
							TrainDetailsActivity.this,
							mState.remarksController.getRemarks(),
							"Aktuella St\u00f6rningar"));
				}
			}
		});
	}

	private void setupRecyclerView()
	{
		Context context = mRecyclerView.getContext();
		// The adapter is built on the State's adapterState, so stops shown before recreation
		// reappear without a new fetch.
		mAdapter = new TrainDetailsAdapter(context, mState.adapterState);

		mCurrentTrainLocationItemDecoration = new CurrentTrainLocationItemDecoration(this);
		mRecyclerView.addItemDecoration(mCurrentTrainLocationItemDecoration);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(mAdapter);

		// Setup SwipeRefreshLayout
		UiUtils.updateSwipeRefreshAppearance(mSwipeRefreshLayout);
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// Lets the next error callback show a dialog even though a timetable is already
				// displayed; both callbacks reset it.
				mShowErrors = true;
				TrafficManager mgr = TrafficManager.getInstance(getApplicationContext());
				// The result comes back through onTimetableUpdated or onTimetableError, which both
				// turn the spinner off.
				mgr.forceUpdateTimeTable(mTrainTimetableKey);
				setRefreshing(true);
				mState.remarksController.refresh();
			}
		});
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		mMapHandler.onStart();

		// The spinner starts only when nothing is loaded yet; an already shown timetable is
		// refreshed silently by the subscription.
		if (mTrainTimetable == null)
		{
			setRefreshing(true);
		}

		mState.remarksController.onStart();

		// Subscribe to train timetable updates
		TrafficManager.getInstance(this).subscribe(mTrainTimetableKey, this);

		// A snackbar that was still pending when the activity stopped is shown again here, because
		// onStop removed its delayed show message.
		if (mSnackbar != null)
		{
			mSnackbar.show();
		}
	}

	private void showNightTrainDisambiguationSnackbar(final TrainTimetable timetable)
	{
		// Only one disambiguation snackbar exists at a time; later timetables are ignored until it
		// is dismissed.
		if (mSnackbar != null)
		{
			return;
		}

		String trainNumber = timetable.trainNumber;
		mSnackbar = Snackbar
				.make(
						mCoordinatorLayout,
						getString(R.string.snackbar_night_train_disambiguation, trainNumber),
						SNACK_BAR_DISPLAY_TIME_MILLIS)
				.setAction(R.string.action_show_train, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The action replaces the displayed stops and the train-location marker
						// with the other day's timetable.
						mCurrentTrainLocationItemDecoration.setTrainTimeTable(timetable);
						mRecyclerView.invalidateItemDecorations();
						mAdapter.addOperation(new SetStopsOperation(timetable.stops));
					}
				})
				.setCallback(new Snackbar.Callback()
				{
					@Override
					public void onDismissed(Snackbar snackbar, int event)
					{
						super.onDismissed(snackbar, event);
						// Any dismissal, whether by action, timeout or swipe, clears the flag, so
						// the saved state never offers the choice again.
						mState.shouldShowNightTrainDisambiguation = false;
						if (mSnackbar == snackbar)
						{
							mSnackbar = null;
						}
					}
				});
		// Show after a short delay
		mHandler.sendEmptyMessageDelayed(MSG_SHOW_SNACKBAR, 500);
	}

	@Override
	protected boolean onHomePressed()
	{
		// Return to the calling activity
		finish();
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putParcelable(KEY_SAVED_STATE, mState);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		mMapHandler.onStop();
		mState.remarksController.onStop();
		// Unsubscribe from train timetable updates
		TrafficManager.getInstance(this).unsubscribeAll(this);

		// Stops a pending snackbar from appearing while the activity is stopped; onStart shows it
		// directly instead.
		mHandler.removeMessages(MSG_SHOW_SNACKBAR);
	}

	private void setRefreshing(boolean refreshing)
	{
		// Dropping any queued message first means only the latest requested spinner state is
		// applied; arg1 carries the boolean as 1 or 0.
		mHandler.removeMessages(MSG_SET_REFRESHING);
		mHandler.obtainMessage(MSG_SET_REFRESHING, refreshing ? 1 : 0, 0).sendToTarget();
	}

	@Override
	public void onRemarksChanged()
	{
		updateRemarks(true);
	}

	/**
	 * Works out the banner's target translationY: 0 when there are remarks, and the banner height
	 * (off-screen) when there are none. When a snackbar exists, its visible height is subtracted.
	 * For example, with a 48 px banner and a 48 px snackbar at translation 0, the visible target
	 * is -48 and the hidden target is 0. When animate is false, any running animation is cancelled
	 * and the value is set at once.
	 */
	protected void updateRemarks(boolean animate)
	{
		Interpolator interpolator;
		float offset;
		boolean wantVisible;

		if (mState.remarksController.hasRemarks())
		{
			interpolator = new LinearOutSlowInInterpolator();
			offset = 0f;
			wantVisible = true;
		}
		else
		{
			interpolator = new FastOutLinearInInterpolator();
			offset = getResources().getDimensionPixelSize(R.dimen.traffic_remarks_banner_height);
			wantVisible = false;
		}

		// A banner that is not visible starts from the off-screen position so it can slide in.
		if (mTrafficRemarksBanner.getVisibility() != View.VISIBLE)
		{
			// If we're already invisible and want to be invisible, there's nothing else to do here.
			// If we're invisible but _don't_ want to be, we set up as starting off-screen, then animate
			// to the desired state.
			if (!wantVisible)
			{
				return;
			}
			mTrafficRemarksBanner.setTranslationY(
					getResources().getDimensionPixelSize(R.dimen.traffic_remarks_banner_height));
			mTrafficRemarksBanner.setVisibility(View.VISIBLE);
		}

		if (mSnackbar != null)
		{
			// Keep the banner above the snackbar
			offset -= mSnackbar.getView().getHeight() - mSnackbar.getView().getTranslationY();
		}

		if (animate)
		{
			mTrafficRemarksBanner.animate()
					.setInterpolator(interpolator)
					.translationY(offset);
		}
		else
		{
			mTrafficRemarksBanner.animate()
					.cancel();
			mTrafficRemarksBanner.setTranslationY(offset);
		}

		// After the slide-out the banner is made INVISIBLE, so the next call takes the
		// early-return path above.
		mTrafficRemarksBanner
				.animate()
				.withEndAction(() ->
				{
					if (!wantVisible && null != mTrafficRemarksBanner)
					{
						mTrafficRemarksBanner.setVisibility(View.INVISIBLE);
					}
				});
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
	{
		// Pull-to-refresh is allowed only while the app bar is fully expanded, that is at offset
		// 0, so a downward drag otherwise expands the bar first.
		mSwipeRefreshLayout.setEnabled(verticalOffset == 0);
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		// Returns false for unknown message codes so the message is reported as unhandled.
		switch (msg.what)
		{
		case MSG_SET_REFRESHING:
		{
			if (mSwipeRefreshLayout != null)
			{
				mSwipeRefreshLayout.setRefreshing(msg.arg1 != 0);
			}
			break;
		}

		case MSG_SHOW_SNACKBAR:
		{
			if (mSnackbar != null)
			{
				mSnackbar.show();
			}
			break;
		}

		default:
		{
			return false;
		}
		}

		return true;
	}

	@Override
	public void onTimetableUpdated(TrainTimetableKey key, TrainTimetable oldTimetable, TrainTimetable timetable)
	{
		setRefreshing(false);

		// The analytics event fires only for the first non-null timetable this activity instance
		// receives.
		if (mTrainTimetable == null && timetable != null)
		{
			//Receiving first timetable event
			Analytics.getInstance(this).logEvent("trafikinfo - visa t\u00e5g", timetable.fromStationName + " - " + timetable.toStationName, "");
		}

		mTrainTimetable = timetable;

		// Separates updates for the displayed key from updates for the previous-day key subscribed
		// for night trains.
		boolean isSameDay = key.isSameDay(mTrainTimetableKey);
		if (timetable == null)
		{
			// A missing timetable for the displayed day closes the activity; a missing timetable
			// for the other day is ignored.
			if (isSameDay)
			{
				// Use a toast since the activity finishes right after
				UiUtils.showCenteredToast(this, R.string.error_notimetable_message, Toast.LENGTH_LONG);

				// Navigate up, or finish if that fails
				if (!onNavigateUp())
				{
					finish();
				}
			}
		}
		else
		{
			if (isSameDay)
			{
				mCurrentTrainLocationItemDecoration.setTrainTimeTable(timetable);
				mRecyclerView.invalidateItemDecorations();
				mAdapter.addOperation(new SetStopsOperation(timetable.stops));

				// This subscription produces a later update whose key is not the same day, which
				// the else branch below handles.
				if (timetable.isNightTrain() && mState.shouldShowNightTrainDisambiguation)
				{
					TrafficManager.getInstance(this).subscribe(key.previousDay(), this);
				}
			}
			else if (mState.shouldShowNightTrainDisambiguation)
			{
				if (mTrainTimetable != null)
				{
					boolean receivedTimetableIsPreviousDay = timetable.date.equals(mTrainTimetable.date.minusDays(1));
					if (!receivedTimetableIsPreviousDay)
					{
						showNightTrainDisambiguationSnackbar(timetable);
					}
				}
			}
		}

		mShowErrors = false;
	}

	@Override
	public void onTimetableError(TrainTimetableKey key, Throwable throwable)
	{
		setRefreshing(false);

		// Only show the error if we are not displaying some kind of data, or mShowErrors is true,
		// meaning the user attempted to pull-to-refresh.
		if (mTrainTimetable != null && !mShowErrors)
		{
			Timber.e(throwable, "Failed to fetch timetable");
		}
		else
		{
			// No dialog is shown when ErrorUtils gives no ErrorInfo. showAllowingStateLoss lets
			// the dialog appear even if the callback arrives after state was saved.
			ErrorInfo errorInfo = ErrorUtils.getErrorInfo(this, throwable);
			if (errorInfo != null)
			{
				new ErrorAlertDialogFragment.Builder(this)
						.setError(errorInfo)
						.build()
						.showAllowingStateLoss(getSupportFragmentManager(), "error_dialog");
			}
		}

		mShowErrors = false;
	}

	/**
	 * Always finishes and returns true, so callers that navigate up end this activity instead of
	 * opening a parent.
	 */
	@Override
	public boolean onNavigateUp()
	{
		// Finish and return to the calling activity instead of navigating to a parent.
		finish();
		return true;
	}

	/**
	 * Queued on the adapter; apply replaces the stops in the adapter state and returns true.
	 */
	private class SetStopsOperation extends AdapterState.Operation<TrainDetailsAdapter.State>
	{
		private final Collection<Stop> mData;

		public SetStopsOperation(Collection<Stop> data)
		{
			mData = data;
		}

		@Override
		public boolean apply(TrainDetailsAdapter.State state)
		{
			state.setStops(mData);
			return true;
		}
	}

	/**
	 * Parcel layout: adapter state, then the remarks controller wrapped in
	 * RemarksController$$Parcelable, then the flag as one byte. The Parcel constructor reads them
	 * back in the same order.
	 */
	public static class State extends FragmentState implements Parcelable
	{
		public final TrainDetailsAdapter.State adapterState;
		public final RemarksController remarksController;
		public boolean shouldShowNightTrainDisambiguation;

		public State(boolean shouldShowNightTrainDisambiguation)
		{
			this.adapterState = new TrainDetailsAdapter.State();
			this.remarksController = new RemarksController(false);
			this.shouldShowNightTrainDisambiguation = shouldShowNightTrainDisambiguation;
		}

		protected State(Parcel in)
		{
			adapterState = in.readParcelable(TrainDetailsAdapter.State.class.getClassLoader());
			// The controller is written inside its wrapper, so it is read back as the wrapper and
			// unwrapped with getParcel.
			remarksController = ((RemarksController$$Parcelable) in.readParcelable(RemarksController.class.getClassLoader())).getParcel();
			shouldShowNightTrainDisambiguation = in.readByte() != 0;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeParcelable(adapterState, flags);
			dest.writeParcelable(new RemarksController$$Parcelable(remarksController), flags);
			dest.writeByte((byte) (shouldShowNightTrainDisambiguation ? 1 : 0));
		}

		public static final Creator<State> CREATOR = new Creator<State>()
		{
			@Override
			public State createFromParcel(Parcel source)
			{
				return new State(source);
			}

			@Override
			public State[] newArray(int size)
			{
				return new State[size];
			}
		};
	}
}

package se.sj.android.ticket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

import se.sj.android.SJApplication;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.flows.FetchedOrder;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.Remark;
import se.sj.android.api.objects.TrainTimetable;
import se.sj.android.api.parameters.TrainTimetableKey;
import se.sj.android.api.services.TrafficApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.util.CollectionUtils;

import timber.log.Timber;

/**
 * Handles the real time data for orders and train tickets. This consists of two info types:
 * <ul>
 *     <li>Time tables</li>
 *     <li>General train traffic info</li>
 * </ul>
 *
 * Time tables are fetched for segments in <strong>user orders</strong>, and for any additional time table explicitly subscribed to.
 * <p>
 * Basically the time table updating will update time tables according to the following rules:
 * <ul>
 *     <li>A time table for a segment in a user order will be updated every 5 minutes while the app is in the foreground,
 *     and every 30 minutes otherwise. The update interval is <strong>at most</strong> 20 seconds (time between checks),
 *     this means that in the worst case the foreground update interval will be {@code 5 * 60 + 20} seconds.</li>
 *     <li>A time table that has been subscribed to by key will be updated every 60 seconds.</li>
 * </ul>
 * <p>
 * On low memory, the time tables are cleared once there are no subscribers left and the app is not in the foreground.
 */
public class TrafficManager implements Handler.Callback {

	private static final int MSG_UPDATE_TIME_TABLES = 1;
	private static final int MSG_UPDATE_TIME_TABLE = 2;

	/**
	 * The periodic sweep runs this often, so a stale time table can wait up to this long past its
	 * own interval before it is refetched.
	 */
	private static final long UPDATE_INTERVAL = 20000L;

	// TODO: Base update frequency on how far into the future the train is departing?
	private static final long ACTIVE_UPDATE_INTERVAL = 60000L;

	// Update order time tables every 5 minutes while active.
	private static final long PASSIVE_UPDATE_INTERVAL = 300000L;
	// Update order time tables every 30 minutes while inactive.
	private static final long BACKGROUND_UPDATE_INTERVAL = 1800000L;

	private static TrafficManager sInstance;

	private final Context mContext;
	private final TrafficApiService mTrafficService;
	/**
	 * Every message runs on the main thread, so the maps below are only touched from that thread
	 * and need no locking.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper(), this); // Use the main thread looper, since the update methods check the thread.

	/**
	 * Keys taken from the user's orders. addOrders rebuilds this set, and it is refreshed at the
	 * order rate even with no subscriber.
	 */
	private final Set<TrainTimetableKey> mOrderTimetablesToUpdate = Collections.newSetFromMap(new ArrayMap<TrainTimetableKey, Boolean>());
	private final Map<TrainTimetableKey, FetchedTrainTimeTable> mTimetables = new ArrayMap<>();
	/**
	 * The null key holds subscribers that receive updates and errors for every key. update() skips
	 * it because there is nothing to fetch for it.
	 */
	private final Map<TrainTimetableKey, Set<TimetableSubscriber>> mSubscribers = new ArrayMap<>();

	private final Set<TicketSubscriber> mTicketSubscribers = Collections.newSetFromMap(new ArrayMap<TicketSubscriber, Boolean>());
	private final Set<IGeneralRemarksObserver> mGeneralRemarksObservers = Collections.newSetFromMap(new ArrayMap<IGeneralRemarksObserver, Boolean>());

	/**
	 * Holds calls in flight, one per key. An entry here makes updateTimetable return early, so a
	 * key never has two requests at once.
	 */
	private final Map<TrainTimetableKey, Call> mTimetableCalls = new ArrayMap<>();
	private Call<List<Remark>> mFetchGeneralRemarksCall;
	private FetchedRemarks mGeneralRemarks;

	private boolean mLowMemory;
	private boolean mIsInForeground;


	private TrafficManager(Context context) {
		mContext = context.getApplicationContext();
		mTrafficService = new TrafficApiService(mContext);
		// Schedules the first sweep. The sweep always reschedules itself afterwards, so the chain
		// keeps going for the life of the process.
		mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME_TABLES, UPDATE_INTERVAL);
		mIsInForeground = SJApplication.from(context).isInForeground();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("se.sj.android.intent.action.ORDERS_ADDED");
		intentFilter.addAction("se.sj.android.intent.action.ORDERS_REMOVED");
		intentFilter.addAction("se.sj.android.intent.action.ORDERS_RESET");
		intentFilter.addAction("se.sj.android.intent.action.APP_INACTIVE");
		intentFilter.addAction("se.sj.android.intent.action.APP_ACTIVE");
		LocalBroadcastManager
				.getInstance(mContext)
				.registerReceiver(new TrafficManagerReceiver(), intentFilter);

		// Runs update() at once, so order time tables start fetching without waiting for the first
		// 20 second tick.
		addOrders();
	}

	/**
	 * Lazily created singleton with double-checked locking. Only the first caller's context is
	 * used, and only through its application context.
	 */
	public static TrafficManager getInstance(Context context) {
		if (sInstance != null) return sInstance;
		synchronized (TrafficManager.class) {
			if (sInstance == null) {
				sInstance = new TrafficManager(context);
			}
		}
		return sInstance;
	}

	/**
	 * The flag stays set until the next subscribe, so each unsubscribe tries to free memory again.
	 * Clearing is skipped while anyone is subscribed or the app is in the foreground.
	 */
	public void onLowMemory() {
		mLowMemory = true;
		// If there aren't any subscribers AND the app is not active.
		if (!hasSubscribers() && !mIsInForeground) {
			Timber.d("onLowMemory: No subscribers, clearing timetables");
			// Empty subscriber sets are dropped here too. Pending calls are cancelled, so their
			// callbacks must not assume the maps still hold their key.
			mSubscribers.clear();
			mTimetables.clear();
			ApiUtils.cancel(mTimetableCalls.values());
			mTimetableCalls.clear();
			mOrderTimetablesToUpdate.clear();
		}
	}

	private boolean hasSubscribers() {
		for (Set<TimetableSubscriber> subscribers : mSubscribers.values()) {
			if (!CollectionUtils.isEmpty(subscribers)) {
				Timber.d("onLowMemory: Still has subscribers");
				return true;
			}
		}
		return false;
	}


	public void subscribe(TimetableSubscriber subscriber) {
		mLowMemory = false;
		// Registers under the null key, which means this subscriber sees every time table. Nothing
		// is fetched for it.
		subscribersForKey(null).add(subscriber);
	}

	public void subscribe(Order.Segment segment, TimetableSubscriber subscriber) {
		TrainTimetableKey key = segment.getTimetableKey();
		if (key == null) return;
		TicketSubscriber ticketSubscriber = new TicketSubscriber(segment, subscriber);
		// A duplicate segment and subscriber pair is ignored, so the subscriber does not get a
		// second immediate callback.
		if (mTicketSubscribers.add(ticketSubscriber)) {
			subscribe(key, ticketSubscriber);
		}
	}

	public void subscribe(TrainTimetableKey key, TimetableSubscriber subscriber) {
		mLowMemory = false;
		if (subscribersForKey(key).add(subscriber)) {
			FetchedTrainTimeTable trainTimeTable = mTimetables.get(key);
			// A cached failure does not count. In that case, or with no cache at all, a fetch is
			// queued after 100 ms instead of replaying old data.
			if (trainTimeTable != null && trainTimeTable.success) {
				subscriber.onTimetableUpdated(key, null, trainTimeTable.timetable);
			} else {
				// handleMessage still checks that the key has subscribers and is stale before
				// fetching, so a quick unsubscribe cancels the work.
				mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UPDATE_TIME_TABLE, key), 100);
			}
		}
	}

	/**
	 * Creates the set on demand. Even a lookup such as unsubscribe therefore leaves an empty entry
	 * in mSubscribers.
	 */
	private Set<TimetableSubscriber> subscribersForKey(TrainTimetableKey key) {
		Set<TimetableSubscriber> subscribers = mSubscribers.get(key);
		if (subscribers == null) {
			subscribers = Collections.newSetFromMap(new ArrayMap<TimetableSubscriber, Boolean>());
			mSubscribers.put(key, subscribers);
		}
		return subscribers;
	}

	/**
	 * Unsubscribe the subscriber from all updates.
	 */
	public void unsubscribeAll(TimetableSubscriber subscriber) {
		Iterator<TicketSubscriber> iter = mTicketSubscribers.iterator();
		while (iter.hasNext()) {
			TicketSubscriber ts = iter.next();
			// Compares by identity, which matches how TicketSubscriber.equals compares the wrapped
			// subscriber.
			if (ts.subscriber == subscriber) {
				// Removes the wrapper from every key set. The iterator's own remove is used so the
				// loop can go on.
				unsubscribeAll(ts);
				iter.remove();
			}
		}

		for (Set<TimetableSubscriber> subscribers : mSubscribers.values()) {
			subscribers.remove(subscriber);
		}

		if (mLowMemory) {
			// Check if we can recover memory now that we've removed the subscriber.
			onLowMemory();
		}
	}

	public void unsubscribe(TimetableSubscriber subscriber) {
		if (subscribersForKey(null).remove(subscriber) && mLowMemory) {
			// Check if we can recover memory now that we've removed the subscriber.
			onLowMemory();
		}
	}

	public void unsubscribe(Order.Segment segment, TimetableSubscriber subscriber) {
		TrainTimetableKey key = segment.getTimetableKey();
		if (key == null) return;

		// A fresh wrapper is enough to find the registered one, because equality uses the segment
		// and the subscriber's identity.
		TicketSubscriber ticketSubscriber = new TicketSubscriber(segment, subscriber);
		mTicketSubscribers.remove(ticketSubscriber);
		unsubscribe(key, ticketSubscriber);
	}

	public void unsubscribe(TrainTimetableKey key, TimetableSubscriber subscriber) {
		if (subscribersForKey(key).remove(subscriber) && mLowMemory) {
			// Check if we can recover memory now that we've removed the subscriber.
			onLowMemory();
		}
	}


	public void subscribeForGeneralRemarks(IGeneralRemarksObserver observer) {
		mGeneralRemarksObservers.add(observer);
		// The first observer starts a fetch. Later observers get the cached list at once, even if
		// it is old.
		if (mGeneralRemarks == null) {
			updateGeneralRemarks();
		} else {
			observer.onGeneralRemarksUpdated(mGeneralRemarks.remarks);
		}
	}

	public void unsubscribeForGeneralRemarks(IGeneralRemarksObserver observer) {
		mGeneralRemarksObservers.remove(observer);
	}


	// region --- Internal updating ---

	private void updateTimetable(final TrainTimetableKey key) {
		ThreadUtils.ensureMainThread();
		// A fetch is already running for this key, and its result will reach all subscribers.
		if (mTimetableCalls.containsKey(key)) return;

		ParsedCallback<TrainTimetable> callback = new ParsedCallback<TrainTimetable>() {
			@Override
			public void onComplete() {
				super.onComplete();
				mTimetableCalls.remove(key);
			}

			@Override
			public void onError(Throwable t) {
				super.onError(t);
				// Keeps the last good time table but marks the entry as failed. The new timestamp
				// still delays the next try by a full interval.
				mTimetables.put(key, new FetchedTrainTimeTable(get(key), false));
				for (TimetableSubscriber subscriber : subscribersForKey(key)) {
					subscriber.onTimetableError(key, t);
				}
				for (TimetableSubscriber subscriber : subscribersForKey(null)) {
					subscriber.onTimetableError(key, t);
				}
			}

			@Override
			public void onSuccess(TrainTimetable timetable) {
				super.onSuccess(timetable);
				onTimetableUpdated(key, timetable);
			}
		};

		// Keys that cannot be fetched are reported as a successful null time table. No call is
		// stored, so onComplete is never involved.
		if (!key.canFetch()) {
			callback.onSuccess(null);
		} else {
			Call<TrainTimetable> call = mTrafficService.fetchTrainTimeTable(key);
			// The call is stored before enqueue so that onComplete, which removes it, always finds
			// the entry.
			mTimetableCalls.put(key, call);
			call.enqueue(callback);
		}
	}

	private void onTimetableUpdated(TrainTimetableKey key, TrainTimetable timetable) {
		// Replaces the cache entry and hands the previous time table to subscribers so they can
		// compare the two. The previous one may be null.
		FetchedTrainTimeTable previous = mTimetables.put(key, new FetchedTrainTimeTable(timetable, true));

		TrainTimetable previousTimetable = null;
		if (previous != null) {
			previousTimetable = previous.timetable;
		}

		for (TimetableSubscriber subscriber : subscribersForKey(key)) {
			subscriber.onTimetableUpdated(key, previousTimetable, timetable);
		}
		for (TimetableSubscriber subscriber : subscribersForKey(null)) {
			subscriber.onTimetableUpdated(key, previousTimetable, timetable);
		}
	}

	public void forceUpdateTimeTable(TrainTimetableKey trainTimeTableKey) {
		updateTimetable(trainTimeTableKey);
	}

	public void forceUpdateGeneralRemarks() {
		updateGeneralRemarks();
	}


	/**
	 * Returns the current time table for the provided segment.
	 * <p>
	 * Observers of the time table will be notified when the info has been successfully downloaded (on complete).
	 *
	 * @see TimetableSubscriber#onTimetableUpdated(TrainTimetableKey, TrainTimetable, TrainTimetable)
	 * @see #subscribe(TrainTimetableKey, TimetableSubscriber)
	 *
	 * @return The downloaded time table, null if not downloaded yet, if it doesn't match the segment, or if we couldn't fetch the timetable for the segment.
	 */
	public TrainTimetable get(Order.Segment segment) {
		TrainTimetableKey key = segment.getTimetableKey();
		if (key == null) return null;
		TrainTimetable timeTable = get(key);
		// A time table cached under the same key can still belong to another segment, so only a
		// matching one is returned.
		if (timeTable == null || !timeTable.matches(segment)) {
			return null;
		}
		return timeTable;
	}

	public TrainTimetable get(TrainTimetableKey key) {
		FetchedTrainTimeTable timeTable = mTimetables.get(key);
		return timeTable != null
				? timeTable.timetable
				: null;
	}

	private void updateGeneralRemarks() {
		ThreadUtils.ensureMainThread();
		if (Preferences.getInstance(mContext).shouldSimulateGeneralRemarks()) {
			simulateGeneralRemarks();
		} else if (mFetchGeneralRemarksCall == null) {
			mFetchGeneralRemarksCall = mTrafficService.fetchGeneralRemarks();
			mFetchGeneralRemarksCall.enqueue(new ParsedCallback<List<Remark>>() {
				@Override
				public void onComplete() {
					super.onComplete();
					mFetchGeneralRemarksCall = null;
				}

				@Override
				public void onSuccess(List<Remark> remarks) {
					super.onSuccess(remarks);
					if (remarks == null) {
						// A null body is stored as an empty list, so observers are notified and
						// the timestamp moves forward.
						remarks = Collections.emptyList();
					}
					onGeneralRemarksUpdated(new FetchedRemarks(remarks));
				}
			});
		}
	}

	private void simulateGeneralRemarks() {
		List<Remark> remarks = new ArrayList<>();

		Remark gorm = new Remark();
		gorm.header = "Stormen Gorm går loss på tågtrafiken";
		gorm.richTextMain = "Den 31 januari 2016 pågår det banarbeten mellan Kastrup och Köpenhamn.<div>Detta innebär att Tågbolaget Snabbtåg från Stockholm/Malmö endast går till Kastrup.</div><div>Tågbolaget Snabbtåg till Malmö/Stockholm kommer att avgå från Kastrup.</div><div><br /></div><div>Resenärer till och från Köpenhamn hänvisas till Metron som går mellan Kastrup och Köpenhamn. Tågbolaget-biljett är ej giltig på Metron.</div><div><br /></div><div>För återköp eller ombokning av din resa, använd länk: <a href=\\\"http://www.railway.example/andraresa\\\">Visa/Ändra resa</a><br /><div><br /></div><div>Har du frågor var vänlig kontakta vår <a href=\\\"http://www.railway.example/kontakt\\\">Kundservice.</a> </div></div>\"";
		gorm.tags = new ArrayList<>();
		gorm.tags.add("ENGINEERING");
		gorm.attachments = new ArrayList<>();
		remarks.add(gorm);

		Remark hilda = new Remark();
		hilda.header = "Stormen Hilda roar sig med att välta träd";
		hilda.richTextMain = gorm.richTextMain;
		hilda.tags = new ArrayList<>();
		hilda.attachments = new ArrayList<>();
		remarks.add(hilda);

		onGeneralRemarksUpdated(new FetchedRemarks(remarks));
	}

	private void onGeneralRemarksUpdated(FetchedRemarks remarks) {
		mGeneralRemarks = remarks;
		// The observers are notified while the set is being iterated, so an observer must not
		// subscribe or unsubscribe from inside this callback.
		for (IGeneralRemarksObserver observer : mGeneralRemarksObservers) {
			observer.onGeneralRemarksUpdated(mGeneralRemarks.remarks);
		}
	}

	// endregion --- Internal updating ---


	// region --- Updating logic ---

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_UPDATE_TIME_TABLES:
				update();
				break;

			case MSG_UPDATE_TIME_TABLE:
				TrainTimetableKey key = (TrainTimetableKey) msg.obj;
				// Recheck at delivery time. The subscriber may be gone, or another fetch may have
				// filled the cache since the message was posted.
				if (!subscribersForKey(key).isEmpty() && needsUpdating(key, ACTIVE_UPDATE_INTERVAL)) {
					updateTimetable(key);
				}
				break;

			default:
				return false;
		}
		return true;
	}

	private void update() {
		// Drops any pending tick so that direct calls from addOrders or setIsInForeground do not
		// create a second timer chain.
		mHandler.removeMessages(MSG_UPDATE_TIME_TABLES);

		for (TrainTimetableKey key : mOrderTimetablesToUpdate) {
			if (needsUpdating(key, getUpdateIntervalForOrders())) {
				updateTimetable(key);
			}
		}

		for (Map.Entry<TrainTimetableKey, Set<TimetableSubscriber>> entry : mSubscribers.entrySet()) {
			TrainTimetableKey key = entry.getKey();
			// Skip the key == null case, since those subscribers listen to all time tables and have no key to fetch.
			if (key == null || entry.getValue().isEmpty()) continue;

			if (needsUpdating(key, ACTIVE_UPDATE_INTERVAL)) {
				updateTimetable(key);
			}
		}

		if (generalRemarksNeedsUpdating()) {
			updateGeneralRemarks();
		}

		mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME_TABLES, UPDATE_INTERVAL);
	}

	private long getUpdateIntervalForOrders() {
		return mIsInForeground
				? PASSIVE_UPDATE_INTERVAL
				: BACKGROUND_UPDATE_INTERVAL;
	}

	private boolean generalRemarksNeedsUpdating() {
		// General remarks are refreshed every 30 minutes whatever the foreground state. A fetch
		// also starts when nothing has been stored yet.
		return mGeneralRemarks == null || System.currentTimeMillis() - mGeneralRemarks.timestamp > BACKGROUND_UPDATE_INTERVAL;
	}

	private boolean needsUpdating(TrainTimetableKey key, long updateFrequency) {
		FetchedTrainTimeTable timeTable = mTimetables.get(key);
		// The timestamp is also set on failure. With the 60000 ms interval, a fetch that fails at
		// t=0 is not tried again until after t=60 s, and then the next sweep at up to 20 s later.
		return timeTable == null
				|| System.currentTimeMillis() - timeTable.timestamp > updateFrequency;
	}

	private void addOrders() {
		// The set is cleared before rebuilding, so keys from removed orders stop updating. Their
		// cached time tables stay in mTimetables.
		mOrderTimetablesToUpdate.clear();

		for (FetchedOrder order : OrderManager.getInstance(mContext).getOrders()) {
			for (Order.Journey journey : order.order.getJourneys()) {
				for (Order.Itinerary itinerary : journey.detail.itineraries) {
					for (Order.Segment segment : itinerary.segments) {
						TrainTimetableKey key = segment.getTimetableKey();
						if (key != null) {
							mOrderTimetablesToUpdate.add(key);
						}
					}
				}
			}
		}
		update();
	}

	/*package*/ void setIsInForeground(boolean isInForeground) {
		if (mIsInForeground != isInForeground) {
			mIsInForeground = isInForeground;
			if (mIsInForeground) {
				Timber.d("Is now in the foreground");
				// Coming back to the foreground rebuilds the order keys and triggers a sweep at once,
				// so data older than 5 minutes is refreshed without waiting for the tick.
				addOrders();
			} else {
				Timber.d("Is now in the background");
			}
		}
	}

	// endregion --- Updating logic ---


	private static class FetchedTrainTimeTable {
		public final long timestamp;
		public final TrainTimetable timetable;
		public final boolean success;

		public FetchedTrainTimeTable(TrainTimetable timetable, boolean success) {
			timestamp = System.currentTimeMillis();
			this.timetable = timetable;
			this.success = success;
		}
	}

	private static class FetchedRemarks {
		public final long timestamp;
		public final List<Remark> remarks;

		public FetchedRemarks(List<Remark> remarks) {
			timestamp = System.currentTimeMillis();
			// The list is wrapped read-only, so observers cannot change the shared copy.
			this.remarks = Collections.unmodifiableList(remarks);
		}
	}

	// Forwards time table updates to the wrapped subscriber only when they match the segment.
	private static class TicketSubscriber implements TimetableSubscriber {
		public final Order.Segment segment;
		public final TimetableSubscriber subscriber;

		private TicketSubscriber(Order.Segment segment, TimetableSubscriber subscriber) {
			this.segment = segment;
			this.subscriber = subscriber;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			TicketSubscriber that = (TicketSubscriber) o;
			return segment.equals(that.segment) && subscriber == that.subscriber;
		}

		@Override
		public int hashCode() {
			int result = segment.hashCode();
			result = 31 * result + subscriber.hashCode();
			return result;
		}

		@Override
		public void onTimetableUpdated(TrainTimetableKey key, TrainTimetable previous, TrainTimetable current) {
			// A null time table is passed through so the subscriber still learns that the key has
			// no data.
			if (current == null || current.matches(segment)) {
				subscriber.onTimetableUpdated(key, previous, current);
			}
		}

		@Override
		public void onTimetableError(TrainTimetableKey key, Throwable t) {
			subscriber.onTimetableError(key, t);
		}
	}

	public interface TimetableSubscriber {
		void onTimetableUpdated(TrainTimetableKey key, TrainTimetable previous, TrainTimetable current);

		void onTimetableError(TrainTimetableKey key, Throwable t);
	}

	public interface IGeneralRemarksObserver {
		void onGeneralRemarksUpdated(List<Remark> remarks);
	}

	private class TrafficManagerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The action cannot be null here, because the filter only accepts these five actions.
			// A switch on a null string would throw.
			switch (intent.getAction()) {
				case "se.sj.android.intent.action.ORDERS_ADDED":
				case "se.sj.android.intent.action.ORDERS_REMOVED":
				case "se.sj.android.intent.action.ORDERS_RESET":
					addOrders();
					break;
				case "se.sj.android.intent.action.APP_INACTIVE":
					setIsInForeground(false);
					break;
				case "se.sj.android.intent.action.APP_ACTIVE":
					setIsInForeground(true);
					break;
			}
		}
	}
}

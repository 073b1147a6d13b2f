/*
 * A process-wide singleton that holds the user's order items in memory and mirrors them to
 * orderitems.json in the app cache directory. On creation it loads that file if the user is logged
 * in, or deletes it otherwise. It also listens for a local logout broadcast, which clears the
 * items. onOrderItemsLoaded only acts on a changed value: it then sends ORDER_ITEMS_UPDATED and
 * writes the file. Reading, writing and deleting the file run as flows on
 * AsyncUtils.SERIAL_EXECUTOR. getInstance and onOrderItemsLoaded must be called on the main
 * thread, while the cache path may only be resolved off it.
 */
package se.sj.android.purchase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.Executor;

import se.sj.android.SJApplication;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.flows.ReadJsonLink;
import se.sj.android.api.flows.WriteStorableObjectLink;
import se.sj.android.api.objects.OrderItems;
import se.sj.android.util.AsyncUtils;
import se.sj.android.util.CompareUtils;
import se.sj.android.util.IOUtils;

import timber.log.Timber;

public class OrderItemsManager {
	private static final String FILENAME = "orderitems.json";
	private static OrderItemsManager sInstance;

	private final Context mContext;
	private OrderItems mOrderItems;

	// ----------------------------------
	// region: Public API
	// ----------------------------------

	public static OrderItemsManager getInstance(Context context) {
		// Creation and lookup are restricted to the main thread.
		ThreadUtils.ensureMainThread();

		if (sInstance != null) {
			return sInstance;
		}

		synchronized (OrderItemsManager.class) {
			if (sInstance == null) {
				sInstance = new OrderItemsManager(context);
			}
			return sInstance;
		}
	}

	// endregion: Public API

	// ----------------------------------
	// region: Lifecycle
	// ----------------------------------

	private OrderItemsManager(Context context) {
		// The singleton keeps the application context rather than the caller's, so it never holds
		// on to the given context.
		mContext = context.getApplicationContext();
		// A logged-in user gets the cached items back, while a logged-out start removes any
		// leftover file.
		if (SJApplication.getAccountManager(mContext).isLoggedIn()) {
			loadCachedOrderItems();
		} else {
			cleanOrderItems();
		}

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("se.sj.android.intent.action.USER_LOGGED_OUT");

		// The receiver stays registered for as long as the singleton lives.
		LocalBroadcastManager.getInstance(mContext).registerReceiver(new Receiver(), intentFilter);
	}
// endregion: Lifecycle

	// ----------------------------------
	// region: Getters
	// ----------------------------------

	public OrderItems getOrderItems() {
		return mOrderItems;
	}

	// endregion: Getters

	// ----------------------------------
	// region: Setter
	// ----------------------------------

	public void onOrderItemsLoaded(OrderItems orderItems) {
		ThreadUtils.ensureMainThread();
		// An unchanged value causes neither a broadcast nor a write.
		if (!setOrderItems(orderItems)) {
			return;
		}

		// The write runs asynchronously and its failures are only logged. The in-memory value and
		// the broadcast have already taken effect by this point.
		new WriteCachedOrderItemsFlow(mContext).start(orderItems, new ParsedCallback<Void>() {
			@Override
			public void onError(Throwable t) {
				super.onError(t);
				Timber.e(t, "Failed to write order items");
			}
		});
	}

	/**
	 * Set order items in field.
	 *
	 * @return True if order items are updated, false if it is unchanged.
	 */
	private boolean setOrderItems(OrderItems orderItems) {
		if (CompareUtils.equals(mOrderItems, orderItems)) {
			return false;
		}
		mOrderItems = orderItems;
		// The field is updated before the broadcast, so receivers that call getOrderItems see the
		// new value.
		LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("se.sj.android.intent.action.ORDER_ITEMS_UPDATED"));

		// Setting null also schedules deletion of the cache file.
		if (orderItems == null) {
			cleanOrderItems();
		}
		return true;
	}

	// endregion: Setter

	// ----------------------------------
	// region: Internal
	// ----------------------------------

	private void loadCachedOrderItems() {
		new ReadCachedOrderItemsFlow(mContext).start(null, new ParsedCallback<OrderItems>() {
			@Override
			public void onSuccess(OrderItems orderItems) {
				super.onSuccess(orderItems);
				// The read is asynchronous, so items set in the meantime take priority over the
				// file. A logout during the read also stops the file's contents from being
				// restored. Going through setOrderItems here broadcasts but does not write the
				// file back.
				if (mOrderItems == null && orderItems != null
						&& SJApplication.getAccountManager(mContext).isLoggedIn()) {
					setOrderItems(orderItems);
				}
			}

			@Override
			public void onError(Throwable t) {
				super.onError(t);
				Timber.e(t, "Failed to load cached order items");
			}
		});
	}

	private void cleanOrderItems() {
		new CleanOrderItems(mContext).start(null, new ParsedCallback<Void>() {
			@Override
			public void onError(Throwable t) {
				Timber.e(t, "Failed to delete order items");
			}
		});
	}
	private static File getCacheFile(Context context) {
		// Only the flows' background links call this, because it refuses to run on the main
		// thread.
		ThreadUtils.ensureNotMainThread();
		return new File(context.getCacheDir(), FILENAME);
	}

	// endregion: Internal

	// ----------------------------------
	// region: Receiver
	// ----------------------------------

	private class Receiver extends BroadcastReceiver {

		@Override public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			switch (action) {
				case "se.sj.android.intent.action.USER_LOGGED_OUT":
					// If the items were already null, setOrderItems returns false without deleting
					// anything, so the file is deleted here instead. Otherwise setOrderItems has
					// already scheduled the deletion.
					if (!setOrderItems(null)) {
						cleanOrderItems();
					}
					break;
			}
		}
	}

	// endregion: Receiver

	// ----------------------------------
	// region: Flows
	// ----------------------------------

	private static class ReadCachedOrderItemsFlow extends Flow<Void, OrderItems> {

		// ----------------------------------
		// region: Public API
		// ----------------------------------

		public ReadCachedOrderItemsFlow(Context context) {
			super(context);
		}

		// endregion: Public API

		// ----------------------------------
		// region: Flow
		// ----------------------------------

		@Override protected Chain<OrderItems> createChain(Void param) {
			return new Chain<Void>(null)
					.link(new ReadJsonLink<Void, OrderItems>(OrderItems.class) {
						@Override public Executor getExecutor() {
							// All three file flows here use this same executor.
							return AsyncUtils.SERIAL_EXECUTOR;
						}

						@Override protected InputStream getInputStream() throws Exception {
							File cacheFile = getCacheFile(ReadCachedOrderItemsFlow.this.context);

							// When no cache file exists yet, a null stream is returned instead of
							// opening a missing file.
							return cacheFile.exists() ? new FileInputStream(cacheFile) : null;
						}

						@Override protected boolean handleError(Throwable t) {
							Timber.e(t, "Failed to read JSON");
							return true;
						}
					});
		}

		// endregion: Flow
	}

	private static class WriteCachedOrderItemsFlow extends Flow<OrderItems, Void> {

		// ----------------------------------
		// region: Public API
		// ----------------------------------

		public WriteCachedOrderItemsFlow(Context context) {
			super(context);
		}

		// endregion: Public API

		// ----------------------------------
		// region: Flow
		// ----------------------------------

		@Override protected Chain<Void> createChain(OrderItems param) {
			return new Chain<>(param)
					.link(new WriteStorableObjectLink<OrderItems>() {
						@Override public Executor getExecutor() {
							return AsyncUtils.SERIAL_EXECUTOR;
						}

						@Override protected File getOutputFile() {
							return getCacheFile(WriteCachedOrderItemsFlow.this.context);
						}
					});
		}

		// endregion: Flow
	}

	private static class CleanOrderItems extends Flow<Void, Void> {

		// ----------------------------------
		// region: Public API
		// ----------------------------------

		public CleanOrderItems(Context context) {
			super(context);
		}

		// endregion: Public API

		// ----------------------------------
		// region: Flow
		// ----------------------------------

		@Override protected Chain<Void> createChain(Void param) {
			return new Chain<Void>(null)
					.link(new BackgroundLink<Void, Void>() {
						@Override public Executor getExecutor() {
							return AsyncUtils.SERIAL_EXECUTOR;
						}

						@Override protected Void performWork(Void param) throws Exception {
							File cacheFile = getCacheFile(CleanOrderItems.this.context);
							// Both the cache file and the temp file that IOUtils derives from its
							// path are deleted.
							IOUtils.deleteFile(cacheFile);
							IOUtils.deleteFile(IOUtils.getTempFile(cacheFile));
							return null;
						}
					});
		}

		// endregion: Flow
	}

	// endregion: Flows
}

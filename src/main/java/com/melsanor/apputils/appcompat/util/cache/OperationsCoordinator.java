package com.melsanor.apputils.appcompat.util.cache;

import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.common.util.SimpleHandler;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

/**
 * This class coordinates all of the read/write/removal/consistency logic.
 * <p>
 * It ensures that:
 * <ol>
 * <li>A read request is always ordered <b>after</b> any write or removal request that operates
 * on the same object. The same does not hold true for a write request and any read or removal
 * request that operates on the same object, which means that the order of a write and a read
 * request is not guaranteed.</li>
 * <li>It is never possible for two separate write requests for the same object that come
 * in different order to write to disk in the <b>wrong</b> order; the latest request always
 * carries the most recent state for the object.</li>
 * </ol>
 */
class OperationsCoordinator implements Handler.Callback {

	private static final int MSG_UPDATE = 1;
	private static final int MSG_LIST_UUIDS = 2;
	private static final int MSG_PURGE_EXPIRED_OBJECTS = 3;
	private static final int MSG_CLEAR = 4;
	private static final int MSG_READ = 5;

	final CacheObjectFileHandler mFileHandler;
	private final SimpleHandler mHandler;
	/**
	 * Latest pending state per uuid: a pair to write, or null to delete. Only the newest entry is
	 * ever executed.
	 */
	private final Map<String, Pair<CacheObject, Type>> mPendingOperations = new ArrayMap<>();

	OperationsCoordinator(CacheObjectFileHandler fileHandler, ObjectCacheFactory objectCacheFactory) {
		mFileHandler = fileHandler;
		mHandler = objectCacheFactory.createWorkerHandler(this);
	}

	public SimpleHandler getHandler() {
		return mHandler;
	}

	protected void sendMessage(int message, Object data) {
		mHandler.sendMessage(message, data);
	}

	public void enqueueWrite(String uuid, CacheObject object, Type typeOfObject) {
		synchronized (mPendingOperations) {
			mPendingOperations.put(uuid, new Pair<>(object, typeOfObject));
			// Sending inside the lock keeps the map entry and its message consistent with a
			// concurrent clear.
			mHandler.sendMessage(MSG_UPDATE, uuid);
		}
	}

	public void enqueueRemove(String uuid) {
		synchronized (mPendingOperations) {
			mPendingOperations.put(uuid, null);
			mHandler.sendMessage(MSG_UPDATE, uuid);
		}
	}

	public void enqueueListUuids(UuidsCallback callback) {
		mHandler.sendMessage(MSG_LIST_UUIDS, callback);
	}

	public void enqueuePurgeExpiredObjects() {
		mHandler.sendMessage(MSG_PURGE_EXPIRED_OBJECTS);
	}

	public void enqueueClear() {
		synchronized (mPendingOperations) {
			mPendingOperations.clear();
			// Drops queued writes and removals so none of them recreates a file after the clear
			// runs.
			mHandler.removeMessages(MSG_UPDATE);
			mHandler.sendMessage(MSG_CLEAR);
		}
	}

	public void enqueueRead(String uuid, Type typeOfObject, ObjectCallback<CacheObject> objectCallback) {
		mHandler.sendMessage(MSG_READ, new ReadOperation(uuid, typeOfObject, objectCallback));
	}

	@Override
	public boolean handleMessage(Message msg) {
		// All disk work must run on the worker thread, never the main thread.
		ThreadUtils.ensureNotMainThread();

		switch (msg.what) {
			case MSG_UPDATE: {
				update((String) msg.obj);
				return true;
			}
			case MSG_LIST_UUIDS: {
				listUuids((UuidsCallback) msg.obj);
				return true;
			}
			case MSG_PURGE_EXPIRED_OBJECTS:
				mFileHandler.purgeExpiredObjects();
				return true;
			case MSG_CLEAR:
				mFileHandler.removeAll();
				return true;
			case MSG_READ:
				read((ReadOperation) msg.obj);
				return true;
			default:
				return false;
		}
	}

	private void update(String uuid) {
		// Fetch and remove pending write/removal operation, i.e. 'claim the pending operation' so
		// that future enqueued write or removal requests are enqueued and processed at a later
		// time, i.e. when this handler processes the call to update() again
		Pair<CacheObject, Type> data;
		synchronized (mPendingOperations) {
			// Never process a message for which there is no data stored as this is considered an
			// error (only uuids that are updated are sent as message arguments)
			if (!mPendingOperations.containsKey(uuid)) {
				// Several messages for one uuid collapse into one write; the later messages find
				// no entry and return here.
				return;
			}

			// Remove the update now when processing it, removing the executed update while holding
			// a lock on mPendingOperations ensures that the executed update will only be removed IFF
			// it was the latest one, that is, if a 'later' one (later in the queue) was enqueued
			// and executed, only that update would be removed from the backing map
			data = mPendingOperations.remove(uuid);
		}

		if (data == null) {
			// Actually remove the file WITHOUT holding a lock on mPendingOperations so that other
			// updates can be enqueued until this is finished
			mFileHandler.remove(uuid);
		} else {
			// Write the prepared data WITHOUT holding a lock on mPendingOperations so that other
			// updates can be enqueued until this is finished
			mFileHandler.write(uuid, data.first, data.second);
		}
	}

	private void listUuids(final UuidsCallback callback) {
		// Purging before listing means expired objects are not reported.
		final Set<String> uuids = mFileHandler.purgeExpiredObjects();
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				callback.onUuidsLoaded(uuids);
			}
		});
	}

	private void read(final ReadOperation operation) {
		// Reads are not coalesced and are ordered only by position in the worker queue.
		final CacheObject data = mFileHandler.read(operation.uuid, operation.typeOfObject);
		ThreadUtils.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				operation.callback.onObjectLoaded(data);
			}
		});
	}

	private static class ReadOperation {

		public final String uuid;
		public final Type typeOfObject;
		public final ObjectCallback<CacheObject> callback;

		ReadOperation(String uuid, Type typeOfObject, ObjectCallback<CacheObject> callback) {
			this.uuid = uuid;
			this.typeOfObject = typeOfObject;
			this.callback = callback;
		}
	}

}

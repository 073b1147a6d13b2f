/*
 * Applies refresh-indicator and enabled-state changes to a SwipeRefreshLayout on the main looper,
 * so the two setters can be called from any thread. Each setter first removes any still-queued
 * message of its own kind, so only the latest requested value is applied. The callback then
 * changes the layout only when its current state differs from the request.
 */
package se.sj.android.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshHandler {

	private static final int MSG_SET_LOADING_VISIBLE = 1;
	private static final int MSG_SET_REFRESH_ENABLED = 2;

	private final SwipeRefreshLayout mSwipeRefreshLayout;
	private final Handler mHandler = new Handler(Looper.getMainLooper(), new Callback());


	public SwipeRefreshHandler(SwipeRefreshLayout swipeRefreshLayout) {
		mSwipeRefreshLayout = swipeRefreshLayout;
	}

	public void setEnabled(boolean enabled) {
		// Removing first coalesces rapid calls: enable then disable before the queue runs leaves
		// only the disable.
		mHandler.removeMessages(MSG_SET_REFRESH_ENABLED);
		mHandler.obtainMessage(MSG_SET_REFRESH_ENABLED, enabled ? 1 : 0, 0).sendToTarget();
	}

	public void setLoadingVisible(boolean visible) {
		mHandler.removeMessages(MSG_SET_LOADING_VISIBLE);
		mHandler.obtainMessage(MSG_SET_LOADING_VISIBLE, visible ? 1 : 0, 0).sendToTarget();
	}


	private class Callback implements Handler.Callback {

		@Override
		public boolean handleMessage(Message msg) {
			boolean isVisible;

			switch (msg.what) {
				case MSG_SET_LOADING_VISIBLE:
					// arg1 carries the boolean as 1 or 0; a null layout makes the message a no-op.
					isVisible = (msg.arg1 != 0);
					if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing() != isVisible) {
						mSwipeRefreshLayout.setRefreshing(isVisible);
					}
					return true;

				case MSG_SET_REFRESH_ENABLED:
					// isVisible here holds the requested enabled state.
					isVisible = (msg.arg1 != 0);
					if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isEnabled() != isVisible) {
						mSwipeRefreshLayout.setEnabled(isVisible);
					}
					return true;
			}
			// Returning false lets the Handler treat unknown codes as unhandled.
			return false;
		}

	}

}

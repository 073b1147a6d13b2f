/*
 * Starts a sync of stored propositions when the app becomes active or a user logs in. FILTER lists
 * exactly those two actions for registering the receiver.
 */
package se.sj.android.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import se.sj.android.LoaderService;
import se.sj.android.model.StoredProposition;

public class PropositionsBroadcastReceiver extends BroadcastReceiver
{
	public static final IntentFilter FILTER;

	static
	{
		FILTER = new IntentFilter();
		FILTER.addAction("se.sj.android.intent.action.APP_ACTIVE");
		FILTER.addAction("se.sj.android.intent.action.USER_LOGGED_IN");
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Other actions are ignored; a null action throws, because switching on a null String
		// raises NullPointerException.
		switch (intent.getAction())
		{
			case "se.sj.android.intent.action.APP_ACTIVE":
			case "se.sj.android.intent.action.USER_LOGGED_IN":
				LoaderService.startSync(context, StoredProposition.class);
				break;
		}
	}
}

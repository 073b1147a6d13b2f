/*
 * Logs a user out by running three independent steps in one parallel batch. One step deletes the
 * server-side user token, but only when the customer has a session type. Another deletes this
 * device's auto-added train subscriptions and clears the matching preference. The last wipes the
 * user's local data in a single SQLite transaction and then starts CleanOldDataFlow. Each step
 * returns true from handleError, so a failure in one step is treated the same way as in the
 * others.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.ParallelBatchLink;

import io.reactivex.Single;

import se.sj.android.SJApplication;
import se.sj.android.account.LoggedInCustomer;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.services.RouteSubscriptionsApiService;
import se.sj.android.api.services.SecurityApiService;
import se.sj.android.model.Model;
import se.sj.android.model.PropositionAction;
import se.sj.android.model.SJDatabase;
import se.sj.android.model.StoredOrder;
import se.sj.android.model.StoredProposition;
import se.sj.android.model.StoredTicketBarcodes;
import se.sj.android.preferences.Preferences;

import timber.log.Timber;

public class LogOutFlow extends Flow<LoggedInCustomer, Void> {
	final SecurityApiService mSecurityService;
	final RouteSubscriptionsApiService mSubscriptionsService;

	public LogOutFlow(Context context) {
		super(context);
		mSecurityService = SJApplication.getSjComponent(context).getSecurityApiService();
		mSubscriptionsService = SJApplication.getSjComponent(context).getRouteSubscriptionsApiService();
	}

	@Override
	protected Chain<Void> createChain(LoggedInCustomer loggedInCustomer) {
		return new Chain<LoggedInCustomer>(loggedInCustomer)
				.link(new ParallelBatchLink<LoggedInCustomer, Void>() {
					@Override
					protected void addLinks(LoggedInCustomer input) {
						add(new RxLink<LoggedInCustomer, LoggedInCustomer>() {
							@Override
							protected Single<LoggedInCustomer> createObservable(LoggedInCustomer input) throws Exception {
								if (input.sessionType() == null) {
									// If there is no session type, don't bother checking with the server
									return null;
								}
								// toSingleDefault turns the completion-only delete call into a
								// Single that emits the same customer when it completes.
								return mSecurityService.deleteUserToken(input.sessionType()).toSingleDefault(input);
							}
							@Override
							protected boolean handleError(Throwable error) {
								return true;
							}
							@Override
							public void onError(Throwable t) {
								super.onError(t);
								Timber.e(t, "Failed delete user token");
							}
						});
						add(new RxLink<LoggedInCustomer, LoggedInCustomer>() {
							@Override
							protected Single<LoggedInCustomer> createObservable(LoggedInCustomer input) throws Exception {
								// Subscriptions are identified by this device's id rather than by
								// the customer.
								return mSubscriptionsService.deleteAutoAddedTrainSubscriptions(SJApplication.getSjComponent(context).getDeviceId()).toSingleDefault(input);
							}
							@Override
							public void onSuccess(LoggedInCustomer object) {
								super.onSuccess(object);
								// The preference is cleared only after the server delete has
								// succeeded.
								Preferences.getInstance(context).setHasAddedTrainSubscriptions(false);
							}
							@Override
							protected boolean handleError(Throwable error) {
								return true;
							}
						});
						add(new BackgroundLink<LoggedInCustomer, Void>() {
							@Override
							protected Void performWork(LoggedInCustomer loggedInCustomer) throws Exception {
								// The deletes below run between beginTransaction and
								// setTransactionSuccessful, and endTransaction in the finally
								// block commits them or rolls them back.
								SQLiteDatabase database = SJDatabase.getInstance(context).getWritableDatabase();
								database.beginTransaction();
								try {
									// Remove all orders owned by the user but leave anonymous orders alone.
									delete(StoredOrder.class, "associatedCustomerId IS NOT NULL");
									// A null where clause puts no row filter on these three
									// tables, unlike orders, where anonymous rows are kept.
									delete(StoredTicketBarcodes.class, null);
									delete(StoredProposition.class, null);
									delete(PropositionAction.class, null);
									// Because delete catches its own exceptions, this line is
									// reached even when one table fails, so the deletes that did
									// succeed are committed.
									database.setTransactionSuccessful();
								} finally {
									database.endTransaction();
								}
								return null;
							}

							private void delete(Class<? extends Model> clazz, String whereClause) {
								try {
									// An empty argument array is passed because neither where
									// clause has placeholders; the number of removed rows is
									// logged.
									int numDeleted = SJDatabase.getWritableCupboard(context).delete(clazz, whereClause, new String[0]);
									Timber.d("Deleted %d %s", numDeleted, clazz.getSimpleName());
								} catch (Exception e) {
									// The exception is logged and swallowed so the remaining
									// tables are still cleared.
									ErrorUtils.logException(e);
									Timber.e(e, "Failed to remove %s", clazz.getSimpleName());
								}
							}

							@Override
							protected void onSuccess(Void output) {
								super.onSuccess(output);
								// Starts a separate cleanup flow, passing null for both arguments,
								// and only after the local deletes have returned.
								new CleanOldDataFlow(context, false).start(null, null);
							}

							@Override
							protected boolean handleError(Throwable error) {
								return true;
							}
						});
					}
				});
	}
}

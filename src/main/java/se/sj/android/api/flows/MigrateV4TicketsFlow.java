/*
 * Moves tickets from an older local SQLite database into the current order store, as one chain of
 * four links. The first link opens the old database file if it exists, or ends the flow early. The
 * second reads each row's ticket JSON into a set keyed by order id. The third runs a
 * fetch-and-persist flow for every ticket in a parallel batch, and the last closes and deletes the
 * old file. The database reference is kept in a field because the last link gets no input from the
 * batch link before it.
 */
package se.sj.android.api.flows;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.ArrayMap;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.FlowLink;
import com.melsanor.apputils.flows.ParallelBatchLink;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import org.json.JSONObject;

import se.sj.android.api.ErrorUtils;
import se.sj.android.api.parameters.CartTokenParameter;
import se.sj.android.model.SjV4Database;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.IOUtils;

import timber.log.Timber;

/**
 * Flow for migrating tickets from the V4 database.
 */
public class MigrateV4TicketsFlow extends Flow<Void, Void> {
	/**
	 * Set in the first link's onSuccess and read by the last link. It is null only when no old
	 * file exists, and in that case the first link calls earlyExit.
	 */
	SjV4Database mV4Database;
	public MigrateV4TicketsFlow(Context context) {
		super(context);
	}

	@Override
	protected Chain<Void> createChain(Void parameter) {
		//noinspection unchecked
		return new Chain<>(null)
				// Create a database reference
				.link(new BackgroundLink<Void, SjV4Database>() {
					@Override
					protected SjV4Database performWork(Void input) throws Exception {
						File databaseFile = context.getDatabasePath("sj.db");
						// A null result means there is nothing to migrate. The check runs before
						// construction, so a missing file is not opened.
						return databaseFile.exists() ? new SjV4Database(context, databaseFile.getName()) : null;
					}

					@Override
					protected void onSuccess(SjV4Database output) {
						super.onSuccess(output);
						mV4Database = output;
						if (output == null) {
							earlyExit(null);
						}
					}
				})
				// Read all tickets from the database
				.link(new BackgroundLink<SjV4Database, Set<Ticket>>() {
					@Override
					protected Set<Ticket> performWork(SjV4Database database) throws Exception {
						SQLiteDatabase readableDatabase;
						// If the database cannot be opened, the step returns null, and the batch
						// link then adds no ticket links.
						try {
							readableDatabase = database.getReadableDatabase();
						} catch (Exception e) {
							Timber.e(e, "Failed to open database");
							ErrorUtils.logException(e);
							return null;
						}

						Set<Ticket> tickets = null;
						Cursor cursor;
						try {
							cursor = readableDatabase.query("CUSTOMER_TICKETS", new String[]{"TICKET_JSON"}, null, null, null, null, null);
							if (cursor == null) {
								return null;
							}
						} catch (Exception e) {
							Timber.e(e, "Failed to query tickets");
							ErrorUtils.logException(e);
							// tickets is still null at this point, so a failed query is treated
							// like an empty database.
							return tickets;
						}
						try {
							// Ticket equality uses only the order id, so duplicate rows for the
							// same order collapse into one. Set.add keeps the first row it saw.
							tickets = Collections.newSetFromMap(new ArrayMap<Ticket, Boolean>(cursor.getCount()));
							while (cursor.moveToNext()) {
								// Malformed JSON or a missing orderID or eMail field throws out of
								// performWork; the finally block still closes the cursor.
								JSONObject ticketJson = new JSONObject(cursor.getString(0));
								tickets.add(new Ticket(
										ticketJson.getString("orderID"),
										ticketJson.isNull("payerPhoneNumber") ? null : ticketJson.getString("payerPhoneNumber"),
										ticketJson.getString("eMail")));
							}
						} finally {
							IOUtils.closeSilently(cursor);
						}
						return tickets;
					}
				})
				// Fetch and persist orders
				.link(new ParallelBatchLink<Set<Ticket>, Void>() {
					@Override
					protected void addLinks(Set<Ticket> tickets) {
						// A null set from the read step yields an empty batch.
						if (tickets != null) {
							for (final Ticket ticket : tickets) {
								add(new FlowLink<Set<Ticket>, CartTokenParameter, FetchedOrder>() {
									@Override
									public CartTokenParameter getInput(Set<Ticket> tickets) {
										// Each link captures its own ticket, so the batch's shared
										// input is ignored and each order is fetched with its own
										// id and security value.
										return new CartTokenParameter(ticket.orderId, ticket.getSecurity());
									}
									@Override
									protected Flow<CartTokenParameter, FetchedOrder> createFlow(CartTokenParameter input) {
										return new FetchAndPersistOrderFlow(context);
									}
									@Override
									protected boolean handleError(Throwable throwable) {
										// Returns true only for errors carrying the
										// ORDER_NOT_FOUND code; every other failure is reported as
										// unhandled.
										return ErrorUtils.hasErrorCode(throwable, "ORDER_NOT_FOUND");
									}
								});
							}
						}
					}
				})
				// Close and delete the V4 database
				.link(new BackgroundLink<Void, Void>() {
					@Override
					protected Void performWork(Void input) throws Exception {
						try {
							// A failed close is only logged, so the file is still deleted.
							mV4Database.close();
						}
						catch (RuntimeException exception) {
							ErrorUtils.logException(exception);
							Timber.e(exception, "Failed to close database");
						}
						// The path is resolved again from the name the database object reports,
						// not from the file found in the first link.
						File databaseFile = context.getDatabasePath(mV4Database.getDatabaseName());
						if (databaseFile.exists() && !databaseFile.delete()) {
							Timber.e("Failed to delete database at path: %s", databaseFile);
						}
						return null;
					}
				});
	}

	/**
	 * Holds only the fields needed to fetch an order again. Two tickets are equal exactly when
	 * their order ids are equal.
	 */
	private static class Ticket {
		public final String orderId;
		public final String phoneNumber;
		public final String email;

		private Ticket(String orderId, String phoneNumber, String email) {
			this.orderId = orderId;
			this.phoneNumber = phoneNumber;
			this.email = email;
		}

		public String getSecurity() {
			// The phone number is placed before the email in the candidates given to firstNonNull.
			return CollectionUtils.firstNonNull(new String[]{phoneNumber, email});
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			Ticket that = (Ticket) o;
			// Assumes orderId is non-null. The read step fills it with getString, which throws
			// rather than return null for a missing key.
			return orderId.equals(that.orderId);
		}

		@Override
		public int hashCode() {
			return orderId.hashCode();
		}
	}

}

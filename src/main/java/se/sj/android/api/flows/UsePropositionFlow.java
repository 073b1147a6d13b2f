/*
 * Marks a proposition as used in two parallel steps. A PropositionAction row with action "use" is
 * stored in the local database for the logged-in customer, and the proposition id is sent to the
 * proposition API with the customer token.
 */
package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.ParallelBatchLink;

import nl.qbusict.cupboard.DatabaseCompartment;

import org.joda.time.DateTime;

import retrofit2.Call;

import se.sj.android.account.LoggedInCustomer;
import se.sj.android.api.objects.Proposition;
import se.sj.android.api.services.PropositionApiService;
import se.sj.android.model.PropositionAction;
import se.sj.android.model.SJDatabase;

public class UsePropositionFlow extends Flow<Proposition, Void> {
	private PropositionApiService mPropositionApi;
	private final LoggedInCustomer mCustomer;

	public UsePropositionFlow(Context context, LoggedInCustomer customer) {
		super(context);
		mPropositionApi = new PropositionApiService(context);
		mCustomer = customer;
	}

	@Override
	protected Chain<Void> createChain(Proposition input) {
		return new Chain<>(input)
				.link(new ParallelBatchLink<Proposition, Void>() {
					@Override
					protected void addLinks(final Proposition proposition) {
						add(new BackgroundLink<Proposition, Void>() {
							@Override
							protected Void performWork(Proposition input) throws Exception {
								DatabaseCompartment cupboard = SJDatabase.getWritableCupboard(context);

								// The row records the offer id, not the proposition id used by the
								// API call below, along with the customer id and the creation
								// time.
								PropositionAction action = new PropositionAction();
								action.propositionOfferId = proposition.getOfferId();
								action.action = "use";
								action.created = DateTime.now();
								action.customerId = mCustomer.customer.id;

								cupboard.put(action);

								return null;
							}
						});
						add(new RetrofitLink<Proposition, Void>() {
							@Override
							protected Call<Void> createCall(Proposition input) throws Exception {
								// Without a customer token no call is built, so only the local
								// record is written. The proposition captured from addLinks is
								// used instead of the link input.
								return mCustomer.customerToken == null ? null : mPropositionApi.putProposition(mCustomer.customerToken, proposition.getId());
							}
						});

					}
				});
	}
}

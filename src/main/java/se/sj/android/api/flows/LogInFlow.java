/*
 * Logs a user in: first it creates a user token, then it gathers customer data, then it builds a
 * LoggedInCustomer. The gathered data comes from parallel calls whose choice depends on
 * mRequiresDetails. The steps pass results through instance fields rather than through link
 * outputs. The token link stores mTokenInfo, the parallel links store the customer data, and the
 * final background link reads all of these fields. The batch link outputs Void, so the fields are
 * the only way the final link sees earlier results.
 */
package se.sj.android.api.flows;

import android.content.Context;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.FlowLink;
import com.melsanor.apputils.flows.ParallelBatchLink;

import retrofit2.Call;

import se.sj.android.account.LoggedInCustomer;
import se.sj.android.api.objects.CompanyContracts;
import se.sj.android.api.objects.Customer;
import se.sj.android.api.objects.LoyaltyCard;
import se.sj.android.api.objects.TokenInfo;
import se.sj.android.api.objects.UnifiedDiscounts;
import se.sj.android.api.parameters.UserTokenParameter;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.api.services.SecurityApiService;

public class LogInFlow extends Flow<UserTokenParameter, LoggedInCustomer> {


	final boolean mRequiresDetails;
	final SecurityApiService mSecurityService;
	final CustomerApiService mCustomerService;

	/**
	 * These fields are filled by the onSuccess callbacks, and any that the chosen branch never
	 * sets stay null in the LoggedInCustomer.
	 */
	TokenInfo mTokenInfo;
	Customer mCustomer;
	CompanyContracts mCompanyContracts;
	UnifiedDiscounts mDiscounts;
	LoyaltyCard mLoyaltyCard;

	public LogInFlow(Context context, boolean requiresDetails) {
		super(context);
		mRequiresDetails = requiresDetails;
		mSecurityService = new SecurityApiService(context);
		mCustomerService = new CustomerApiService(context);
	}

	@Override
	protected Chain<LoggedInCustomer> createChain(UserTokenParameter userToken) {
		return new Chain<UserTokenParameter>(userToken)
				.link(new RetrofitLink<UserTokenParameter, TokenInfo>() {
					@Override
					protected Call<TokenInfo> createCall(UserTokenParameter input) {
						return mSecurityService.createUserToken(input);
					}
					@Override
					public void onSuccess(TokenInfo tokenInfo) {
						super.onSuccess(tokenInfo);
						mTokenInfo = tokenInfo;
					}
				})
				.link(new ParallelBatchLink<TokenInfo, Void>() {
					@Override
					protected void addLinks(final TokenInfo tokenInfo) {
						// Fetch customer details
						if (!mRequiresDetails) {
							// On this path only the customer record is loaded, so company
							// contracts, discounts and the loyalty card stay null.
							add(new RetrofitLink<TokenInfo, Customer>() {
								@Override
								protected Call<Customer> createCall(TokenInfo input) throws Exception {
									return mCustomerService.getCustomerInformation(input);
								}
								@Override
								public void onSuccess(Customer customer) {
									super.onSuccess(customer);
									mCustomer = customer;
								}
							});
						} else {
							// Runs CustomerDetailsFlow as a nested step, giving it the customer id
							// from the token as its input. Its Result supplies the company
							// contracts, discounts and customer in a single step.
							add(new FlowLink<TokenInfo, String, CustomerDetailsFlow.Result>() {
								@Override
								public String getInput(TokenInfo tokenInfo) {
									return tokenInfo.customer.id;
								}

								@Override
								protected Flow<String, CustomerDetailsFlow.Result> createFlow(String customerId) {
									// The session type is taken from the tokenInfo captured by
									// addLinks, not from the customerId argument.
									return new CustomerDetailsFlow(context, tokenInfo.getSessionType());
								}

								@Override
								protected void onSuccess(CustomerDetailsFlow.Result body) {
									super.onSuccess(body);
									mCompanyContracts = body.companyContracts;
									mDiscounts = body.discounts;
									mCustomer = body.customer;
								}
							});

							// The loyalty card is requested only when the token carries a card
							// number, and it runs in parallel with the details flow.
							if (tokenInfo.getLoyaltyCardNumber() != null) {
								add(new RetrofitLink<TokenInfo, LoyaltyCard>() {
									@Override
									protected Call<LoyaltyCard> createCall(TokenInfo input) throws Exception {
										return mCustomerService.getLoyaltyCard(input);
									}
									@Override
									public void onSuccess(LoyaltyCard body) {
										super.onSuccess(body);
										mLoyaltyCard = body;
									}
								});
							}
						}
					}
				})
				.link(new BackgroundLink<Void, LoggedInCustomer>() {
					@Override
					protected LoggedInCustomer performWork(Void aVoid) throws Exception {
						// Runs after the whole parallel batch, so it reads whichever fields that
						// batch managed to set.
						LoggedInCustomer loggedInCustomer = new LoggedInCustomer(context, mTokenInfo, mCustomer);
						loggedInCustomer.companyContracts = mCompanyContracts;
						loggedInCustomer.discounts = mDiscounts;
						loggedInCustomer.loyaltyCard = mLoyaltyCard;
						return loggedInCustomer;
					}
				})
				;
	}
}

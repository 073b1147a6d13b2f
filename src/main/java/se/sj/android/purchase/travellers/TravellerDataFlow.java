/*
 * Gathers everything the travellers screen needs into one shared State object through a three-step
 * chain. First, a ParallelBatchLink holds three links: two wait for reference-data updates
 * (frequent locations and consumer attributes), and one makes sure the account details are loaded.
 * Next, a background link reads stored travellers from the database and turns them into Traveller
 * objects. It uses the consumer attributes that the batch wrote into the state. Last, a link hands
 * back that same state object. Call excludeTraveller and setIncludeLoggedInUser before the
 * background step runs so that the list reflects them.
 */
package se.sj.android.purchase.travellers;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.ICallback;
import com.melsanor.apputils.flows.Link;
import com.melsanor.apputils.flows.ParallelBatchLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import se.sj.android.account.AccountManager;
import se.sj.android.account.LoggedInCustomer;
import se.sj.android.model.SJDatabase;
import se.sj.android.model.StoredTraveller;
import se.sj.android.purchase.Traveller;
import se.sj.android.util.ITravelReferenceDataObserver;
import se.sj.android.util.TravelReferenceDataCache;

class TravellerDataFlow extends Flow<Void, TravellersFragment.State> {

    /**
     * Shared by every link and returned at the end; each run overwrites its fields rather than
     * creating a new object.
     */
    private final TravellersFragment.State state = new TravellersFragment.State();
    /**
     * Stored traveller ids to leave out of the result; duplicates collapse because it is a set.
     */
    private final Set<Long> mExcludedIds = Collections.newSetFromMap(new ArrayMap<Long, Boolean>());
    private boolean mIncludeLoggedInUser = true;

    public TravellerDataFlow(Context context) {
        super(context);
    }

    public void setIncludeLoggedInUser(boolean includeLoggedInUser) {
        mIncludeLoggedInUser = includeLoggedInUser;
    }

    @Override
    protected Chain<TravellersFragment.State> createChain(Void input) {
        return new Chain<Void>(null)
                .link(new ParallelBatchLink<Void, Void>() {
                    @Override
                    protected void addLinks(Void input) {
                        add(new Link<Void, Void>() {
                            @Override
                            public void async(Void input, final ICallback<Void> callback) {
                                // The observer unregisters itself on its first update, so this
                                // link's callback fires once per run.
                                TravelReferenceDataCache.getInstance(context).registerObserver(new ITravelReferenceDataObserver.Adapter() {
                                    @Override
                                    public void onLocationsUpdated(TravelReferenceDataCache cache, TravelReferenceDataCache.LocationsData data) {
                                        cache.unregisterObserver(this);
                                        // Needs at least two frequent locations; the first and
                                        // second become the from and to locations used for
                                        // validation.
                                        state.validationFromLocation = cache.getFrequentLocations().get(0).location;
                                        state.validationToLocation = cache.getFrequentLocations().get(1).location;
                                        callback.onSuccess(null);
                                    }
                                });
                            }
                        });
                        add(new Link<Void, Void>() {
                            @Override
                            public void async(Void input, final ICallback<Void> callback) {
                                TravelReferenceDataCache.getInstance(context).registerObserver(new ITravelReferenceDataObserver.Adapter() {
                                    @Override
                                    public void onConsumerAttributesUpdated(TravelReferenceDataCache cache, TravelReferenceDataCache.ConsumerAttributesData data) {
                                        cache.unregisterObserver(this);
                                        state.consumerAttributes = data.data;
                                        callback.onSuccess(null);
                                    }
                                });
                            }
                        });
                        add(new Link<Void, LoggedInCustomer>() {
                            @Override
                            public void async(Void input, final ICallback<LoggedInCustomer> callback) {
                                // The customer passed on here is not read later; the background
                                // step fetches the logged-in customer from the AccountManager
                                // again.
                                AccountManager.getInstance(context).ensureDetails(new ICallback<LoggedInCustomer>() {
                                    @Override
                                    public void onSuccess(LoggedInCustomer body) {
                                        callback.onSuccess(body);
                                    }

                                    @Override
                                    public void onError(Throwable t) {
                                        // A failed details refresh fails the chain only when no
                                        // discounts are known. Otherwise the link succeeds with a
                                        // null customer so the screen can still load.
                                        if (AccountManager.getInstance(context).getDiscounts() == null) {
                                            callback.onError(t);
                                        } else {
                                            // Suppress this error
                                            callback.onSuccess(null);
                                        }
                                    }
                                });
                            }
                        });
                    }
                })
                .link(new BackgroundLink<Void, List<Traveller>>() {
                    @Override
                    protected List<Traveller> performWork(Void input) throws Exception {
                        StringBuilder selection = new StringBuilder();
                        List<String> selectionArgs = new ArrayList<>(1);

                        // Get stored travellers
                        selection.append("associatedCustomerId IS NULL");
                        String customerId = AccountManager.getInstance(context).getCustomerId();
                        if (customerId != null) {
                            selection.append(" OR associatedCustomerId = ?");
                            selectionArgs.add(customerId);
                        }
                        List<StoredTraveller> storedTravellers = SJDatabase.getReadableCupboard(context)
                                .query(StoredTraveller.class)
                                .withSelection(selection.toString(),
                                        selectionArgs.toArray(new String[selectionArgs.size()]))
                                .orderBy("lastUsed desc")
                                .query().list(true);

                        // Convert to Travellers
                        List<Traveller> travellers = new ArrayList<>(storedTravellers.size() + 1);
                        LoggedInCustomer loggedInCustomer = AccountManager.getInstance(context).getLoggedInCustomer();
                        // The logged-in customer, when included, comes first, ahead of stored
                        // travellers ordered from most to least recently used. This entry is not
                        // filtered by the excluded ids.
                        if (mIncludeLoggedInUser && loggedInCustomer != null) {
                            travellers.add(new Traveller(state.consumerAttributes, loggedInCustomer));
                        }
                        for (StoredTraveller storedTraveller : storedTravellers) {
                            if (!mExcludedIds.contains(storedTraveller._id)) {
                                travellers.add(new Traveller(state.consumerAttributes, storedTraveller));
                            }
                        }
                        return travellers;
                    }

                    @Override
                    protected void onSuccess(List<Traveller> result) {
                        // The list is stored in the shared state before the chain continues, so
                        // the final link can ignore its input.
                        state.travellers = result;
                        super.onSuccess(result);
                    }
                })
                .link(new Link<List<Traveller>, TravellersFragment.State>() {
                    @Override
                    public void async(List<Traveller> input, ICallback<TravellersFragment.State> callback) {
                        callback.onSuccess(state);
                    }
                });
    }

    /**
     * Only affects stored travellers, matched on their database _id; to hide the logged-in
     * customer, use setIncludeLoggedInUser(false).
     */
    public void excludeTraveller(long storedTravellerId) {
        mExcludedIds.add(storedTravellerId);
    }

}

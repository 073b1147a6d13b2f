/*
 * Shows a full-screen list for adding a new traveller, or for modifying one passed in the
 * arguments, next to the user's saved travellers, and hands the chosen traveller back to the
 * hosting activity as a result. On start, a TravellerDataFlow loads the fragment State (saved
 * travellers, consumer attributes, validation route) unless one is already held, and
 * populateAdapter turns it into a TravellersAdapterState. Loyalty card numbers and discounts are
 * checked against the server through calls and flows kept in two SparseArrays keyed by traveller
 * id. Their outcomes reach the adapter state as queued operations and refresh the options menu.
 * Pending requests are cancelled in onStop and re-issued in onStart, and swiping a saved traveller
 * deletes it with an undo snackbar.
 */
package se.sj.android.purchase.travellers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.melsanor.apputils.recyclerview.DividerDecoration;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalDate;

import retrofit2.Call;

import se.sj.android.R;
import se.sj.android.account.AccountManager;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.flows.ValidateDiscountFlow;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.CollapsedDiscount;
import se.sj.android.api.objects.ConsumerAttributes;
import se.sj.android.api.objects.ConsumerCategory;
import se.sj.android.api.objects.Name;
import se.sj.android.api.objects.SearchData;
import se.sj.android.api.parameters.ConsumerParameter;
import se.sj.android.api.parameters.TimetableSearchDataParameter;
import se.sj.android.api.services.TravelsApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.TravellerViewHolder;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.InfoBottomSheetFragment;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.util.AsyncUtils;
import se.sj.android.util.Parcels;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.StringUtils;
import com.melsanor.apputils.appcompat.ui.UiUtils;

import timber.log.Timber;

/**
 * Implements TravellerValidator and passes itself to the adapter, so rows can start and stop the
 * server checks that this fragment tracks per traveller id.
 */
public class TravellersFragment extends StatefulBaseFragment<TravellersFragment.State> implements IRecyclerViewItemClickListener<TravellersAdapterState, RecyclerView.ViewHolder>, TravellerValidator {

    private static final String ARG_EXCLUDED_TRAVELLERS = "excluded_travellers";
    private static final String ARG_TRAVELLER_TO_EDIT = "traveller_to_edit";
    /**
     * Result code for the remove row, sent together with the main traveller in the intent extra.
     * Because it starts at RESULT_FIRST_USER, callers can tell it apart from RESULT_OK and
     * RESULT_CANCELED.
     */
    public static final int RESULT_TRAVELLER_REMOVED = Activity.RESULT_FIRST_USER;

    @BindView
    Toolbar mToolbar;

    @BindView
    ContentLoadingProgressBar mProgress;

    @BindView
    RecyclerView mRecyclerView;

    private TravellersAdapter mAdapter;

    private TravellerDataFlow mDataFlow;

    /**
     * Set once persistAndFinish starts. After that, item clicks are ignored and a second save is
     * refused, so the traveller is persisted and returned only once.
     */
    private boolean mIsFinishing;

    // Validation
    private TravelsApiService mValidationService;
    private final ItemTouchHelper.Callback mItemTouchHelperCallbacks = new ItemTouchHelperCallback();
    /**
     * In-flight loyalty card searches keyed by traveller id. While an id has an entry,
     * startValidatingTraveller returns early. Entries are removed on completion, by
     * stopValidatingTraveller and in onStop.
     */
    private final SparseArray<Call<SearchData>> mTravellerValidationCalls = new SparseArray<>();
    /**
     * In-flight discount flows keyed by traveller id. Each new start cancels and replaces the flow
     * for that id; onComplete, stopValidatingDiscount and onStop drop entries.
     */
    private final SparseArray<ValidateDiscountFlow> mDiscountValidationFlows = new SparseArray<>();

    /**
     * Null means add mode. Otherwise it holds the traveller being modified, unwrapped from the
     * arguments in onCreate.
     */
    private Traveller mTravellerToEdit;

    @Override
    public State createNewState() {
        // No initial state: state stays null until loadData's flow delivers one, which is why
        // loadData, onPrepareOptionsMenu, onOptionsItemSelected and startValidatingTraveller test
        // state for null.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        mValidationService = new TravelsApiService(getContext());

        mTravellerToEdit = Parcels.unwrap(getArguments().getParcelable(ARG_TRAVELLER_TO_EDIT));

        // The title follows the mode: add when no traveller was passed, modify otherwise.
        if (mTravellerToEdit == null) {
            getActivity().setTitle(R.string.title_activity_addtraveller);
        } else {
            getActivity().setTitle(R.string.title_activity_modifytraveller);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_travellers, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbarAsFullScreenDialog(mToolbar);

        setupRecyclerView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter lives only as long as the view; setupRecyclerView builds a new one, and the
        // swipe callback tests for null in between.
        mAdapter = null;
    }

    public void setupRecyclerView() {
        // Passing the retained adapterState lets partly edited rows survive view recreation.
        // Passing this as validator lets rows start and stop checks here.
        mAdapter = new TravellersAdapter(mRecyclerView.getContext(), state == null ? null : state.adapterState, this);
        mAdapter.setItemClickListener(this);
        mAdapter.setClickListener(R.id.action_save, new IRecyclerViewItemClickListener<TravellersAdapterState, RecyclerView.ViewHolder>() {
            @Override
            public void onItemClicked(TravellersAdapterState adapterState, RecyclerView.ViewHolder viewHolder) {
                // The save button inside a row persists that row's traveller and finishes; in add
                // mode it is the save path, because the toolbar save item is hidden.
                persistAndFinish(adapterState.getTraveller(viewHolder.getAdapterPosition()).traveller);
            }
        });
        mAdapter.setClickListener(R.id.consumer_category_info, new IRecyclerViewItemClickListener<TravellersAdapterState, RecyclerView.ViewHolder>() {
            @Override
            public void onItemClicked(TravellersAdapterState adapterState, RecyclerView.ViewHolder viewHolder) {
                ConsumerCategory category = adapterState.getTraveller(viewHolder.getAdapterPosition()).traveller.consumerCategory;
                InfoBottomSheetFragment.newInstance(category.getInfoTitle(getContext()), category.getInfo(getContext()))
                        .showAllowingStateLoss(getFragmentManager(), "fragment_consumer_category_info");
            }
        });
        // Only TravellerViewHolder rows go through the default reuse check on change; any other
        // row is always reused in place when its item updates.
        mRecyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
                //noinspection SimplifiableIfStatement
                if (viewHolder instanceof TravellerViewHolder) {
                    return super.canReuseUpdatedViewHolder(viewHolder);
                }
                return true;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        // Swipe handling comes from ItemTouchHelperCallback, which allows swiping only on saved,
        // non-current travellers.
        new ItemTouchHelper(mItemTouchHelperCallbacks).attachToRecyclerView(mRecyclerView);
        mRecyclerView.addItemDecoration(new DividerDecoration(mRecyclerView.getContext()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.travellers, menu);
        UiUtils.tintMenuItemsWithToolbarItemColor(menu, mToolbar);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem menuItem = menu.findItem(R.id.action_save);
        // The toolbar save item appears only when modifying a traveller. It is enabled only once
        // data has loaded and the main traveller passes isTravellerValid; validationStateUpdated
        // invalidates the menu so this check runs again after each check result.
        menuItem.setVisible(mTravellerToEdit != null);
        if (state != null) {
            menuItem.setEnabled(state.adapterState.isTravellerValid(state.adapterState.mainTraveller.traveller));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before data has loaded there is no main traveller to save, so no item is handled.
        if (state == null) {
            return false;
        }
        switch (item.getItemId()) {
            case R.id.action_save:
                persistAndFinish(state.adapterState.mainTraveller.traveller);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @SuppressWarnings("Duplicates")
    public void onStart() {
        super.onStart();

        // loadData returns at once when state already exists. restartValidations then re-issues
        // the checks that onStop cancelled.
        loadData();

        restartValidations();
    }

    @Override
    protected void onAccountStatusChanged(final AccountManager accountManager) {
        super.onAccountStatusChanged(accountManager);
        // Account discounts are pushed into the adapter state as a queued operation; the boolean
        // from setDiscounts is returned as the operation's result.
        mAdapter.addOperation(new AdapterState.Operation<TravellersAdapterState>() {
            @Override
            public boolean apply(TravellersAdapterState state) {
                return state.setDiscounts(accountManager.getDiscounts());
            }
        });
    }

    public void loadData() {
        if (state != null) {
            return;
        }

        mProgress.show();
        mDataFlow = new TravellerDataFlow(getContext());

        // Travellers already used elsewhere are kept out of the list: stored ones by their stored
        // id, and the logged-in user by turning off that entry. For example, an excluded list of
        // the logged-in user and stored traveller 12 removes both rows.
        @SuppressWarnings("unchecked") // Generic type lost from bundle
        List<Traveller> excludedTravellers = Parcels.unwrap(getArguments().getParcelable(ARG_EXCLUDED_TRAVELLERS));
        if (excludedTravellers != null) {
            for (Traveller traveller : excludedTravellers) {
                if (traveller.storedTravellerId != null) {
                    mDataFlow.excludeTraveller(traveller.storedTravellerId);
                }
                if (traveller.isLoggedInUser()) {
                    mDataFlow.setIncludeLoggedInUser(false);
                }
            }
        }

        // On success the flow's result becomes the fragment state and the adapter is filled. On
        // error state stays null, so the next onStart loads again. onComplete hides the progress
        // bar in both cases.
        mDataFlow.start(null, new ParsedCallback<State>() {
            @Override
            public void onComplete() {
                super.onComplete();
                mProgress.hide();
            }

            @Override
            public void onSuccess(State body) {
                super.onSuccess(body);

                mDataFlow = null;
                state = body;
                populateAdapter();
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

                showError(throwable);
                Timber.e(throwable, "Failed to load data");
                mDataFlow = null;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

        // All outstanding checks are cancelled and the maps cleared, because
        // startValidatingTraveller skips any id that still has an entry. Clearing lets
        // restartValidations issue fresh requests on the next start.
        for (int i = 0; i < mTravellerValidationCalls.size(); ++i) {
            ApiUtils.cancel(mTravellerValidationCalls.valueAt(i));
        }
        mTravellerValidationCalls.clear();
        for (int i = 0; i < mDiscountValidationFlows.size(); ++i) {
            ApiUtils.cancel(mDiscountValidationFlows.valueAt(i));
        }
        mDiscountValidationFlows.clear();

        // A data load still running is cancelled and dropped; state stays null, so onStart's
        // loadData starts it again.
        if (mDataFlow != null) {
            mDataFlow.cancel();
            mDataFlow = null;
        }
    }

    private void populateAdapter() {
        // Filled only once per adapter, and only after data has arrived; later calls leave the
        // existing rows alone.
        if (mAdapter.getItemCount() > 0) {
            // Already populated
            return;
        }
        if (state == null) {
            // Not yet loaded data
            return;
        }

        List<EditableTraveller> savedTravellers = new ArrayList<>(state.travellers.size());
        EditableTraveller mainTraveller;
        // Add mode: the main row is a blank Traveller with the default consumer category, labelled
        // with the new-traveller string, and every saved traveller is listed after it. Edit mode:
        // only the argument traveller is shown.
        if (mTravellerToEdit == null) {
            mainTraveller = new EditableTraveller(getString(R.string.new_traveller), new Traveller(state.consumerAttributes.getDefaultConsumerCategory()));

            for (Traveller traveller : state.travellers) {
                savedTravellers.add(createTravellerItem(traveller));
            }
        } else {
            mainTraveller = createTravellerItem(mTravellerToEdit);
        }

        if (state.adapterState == null) {
            // The adapter state is created once and kept in State, so edits made before a view
            // rebuild are kept. The flag is true in add mode.
            state.adapterState = new TravellersAdapterState(mTravellerToEdit == null);
        }

        // (Re)Set data (stuff from REST) onto the current (maybe partial/ephemeral) adapter state
        state.adapterState.consumerAttributes = state.consumerAttributes;
        // Discounts are rebuilt on each fill from the account's non-expired discounts, collapsed
        // and sorted; a null result skips the sort.
        state.adapterState.discounts = CollapsedDiscount.collapse(AccountManager.getInstance(getContext()).getNonExpiredDiscounts());
        if (state.adapterState.discounts != null) {
            Collections.sort(state.adapterState.discounts);
        }
        state.adapterState.setData(state.consumerAttributes, mainTraveller, savedTravellers);

        mAdapter.setState(state.adapterState);
    }

    private EditableTraveller createTravellerItem(Traveller traveller) {
        return new EditableTraveller(getNameForTraveller(traveller), traveller);
    }

    /**
     * Display label: the formatted first and last name when the traveller has a name, otherwise
     * the name of its consumer category.
     */
    private String getNameForTraveller(Traveller traveller) {
        if (traveller.hasName()) {
            return PresentationUtils.formatName(getContext(), traveller.firstName, traveller.lastName).toString();
        } else {
            return traveller.consumerCategory.consumerCategory.getName();
        }
    }

    @Override
    public void onItemClicked(TravellersAdapterState adapterState, RecyclerView.ViewHolder viewHolder) {
        // Once a save has started, clicks could start a second finish, so they are dropped.
        if (mIsFinishing) {
            return;
        }

        Object item = adapterState.getItem(viewHolder.getAdapterPosition());
        // Tapping a traveller list item queues a one-shot operation that makes it the current
        // traveller. Tapping the remove row finishes with RESULT_TRAVELLER_REMOVED and the main
        // traveller in the extra.
        if (item instanceof TravellersAdapterState.TravellerListItem) {
            final int travellerId = ((TravellersAdapterState.TravellerListItem) item).traveller.traveller.id;
            mAdapter.addOneshotOperation(new AdapterState.Operation<TravellersAdapterState>() {
                @Override
                public boolean apply(TravellersAdapterState adapterState) {
                    return adapterState.setCurrentTraveller(travellerId);
                }
            });
        } else if (item == TravellersAdapterState.ITEM_REMOVE) {
            finishWithResult(RESULT_TRAVELLER_REMOVED, new Intent().putExtra("se.sj.android.intent.extra.TRAVELLER", Parcels.wrap(adapterState.mainTraveller.traveller)));
        }
    }

    /**
     * Undo puts the traveller back at the index it was removed from and persists it again, since
     * the swipe has already started a RemoveTravellerTask for it.
     */
    private void showUndoAction(final int index, final EditableTraveller traveller) {
        Snackbar.make(mRecyclerView, R.string.snackbar_traveller_removed, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_undo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdapter.addOperation(new AdapterState.Operation<TravellersAdapterState>() {
                            @Override
                            public boolean apply(TravellersAdapterState state) {
                                state.insertSavedTraveller(index, traveller);
                                return true;
                            }
                        });

                        PersistTask.persist(getContext(), Collections.singletonList(traveller.traveller), null);
                    }
                })
                .show();
    }

    private void persistAndFinish(final Traveller traveller) {
        // Only the first call goes ahead. The activity result is sent from PersistTask's
        // completion callback, so finishing waits until the save runs.
        if (!mIsFinishing) {
            mIsFinishing = true;
            PersistTask.persist(getContext(), Collections.singletonList(traveller), new Runnable() {
                @Override
                public void run() {
                    finishWithResult(Activity.RESULT_OK, new Intent().putExtra("se.sj.android.intent.extra.TRAVELLER", Parcels.wrap(traveller)));
                }
            });
        }
    }

    /**
     * Check each traveller and discount and try to validate them if necessary
     */
    private void restartValidations() {
        // Walks the travellers of the adapter's pending state and restarts each check whose rule
        // applies.
        for (EditableTraveller traveller : mAdapter.getPendingAdapterState()) {
            if (shouldValidateTraveller(traveller.traveller)) {
                startValidatingTraveller(traveller.traveller);
            }
            if (shouldValidateDiscount(traveller.traveller)) {
                startValidatingDiscount(traveller.traveller);
            }
        }
    }

    private boolean shouldValidateTraveller(Traveller traveller) {
        // A loyalty number is only checked once it has at least 16 characters; a 15-character
        // number is skipped. It is also skipped when the state is already 4, the value a
        // successful check stores.
        return StringUtils.length(traveller.loyaltyCardNumber) >= 16
                && (mAdapter.getState().getTravellerValidationState(traveller) != 4);
    }

    private boolean shouldValidateDiscount(Traveller traveller) {
        // The minimum discount length is decided by the loaded consumer attributes. A discount
        // already in state 4 from an earlier success is not checked again.
        return state.consumerAttributes.isDiscountLongEnoughForValidation(traveller.discountInstance)
                && (mAdapter.getState().getDiscountValidationState(traveller) != 4);
    }

    @Override
    public void startValidatingTraveller(final Traveller traveller) {
        if (state == null) {
            return; // We can't validate stuff if we don't even know from where to where
        }

        // At most one search runs per traveller id; a second start while one is in flight does
        // nothing.
        Call<SearchData> call = mTravellerValidationCalls.get(traveller.id);
        if (call != null) {
            return;
        }

        if (traveller.isLoggedInUser()) {
            // We don't validate the logged in user
            return;
        }

        stopValidatingTraveller(traveller); // Cancel other operations as well as the call
        mAdapter.addOperation(new AdapterState.Operation<TravellersAdapterState>() {
            @Override
            public boolean apply(TravellersAdapterState state) {
                // State 3 is queued before the request; the callbacks later store 4 on success or
                // 5 on error.
                state.setTravellerValidationState(traveller, 3);
                return true;
            }
        });

        ConsumerParameter consumer = new ConsumerParameter(traveller.consumerCategory.consumerCategory);
        consumer.loyaltyId = traveller.loyaltyCardNumber;

        // The loyalty number is checked by a timetable search for one consumer of this category,
        // over the route loaded in State, dated tomorrow.
        TimetableSearchDataParameter parameter = new TimetableSearchDataParameter(state.validationFromLocation, state.validationToLocation);
        parameter.journeyDate = LocalDate.now().plusDays(1);
        parameter.consumers.add(consumer);

        call = mValidationService.createSearchData(parameter);
        // Stored before enqueueing, so a repeat start during the request returns early. onComplete
        // removes it again.
        mTravellerValidationCalls.put(traveller.id, call);
        call.enqueue(new ParsedCallback<SearchData>() {
            @Override
            public void onComplete() {
                super.onComplete();
                mTravellerValidationCalls.remove(traveller.id);
            }

            @Override
            public void onSuccess(SearchData body) {
                super.onSuccess(body);
                // The original name is stored before being overwritten with the name the server
                // returns for the first consumer. When the response carries no name, the typed
                // name stays.
                traveller.storeOriginalName();
                Name name = body.consumers.get(0).personCustomer.personName;
                if (name != null) {
                    traveller.firstName = name.first;
                    traveller.lastName = name.last;
                }
                mAdapter.addOperation(new AdapterState.Operation<TravellersAdapterState>() {
                    @Override
                    public boolean apply(TravellersAdapterState state) {
                        state.setTravellerValidationState(traveller, 4);
                        validationStateUpdated(traveller);
                        return true;
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mAdapter.addOperation(new AdapterState.Operation<TravellersAdapterState>() {
                    @Override
                    public boolean apply(TravellersAdapterState state) {
                        state.setTravellerValidationState(traveller, 5);
                        validationStateUpdated(traveller);
                        return true;
                    }
                });
            }
        });
        // Invalidates the menu right away, so the save item is judged again while the check is
        // pending.
        validationStateUpdated(traveller);
    }

    @Override
    public void stopValidatingTraveller(Traveller traveller) {
        ApiUtils.cancel(mTravellerValidationCalls.get(traveller.id));
        mTravellerValidationCalls.remove(traveller.id);
    }

    @Override
    public void startValidatingDiscount(final Traveller traveller) {
        // Unlike the loyalty check, a new discount check never returns early: any flow already
        // running for this id is cancelled and replaced.
        stopValidatingDiscount(traveller); // Cancel other operations as well as the call

        mAdapter.addOperation(new AdapterState.Operation<TravellersAdapterState>() {
            @Override
            public boolean apply(TravellersAdapterState state) {
                state.setDiscountValidationState(traveller.id, 3);
                return true;
            }
        });

        ValidateDiscountFlow flow = new ValidateDiscountFlow(getContext());
        mDiscountValidationFlows.put(traveller.id, flow);
        flow.start(traveller, new ParsedCallback<ValidateDiscountFlow.Result>() {
            @Override
            public void onComplete() {
                super.onComplete();
                mDiscountValidationFlows.remove(traveller.id);
            }

            @Override
            public void onSuccess(ValidateDiscountFlow.Result body) {
                super.onSuccess(body);

                // The code id from the server is taken only when the traveller has no discount
                // object. The security value is looked up in preferences for this discount
                // instance.
                if (traveller.discount == null) {
                    traveller.discountCodeId = body.discountInformation.discountCode.getId();
                }

                traveller.discountSecurity = Preferences.getInstance(getContext()).getSecurityForDiscountInstance(traveller.discountInstance);

                // A name that comes with the discount is applied and locked against editing,
                // except for the logged-in user.
                if (body.name != null && !traveller.isLoggedInUser()) {
                    traveller.setName(body.name);
                    traveller.setCanChangeName(false);
                }

                mAdapter.addOperation(new AdapterState.Operation<TravellersAdapterState>() {
                    @Override
                    public boolean apply(TravellersAdapterState state) {
                        state.setDiscountValidationState(traveller.id, 4);
                        // After the success state is stored, the adapter state may also insert a
                        // discount security entry for this traveller.
                        state.insertDiscountSecurityIfNeeded(traveller.id);
                        validationStateUpdated(traveller);
                        return true;
                    }
                });
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                mAdapter.addOperation(new AdapterState.Operation<TravellersAdapterState>() {
                    @Override
                    public boolean apply(TravellersAdapterState state) {
                        state.setDiscountValidationState(traveller.id, 5);
                        validationStateUpdated(traveller);
                        return true;
                    }
                });
            }
        });
        validationStateUpdated(traveller);
    }

    @Override
    public void stopValidatingDiscount(Traveller traveller) {
        ApiUtils.cancel(mDiscountValidationFlows.get(traveller.id));
        mDiscountValidationFlows.remove(traveller.id);
    }

    /**
     * Called after every change to a check's state, so the save item follows the traveller's check
     * results.
     */
    @Override
    public void validationStateUpdated(Traveller traveller) {
        // Update options menu to account for the traveller's validations.
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * travellerToEdit may be null for add mode. A null excluded list is unwrapped as null in
     * loadData and excludes nothing.
     */
    public static TravellersFragment newInstance(Traveller travellerToEdit, List<Traveller> excludedTravellers) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_TRAVELLER_TO_EDIT, Parcels.wrap(travellerToEdit));
        bundle.putParcelable(ARG_EXCLUDED_TRAVELLERS, Parcels.wrap(excludedTravellers));
        TravellersFragment fragment = new TravellersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Loaded by TravellerDataFlow. populateAdapter adds adapterState afterwards, and the two
     * locations give the route for loyalty searches.
     */
    public static class State extends FragmentState {
        public List<Traveller> travellers;
        public ConsumerAttributes consumerAttributes;
        public TravellersAdapterState adapterState;
        public BasicObject validationFromLocation;
        public BasicObject validationToLocation;
    }

    /**
     * Swipe-only touch handling for removing saved travellers; dragging is never allowed.
     */
    private class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int position = viewHolder.getAdapterPosition();
            // A negative position means the holder is not bound to an item; with no adapter or no
            // position, neither drag nor swipe is allowed.
            if (position < 0 || mAdapter == null) {
                return 0;
            }

            Object item = mAdapter.getState().getItem(position);
            if (!(item instanceof TravellersAdapterState.Overview)) {
                return 0;
            }

            TravellersAdapterState.Overview overview = (TravellersAdapterState.Overview) item;
            final Traveller travellerToCheck = overview.traveller.traveller;
            // Only travellers with a stored id can be deleted, and the one currently being edited
            // is kept.
            if (travellerToCheck.storedTravellerId == null) {
                // Not a saved traveller
                return 0;
            }

            if (mAdapter.getState().currentTravellerId == travellerToCheck.id) {
                // Not a removable traveller
                return 0;
            }

            // No drag directions; swiping works toward both start and end.
            return makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // NO-OP
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            int position = viewHolder.getAdapterPosition();
            if (position < 0) {
                return;
            }
            final TravellersAdapterState adapterState = mAdapter.getState();
            final EditableTraveller traveller = adapterState.getTraveller(position);
            mAdapter.addOperation(new AdapterState.Operation<TravellersAdapterState>() {
                @Override
                public boolean apply(TravellersAdapterState state) {
                    // Removal runs inside a queued operation, and the index it returns feeds the
                    // undo. The snackbar and delete task run only when the state is attached, on a
                    // serial executor so deletions run one after another.
                    final int index = state.removeSavedTraveller(traveller);
                    if (state.isAttached()) {
                        showUndoAction(index, traveller);
                        new RemoveTravellerTask(getContext()).executeOnExecutor(AsyncUtils.SERIAL_EXECUTOR, traveller.traveller);
                    }

                    return true;
                }
            });
        }
    }
}

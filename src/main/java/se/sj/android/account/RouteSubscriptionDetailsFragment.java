/*
 * Screen for creating, editing or deleting a route subscription, with every editable value kept in
 * a State object. newInstance stores an optional existing subscription in the arguments;
 * createNewState unwraps it and builds the State, which either copies the subscription's days,
 * times, enabled flag and stations or starts from defaults. Station, time and repeat pickers
 * report back through onActivityResult, which updates State and refreshes the views, while
 * updateButtons enables submission only when both stations are picked and at least one day is set.
 * Submitting builds a RouteSubscriptionParameter for RouteSubscriptionsManager, and the callbacks
 * hide the progress dialog and finish with a result code.
 */
package se.sj.android.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsanor.apputils.common.concurrent.Cancelable;
import com.melsanor.apputils.flows.ICallback;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

import se.sj.android.R;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.objects.RouteSubscription;
import se.sj.android.api.objects.RouteSubscriptionParameter;
import se.sj.android.api.objects.Station;
import se.sj.android.traffic.PickStationActivity;
import se.sj.android.traffic.RouteSubscriptionActivity;
import se.sj.android.traffic.RouteSubscriptionsManager;
import se.sj.android.traffic.StationSelectionHandler;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.ProgressDialogFragment;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.ui.TimePickerDialogFragment;
import se.sj.android.util.Parcels;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.RouteSubscriptionUtils;

public class RouteSubscriptionDetailsFragment extends StatefulBaseFragment<RouteSubscriptionDetailsFragment.State> {

    /**
     * Arguments key under which newInstance stores the wrapped subscription that createNewState
     * later unwraps.
     */
    private static final String ARGS_ROUTE_SUBSCRIPTION = "route_subscription";

    /**
     * Request codes tell apart the results that reach onActivityResult, both from started
     * activities and from the time picker dialogs that target this fragment.
     */
    private static final int REQUEST_PICK_START_LOCATION = 1;
    private static final int REQUEST_PICK_END_LOCATION = 2;
    private static final int REQUEST_PICK_START_TIME = 3;
    private static final int REQUEST_PICK_END_TIME = 4;
    private static final int REQUEST_PICK_REPEAT = 5;
    private static final int REQUEST_PROGRESS = 6;
    private static final String TAG_FRAGMENT_TIME_PICKER = "fragment_datepicker";
    private static final String TAG_PROGRESS_FRAGMENT = "tag_progress";

    /**
     * Result code passed to finishWithResult after a successful delete, so the caller can tell it
     * apart from RESULT_OK and RESULT_CANCELED.
     */
    public static final int RESULT_DELETED = 7;

    /**
     * routeSubscription is non-null only when an existing subscription is being edited. That one
     * check chooses the button label, the manager call, the progress message and how cancel
     * finishes.
     */
    public static class State extends FragmentState {

        public RouteSubscription routeSubscription;

        public StationSelectionHandler locationHandler;
        /**
         * A weekday bitmask. updateButtons treats 0 as no day chosen and disables submission.
         */
        public int repeats;
        public LocalTime startTime;
        public LocalTime endTime;
        public boolean autoSubscribe = true;

        @SuppressWarnings("unused")
        State() {
            // Used by generated wrapper
        }

        public State(RouteSubscription routeSubscription) {
            // Defaults to today's weekday only. Joda numbers Monday 1 to Sunday 7, and subtraction
            // binds tighter than the shift, so Wednesday (3) gives 1 << 2 = 4 and Sunday gives 64.
            repeats = 1 << LocalDate.now().dayOfWeek().get() - 1;
            // Only the minutes are zeroed, so 14:37:12 becomes 14:00:12 and endTime 15:00:12. A
            // start in the 23 hour wraps the end to 00, since LocalTime has no date.
            startTime = LocalTime.now().withMinuteOfHour(0);
            endTime = startTime.plusHours(1);

            Station startStation = null;
            Station endStation = null;
            // With a subscription, its values overwrite the defaults above and both stations are
            // rebuilt from its stored IDs, names and location codes. Without one, the handler
            // starts with no stations.
            if (routeSubscription != null) {
                setRouteSubscription(routeSubscription);
                startStation = new Station(
                        routeSubscription.fromStationID,
                        routeSubscription.fromStationName,
                        routeSubscription.fromStationLocationCode
                );
                endStation = new Station(
                        routeSubscription.toStationID,
                        routeSubscription.toStationName,
                        routeSubscription.toStationLocationCode
                );
            }

            locationHandler = new StationSelectionHandler(startStation, endStation);
        }

        /**
         * The stored weekdays are turned into the same int form as repeats, and the fromTime and
         * toTime strings must be parseable by the LocalTime constructor.
         */
        public void setRouteSubscription(RouteSubscription routeSubscription) {
            this.routeSubscription = routeSubscription;
            repeats = RouteSubscriptionParameter.parseWeekdays(routeSubscription.weekdays);
            startTime = new LocalTime(routeSubscription.fromTime);
            endTime = new LocalTime(routeSubscription.toTime);
            autoSubscribe = routeSubscription.enabled;
        }

    }

    @BindView Toolbar toolbar;
    @BindView Button createButton;
    @BindView Button deleteButton;
    @BindView TextView repeat;
    @BindView TextView startTime;
    @BindView TextView endTime;

    /**
     * Handle of the in-flight create or update request. It is cleared when that request completes
     * or when the fragment stops.
     */
    private Cancelable mCancelableCall;

    public static RouteSubscriptionDetailsFragment newInstance(RouteSubscription routeSubscription) {
        Bundle args = new Bundle(1);
        args.putParcelable(ARGS_ROUTE_SUBSCRIPTION, Parcels.wrap(routeSubscription));
        RouteSubscriptionDetailsFragment fragment = new RouteSubscriptionDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A progress dialog can stay attached in the fragment manager after onStop drops the
        // request handles, so it is dismissed whenever the fragment starts again.
        hideProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Both handles are passed to ApiUtils.cancel and then dropped; the next request creates
        // fresh ones.
        ApiUtils.cancel(mCancelableCall, mDeleteCallback);
        mCancelableCall = null;
        mDeleteCallback = null;
    }

    @Override
    public State createNewState() {
        // The unwrapped subscription may be null, in which case State falls back to today's day
        // and the current hour.
        RouteSubscription routeSubscription = Parcels.unwrap(getArguments().getParcelable(ARGS_ROUTE_SUBSCRIPTION));
        return new State(routeSubscription);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_subscription, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler lives in state and outlives the view, so its view hooks are released here
        // and set up again in onViewCreated.
        state.locationHandler.teardown();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commonInitToolbar(toolbar);
        // Each step reads only from state, so the same sequence rebuilds the screen after the view
        // is recreated.
        setupLocationSelectionHandler(view);
        bindTimePickers();
        bindRepeats();
        updateButtons();
    }

    private void bindRepeats() {
        repeat.setText(PresentationUtils.formatSubscriptionRepeats(getContext(), state.repeats));
    }

    private void bindTimePickers() {
        startTime.setText(PresentationUtils.formatTime(state.startTime));
        endTime.setText(PresentationUtils.formatTime(state.endTime));
    }

    private void setupLocationSelectionHandler(View view) {
        // Binds the location fields in the inflated layout to the handler kept in state, with
        // separate hints for start and end.
        state.locationHandler.setup(
                view,
                R.layout.add_subscription_location_field,
                R.string.hint_pick_start_location_add_subscription,
                R.string.hint_pick_end_location_add_subscription
        );
        state.locationHandler.reverseLocationsButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        state.locationHandler.reverseLocations();
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each successful pick updates state and then the matching view. Station and repeat
        // changes also call updateButtons because they affect whether submission is allowed; time
        // changes do not.
        switch (requestCode) {

            case REQUEST_PICK_START_LOCATION:
                if (resultCode == Activity.RESULT_OK) {
                    Station station = Parcels.unwrap(data.getParcelableExtra("se.sj.android.intent.extra.STATION"));
                    state.locationHandler.setStartLocation(station);
                    updateButtons();
                }
                break;

            case REQUEST_PICK_END_LOCATION:
                if (resultCode == Activity.RESULT_OK) {
                    Station station = Parcels.unwrap(data.getParcelableExtra("se.sj.android.intent.extra.STATION"));
                    state.locationHandler.setEndLocation(station);
                    updateButtons();
                }
                break;

            case REQUEST_PICK_START_TIME:
                if (resultCode == Activity.RESULT_OK) {
                    state.startTime = Parcels.unwrap(data.getParcelableExtra("se.sj.android.intent.extra.TIME"));
                    startTime.setText(PresentationUtils.formatTime(state.startTime));
                }
                break;

            case REQUEST_PICK_END_TIME:
                if (resultCode == Activity.RESULT_OK) {
                    state.endTime = Parcels.unwrap(data.getParcelableExtra("se.sj.android.intent.extra.TIME"));
                    endTime.setText(PresentationUtils.formatTime(state.endTime));
                }
                break;

            case REQUEST_PICK_REPEAT:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra yields 0, which leaves the create button disabled.
                    state.repeats = data.getIntExtra("se.sj.android.intent.extra.EXTRA_REPEATS", 0);
                    bindRepeats();
                    updateButtons();
                }
                break;

            default:
                // Any other request code, such as REQUEST_PROGRESS, is left to the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected boolean onHomePressed() {
        cancel();
        return true;
    }

    @Override
    public boolean onBackPressed() {
        cancel();
        return true;
    }

    /**
     * When editing, it finishes with RESULT_CANCELED so the caller gets a result; when creating,
     * it just closes the activity.
     */
    private void cancel() {
        if (state.routeSubscription != null) {
            finishWithResult(Activity.RESULT_CANCELED);

        } else {
            getActivity().finish();
        }
    }

    /**
     * Example: with both stations picked but repeats at 0, the button stays disabled. The delete
     * button is shown only while editing.
     */
    private void updateButtons() {
        createButton.setText((state.routeSubscription != null)
                ? R.string.update_route_subscription_button_title
                : R.string.create_route_subscription_button_title
        );
        createButton.setEnabled(state.locationHandler.hasPickedLocations() && state.repeats != 0);
        deleteButton.setVisibility(state.routeSubscription == null ? View.GONE : View.VISIBLE);
    }

    @OnClick
    @SuppressWarnings("unused")
    void pickStartLocation() {
        // The picked station comes back in onActivityResult under REQUEST_PICK_START_LOCATION as a
        // wrapped extra.
        startActivityForResult(
                PickStationActivity.createIntent(
                        getContext(),
                        R.string.hint_pick_start_location_add_subscription,
                        false,
                        false
                ),
                REQUEST_PICK_START_LOCATION
        );
    }

    @OnClick
    @SuppressWarnings("unused")
    void pickEndLocation() {
        startActivityForResult(
                PickStationActivity.createIntent(
                        getContext(),
                        R.string.hint_pick_end_location_add_subscription,
                        false,
                        false
                ),
                REQUEST_PICK_END_LOCATION
        );
    }

    @OnClick
    @SuppressWarnings("unused")
    void pickStartTime() {
        // The dialog targets this fragment, so the chosen time returns through onActivityResult.
        // Both time pickers share one tag.
        new TimePickerDialogFragment.Builder(getContext())
                .setSelectedTime(state.startTime)
                .setTargetFragment(this, REQUEST_PICK_START_TIME)
                .build()
                .showAllowingStateLoss(getFragmentManager(), TAG_FRAGMENT_TIME_PICKER);
    }

    @OnClick
    @SuppressWarnings("unused")
    void pickEndTime() {
        new TimePickerDialogFragment.Builder(getContext())
                .setSelectedTime(state.endTime)
                .setTargetFragment(this, REQUEST_PICK_END_TIME)
                .build()
                .showAllowingStateLoss(getFragmentManager(), TAG_FRAGMENT_TIME_PICKER);
    }

    @OnClick
    @SuppressWarnings("unused")
    void pickRepeat() {
        // The current bitmask is passed so the picker opens with the days already chosen.
        startActivityForResult(
                PickRepeatActivity.createIntent(getContext(), state.repeats),
                REQUEST_PICK_REPEAT
        );
    }

    @OnClick
    @SuppressWarnings("unused")
    void createSubscriptionAndFinish() {
        // The dialog stays up until the callback's onComplete hides it.
        showProgress();
        RouteSubscriptionParameter parameter = createRouteSubscriptionParameter();

        // onComplete hides progress and clears the handle, while onSuccess picks the result. Edits
        // send back an intent with the server's updated subscription; new ones send a plain
        // RESULT_OK.
        ICallback<RouteSubscription> callback = new ParsedCallback<RouteSubscription>() {
            @Override
            public void onComplete() {
                super.onComplete();
                hideProgress();
                mCancelableCall = null;
            }

            @Override
            public void onSuccess(RouteSubscription body) {
                super.onSuccess(body);
                // When editing, a result carrying the updated subscription is set. When creating,
                // a plain RESULT_OK is set instead.
                if (state.routeSubscription != null) {
                    finishWithResult(Activity.RESULT_OK, RouteSubscriptionActivity.createIntent(getContext(), body));
                } else {
                    finishWithResult(Activity.RESULT_OK);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                showError(t);
            }
        };

        // The returned handle is kept so onStop can cancel the request if the fragment stops
        // first.
        if (state.routeSubscription != null) {
            mCancelableCall = RouteSubscriptionsManager.getInstance(getContext())
                    .updateRouteSubscription(parameter, callback);

        } else {
            mCancelableCall = RouteSubscriptionsManager.getInstance(getContext())
                    .createRouteSubscription(parameter, callback);
        }
    }

    public ParsedCallback<Void> mDeleteCallback;
    @OnClick
    @SuppressWarnings("unused")
    void deleteSubscriptionAndFinish() {
        showProgress();

        // Kept in a field rather than a local so onStop can pass it to ApiUtils.cancel. On success
        // it finishes with RESULT_DELETED.
        mDeleteCallback = new ParsedCallback<>(new ParsedCallback<Void>() {
            @Override
            public void onComplete() {
                super.onComplete();
                hideProgress();
                mCancelableCall = null;
            }

            @Override
            public void onSuccess(Void body) {
                super.onSuccess(body);
                finishWithResult(RESULT_DELETED);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                showError(t);
            }
        });

        // Uses the id of the subscription being edited. The delete button that triggers this is
        // visible only when one exists.
        RouteSubscriptionsManager.getInstance(getContext())
                .deleteRouteSubscription(state.routeSubscription.id, mDeleteCallback);
    }

    /**
     * Both stations are cast to Station and read from the handler. This runs only from the create
     * button, which is enabled only after both are picked. Times are sent as
     * PresentationUtils.formatTime text, the same form shown in the labels.
     */
    private RouteSubscriptionParameter createRouteSubscriptionParameter() {
        RouteSubscriptionParameter parameter = new RouteSubscriptionParameter();
        parameter.deviceID = RouteSubscriptionUtils.getDeviceId(getContext());
        parameter.deviceType = RouteSubscriptionUtils.getDeviceType();
        parameter.enabled = state.autoSubscribe;
        parameter.fromStationID = Integer.toString(((Station) state.locationHandler.startLocation).id);
        parameter.fromStationLocationCode = ((Station) state.locationHandler.startLocation).locationCode;
        parameter.fromTime = PresentationUtils.formatTime(state.startTime);
        parameter.toStationID = Integer.toString(((Station) state.locationHandler.endLocation).id);
        parameter.toStationLocationCode = ((Station) state.locationHandler.endLocation).locationCode;
        parameter.toTime = PresentationUtils.formatTime(state.endTime);
        // An id is set only when editing, and that path goes to updateRouteSubscription.
        if (state.routeSubscription != null) {
            parameter.id = state.routeSubscription.id;
        }

        // The repeats bitmask is handed to setDays last, after all other fields are filled.
        parameter.setDays(state.repeats);
        return parameter;
    }

    public void showProgress() {
        ProgressDialogFragment progressDialogFragment = getProgressFragment();
        // Reuses a dialog already attached under the tag, so repeated calls or a dialog kept
        // across recreation do not stack copies.
        if (progressDialogFragment == null) {
            progressDialogFragment = new ProgressDialogFragment.Builder(getContext())
                    .setMessage(state.routeSubscription == null ?
                            R.string.progress_creating_subscription : R.string.progress_updating_subscription)
                    .setCancelable(false)
                    .setTargetFragment(RouteSubscriptionDetailsFragment.this, REQUEST_PROGRESS)
                    .build();
            // showAllowingStateLoss lets the dialog appear even after the fragment's state has
            // been saved.
            progressDialogFragment.showAllowingStateLoss(getFragmentManager(), TAG_PROGRESS_FRAGMENT);
        }
    }

    public void hideProgress() {
        ProgressDialogFragment progressDialogFragment = getProgressFragment();
        if (progressDialogFragment != null) {
            progressDialogFragment.dismissAllowingStateLoss();
        }
    }

    private ProgressDialogFragment getProgressFragment() {
        // The dialog is looked up by tag rather than held in a field, so one re-attached after
        // recreation is still found. The result is null when none is showing.
        Object f = getFragmentManager()
                .findFragmentByTag(TAG_PROGRESS_FRAGMENT);
        return (ProgressDialogFragment) f;
    }
}

/*
 * Keeps an in-memory copy of this device's route subscriptions, keyed by subscription id, and
 * pushes it to registered observers whenever it changes. Every server operation first goes through
 * whenRegistered, which either proceeds at once after a successful device registration or starts
 * or joins a RegisterUserDeviceFlow. A successful registration in turn triggers a full fetch of
 * the list. Fetch, create, update and delete results are written into the shared map and observers
 * are then handed the same live read-only view of its values. Login and logout broadcasts restart
 * registration.
 */
package se.sj.android.traffic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;

import com.melsanor.apputils.common.concurrent.Cancelable;
import com.melsanor.apputils.flows.ICallback;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

import se.sj.android.api.ParsedCallback;
import se.sj.android.api.flows.RegisterUserDeviceFlow;
import se.sj.android.api.objects.RouteSubscription;
import se.sj.android.api.objects.RouteSubscriptionParameter;
import se.sj.android.api.services.RouteSubscriptionsApiService;
import se.sj.android.util.CallCancelable;
import se.sj.android.util.RouteSubscriptionUtils;

import timber.log.Timber;

public class RouteSubscriptionsManager
{
    /**
     * Non-null only while a registration flow is running; updateDeviceRegistration uses it to
     * attach callers to that flow instead of starting a second one, and the flow's onComplete sets
     * it back to null.
     */
    public             RegisterUserDeviceFlow mRegisterUserDeviceFlow;

    /**
     * A set view over HashMap keys, so adding the same observer twice keeps a single entry and it
     * is notified once.
     */
    private final Set<ISubscriptionsObserver> mObservers     = Collections.newSetFromMap(new HashMap<ISubscriptionsObserver, Boolean>());

    private final RouteSubscriptionsApiService  mService;
    /**
     * ArrayMap keyed by subscription id; a put with an existing id replaces that entry, so the map
     * holds at most one subscription per id.
     */
    private final Map<String, RouteSubscription> mSubscriptions;

    /**
     * Created once over mSubscriptions.values(), so it is a live read-only view: observers holding
     * it see later puts and removals without receiving a new collection.
     */
    private final Collection<RouteSubscription> mUnmodifiableSubscriptions;

    /**
     * mCallback and mCall are non-null only while a list fetch is in flight; updateSubscriptions
     * uses mCall to avoid a second request and mCallback to attach extra callers to the running
     * one.
     */
    private ParsedCallback<List<RouteSubscription>> mCallback;
    private Call<List<RouteSubscription>> mCall;
    /**
     * Set to true on the first successful registration. Nothing here sets it back to false, so
     * after a login or logout whenRegistered still proceeds immediately while re-registration
     * runs.
     */
    private boolean mDeviceRegistered;
    private Context mContext;

    private static RouteSubscriptionsManager sInstance;

    /**
     * The fast path returns an existing instance without locking. Only the first caller's context
     * is used to build the manager; contexts passed later are ignored.
     */
    public static RouteSubscriptionsManager getInstance(Context context)
    {
        if (sInstance != null)
        {
            return sInstance;
        }

        synchronized (RouteSubscriptionsManager.class)
        {
            if (sInstance == null)
            {
                sInstance = new RouteSubscriptionsManager(context);
            }
        }

        return sInstance;
    }


    private RouteSubscriptionsManager(Context context)
    {
        mSubscriptions = new ArrayMap<>();
        mUnmodifiableSubscriptions = Collections.unmodifiableCollection(mSubscriptions.values());
        // Holds the application context, not the caller's, because the singleton outlives any
        // single Activity.
        mContext = context.getApplicationContext();
        mService = new RouteSubscriptionsApiService(mContext);
        // Registration starts as soon as the manager exists, so the first subscription fetch
        // follows automatically once it succeeds.
        updateDeviceRegistration(null);

        IntentFilter loginStatusFilter = new IntentFilter();
        loginStatusFilter.addAction("se.sj.android.intent.action.USER_LOGGED_OUT");
        loginStatusFilter.addAction("se.sj.android.intent.action.USER_LOGGED_IN");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(new SubscriptionsManagerReceiver(), loginStatusFilter);
    }


    /**
     * Starts a registration flow, or joins the one already running. A null callback is allowed and
     * just means nobody is told the outcome.
     */
    public void updateDeviceRegistration(ICallback<Void> callback)
    {
        if (mRegisterUserDeviceFlow != null)
        {
            if (callback != null)
            {
                mRegisterUserDeviceFlow.addCallback(callback);
            }
        }
        else
        {
            mRegisterUserDeviceFlow = new RegisterUserDeviceFlow(mContext);
            mRegisterUserDeviceFlow.start(null, new ParsedCallback<Void>()
            {
                @Override
                public void onComplete()
                {
                    super.onComplete();
                    // Clearing the reference lets the next call start a fresh flow rather than
                    // attach to one that has finished.
                    mRegisterUserDeviceFlow = null;
                }


                @Override
                public void onSuccess(Void body)
                {
                    super.onSuccess(body);
                    mDeviceRegistered = true;

                    // Each successful registration reloads the full subscription list from the
                    // server.
                    updateSubscriptions(null);
                }


                @Override
                public void onError(Throwable t)
                {
                    super.onError(t);
                    // A failure leaves mDeviceRegistered unchanged, so the next whenRegistered
                    // call attempts registration again.
                    Timber.e(t, "Failed to register device");
                }
            });

            if (callback != null)
            {
                mRegisterUserDeviceFlow.addCallback(callback);
            }
        }
    }


    /**
     * The callback must be non-null: once registered it is invoked directly with onSuccess(null).
     */
    public void whenRegistered(ICallback<Void> callback)
    {
        if (mDeviceRegistered)
        {
            callback.onSuccess(null);
        }
        else
        {
            updateDeviceRegistration(callback);
        }
    }


    private void notifyObservers()
    {
        for (ISubscriptionsObserver observer : mObservers)
        {
            observer.onSubscriptionsUpdated(mUnmodifiableSubscriptions);
        }
    }


    public void subscribe(ISubscriptionsObserver observer)
    {
        mObservers.add(observer);
        // A new observer immediately receives the current view, which is empty until the first
        // fetch has completed.
        observer.onSubscriptionsUpdated(mUnmodifiableSubscriptions);
    }


    public void unsubscribe(ISubscriptionsObserver observer)
    {
        mObservers.remove(observer);
    }


    /**
     * Collapses overlapping requests into one. For example, if caller A starts a fetch and caller
     * B arrives before it completes, B's callback is added to A's mCallback, and both receive the
     * result of the single request.
     */
    public void updateSubscriptions(ICallback<List<RouteSubscription>> callback)
    {
        whenRegistered(new ICallback<Void>()
        {
            @Override
            public void onSuccess(Void body)
            {
                if (mCall == null)
                {
                    // No call active => Fetch the subscriptions
                    mCallback = new ParsedCallback<List<RouteSubscription>>(callback)
                    {
                        @Override
                        public void onSuccess(List<RouteSubscription> subscriptions)
                        {
                            // Update subscription data
                            mSubscriptions.clear();
                            // The map is cleared first, so ids absent from the response drop out.
                            // If the response repeats an id, the later entry wins.
                            for (RouteSubscription subscription : subscriptions)
                            {
                                mSubscriptions.put(subscription.id, subscription);
                            }

                            // Notify observers of new subscription data
                            super.onSuccess(subscriptions);
                            // Observers are notified only after the callers' callbacks have run.
                            notifyObservers();
                        }


                        @Override
                        public void onComplete()
                        {
                            super.onComplete();
                            // Resetting both fields lets the next updateSubscriptions call issue a
                            // new request.
                            mCall = null;
                            mCallback = null;
                        }
                    };

                    // The list is requested for this device, identified by
                    // RouteSubscriptionUtils.getDeviceId.
                    mCall = mService.getTravelRouteSubscriptions(RouteSubscriptionUtils.getDeviceId(mContext));
                    mCall.enqueue(mCallback);
                }
                else
                {
                    // Call active => Add callback to call queue
                    if (callback != null)
                    {
                        mCallback.addCallback(callback);
                    }
                }
            }


            @Override
            public void onError(Throwable t)
            {
                // A registration failure is passed only to this caller; no request is made and
                // observers are not told.
                if (callback != null)
                {
                    callback.onError(t);
                }
            }
        });
    }


    /**
     * Deletes on the server and then removes the id locally. The callback may be null; in that
     * case errors are simply dropped.
     */
    public void deleteRouteSubscription(String subscriptonId, ICallback<Void> callback)
    {
        whenRegistered(new ICallback<Void>()
        {
            @Override
            public void onSuccess(Void nothing)
            {
                Call<Void> call = mService.deleteTravelRouteSubscription(subscriptonId);
                call.enqueue(new ParsedCallback<Void>(callback)
                {
                    @Override
                    public void onSuccess(Void body)
                    {
                        // Update subscription data
                        if (mSubscriptions.remove(subscriptonId) != null)
                        {
                            // Notify observers of new subscription data
                            notifyObservers();
                        }
                        // Observers are notified only when the id was present locally, and before
                        // the caller's callback runs.
                        super.onSuccess(body);
                    }
                });
            }


            @Override
            public void onError(Throwable t)
            {
                // Notify caller of error.
                if (callback != null)
                {
                    callback.onError(t);
                }
            }
        });
    }


    /**
     * The Call is built before registration completes, so the returned Cancelable can stop it
     * while it is still waiting. The isCanceled check then keeps a cancelled call from being
     * enqueued.
     */
    public Cancelable createRouteSubscription(RouteSubscriptionParameter parameter, ICallback<RouteSubscription> callback)
    {
        final Call<RouteSubscription> call = mService.createTravelRouteSubscription(parameter);
        whenRegistered(new ICallback<Void>()
        {
            @Override
            public void onSuccess(Void body)
            {
                if (!call.isCanceled())
                {
                    call.enqueue(new ParsedCallback<RouteSubscription>(callback)
                    {
                        @Override
                        public void onSuccess(RouteSubscription body)
                        {
                            // Update subscription data
                            mSubscriptions.put(body.id, body);
                            // The server's copy is stored under its id, adding it or replacing an
                            // older entry, and observers are notified before the caller.
                            notifyObservers();
                            super.onSuccess(body);
                        }
                    });
                }
            }


            @Override
            public void onError(Throwable t)
            {
                if (callback != null)
                {
                    callback.onError(t);
                }
            }
        });

        return new CallCancelable(call);
    }


    /**
     * Mirrors createRouteSubscription but uses the update endpoint; the server's returned copy
     * replaces the local entry with the same id.
     */
    public Cancelable updateRouteSubscription(RouteSubscriptionParameter parameter, final ICallback<RouteSubscription> callback)
    {
        final Call<RouteSubscription> call = mService.updateTravelRouteSubscription(parameter);

        whenRegistered(new ICallback<Void>()
        {
            @Override
            public void onSuccess(Void body)
            {
                if (!call.isCanceled())
                {
                    call.enqueue(new ParsedCallback<RouteSubscription>(callback)
                    {
                        @Override
                        public void onSuccess(RouteSubscription body)
                        {
                            // Update subscription data
                            mSubscriptions.put(body.id, body);
                            notifyObservers();
                            super.onSuccess(body);
                        }
                    });
                }
            }


            @Override
            public void onError(Throwable t)
            {
                if (callback != null)
                {
                    callback.onError(t);
                }
            }
        });

        return new CallCancelable(call);
    }


    /**
     * Stores or replaces an entry without notifying observers; it only appears through the live
     * view they already hold.
     */
    public void addUpdatedRouteSubscription(RouteSubscription body)
    {
        mSubscriptions.put(body.id, body);
    }

    private class SubscriptionsManagerReceiver
    extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            switch (intent.getAction())
            {
                // Both login and logout re-run device registration, which on success also
                // refetches the subscription list.
                case "se.sj.android.intent.action.USER_LOGGED_IN":
                case "se.sj.android.intent.action.USER_LOGGED_OUT":
                    updateDeviceRegistration(null);
                    break;
            }
        }

    }


    /**
     * The collection passed in is the manager's live read-only view, so it changes with later
     * updates; copy it to keep a snapshot.
     */
    public interface ISubscriptionsObserver
    {
        void onSubscriptionsUpdated(Collection<RouteSubscription> subscriptions);
    }
}

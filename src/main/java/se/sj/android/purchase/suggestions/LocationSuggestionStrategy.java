/*
 * Keeps station suggestions for the from and to fields ready to answer on the main thread.
 * Reference-data updates, location fixes (from the location manager or a local broadcast) and
 * order-item broadcasts all call postRecalculate, which posts a delayed message to a main-looper
 * handler. handleMessage runs recalculate, which cancels any running PrecalculationFlow and starts
 * a new one whose result replaces mData. getSuggestions then answers synchronously by combining
 * mData's nearby locations with ticket-based weights and the cache's frequent locations, and picks
 * one top location from saved last picks or the frequent list.
 */
package se.sj.android.purchase.suggestions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.common.util.Benchmark;
import com.melsanor.apputils.common.util.Predicate;
import com.google.android.gms.location.LocationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.sj.android.account.AccountManager;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.objects.ApiLocation;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.OrderItemsManager;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.CompareUtils;
import se.sj.android.util.ITravelReferenceDataObserver;
import se.sj.android.util.LocationManager;
import se.sj.android.util.TravelReferenceDataCache;

import timber.log.Timber;

public class LocationSuggestionStrategy
      implements Handler.Callback, LocationListener, ITravelReferenceDataObserver {

   private static final int MSG_RECALCULATE = 4;
   private static final int MAX_TICKET_SUGGESTIONS = 3;

   /**
    * Shared instance created by the first getInstance call; nothing in this class clears it.
    */
   private static LocationSuggestionStrategy sInstance;

   /**
    * Encapsulates all data we need to be able to answer questions instantly.
    */
   private CalculationData mData;

   private final Benchmark mBenchmark = Benchmark.create("LocationSuggestionStragegy", false);

   private final TravelReferenceDataCache mTravelReferenceDataCache;
   private final Context mContext;
   /**
    * Main-looper handler with this object as its callback, so recalculate, reached only through
    * handleMessage, runs on the main thread, the same thread getSuggestions checks for.
    */
   private final Handler mHandler = new Handler(Looper.getMainLooper(), this);

   private PrecalculationFlow mFlow;
   /**
    * Last fix seen by onLocationChanged, used only to decide whether the next fix is far enough
    * away to recalculate.
    */
   private Location mLocation;

   /**
    * The lock is taken only while no instance exists yet; the inner null check stops two threads
    * that both saw null from building two instances.
    */
   public static LocationSuggestionStrategy getInstance(Context context) {
      if (sInstance != null) {
         return sInstance;
      }

      synchronized (LocationSuggestionStrategy.class) {
         if (sInstance == null) {
            sInstance = new LocationSuggestionStrategy(context);
         }
      }

      return sInstance;
   }

   private LocationSuggestionStrategy(Context context) {
      // The application context is kept so the long-lived singleton does not hold on to the
      // caller's activity or service.
      mContext = context.getApplicationContext();
      mTravelReferenceDataCache = TravelReferenceDataCache.getInstance(mContext);
      mTravelReferenceDataCache.registerObserver(this);

      // Location updates arrive both from the location manager and as
      // broadcasts, order item changes only as broadcasts
      LocationManager.getInstance(mContext).registerLocationListener(this);
      LocalBroadcastManager.getInstance(mContext).registerReceiver(
            new Receiver(),
            new IntentFilter() {
               {
                  addAction("se.sj.android.intent.action.LOCATION_CHANGED");
                  addAction("se.sj.android.intent.action.ORDER_ITEMS_UPDATED");
               }
            });

      Timber.d("Suggestions created, recalculating");
      // Initial calculation; if reference data is not loaded yet, recalculate keeps rescheduling
      // itself until it is.
      postRecalculate();
   }

   @Override
   public void onLocationsUpdated(TravelReferenceDataCache cache, TravelReferenceDataCache.LocationsData locationsData) {
      Timber.d("Locations updated, recalculating");
      postRecalculate();
   }

   @Override
   public void onConsumerAttributesUpdated(TravelReferenceDataCache cache, TravelReferenceDataCache.ConsumerAttributesData consumerAttributesData) {
   }

   @Override
   public void onLocationChanged(Location location) {
      // Recalculates on the first fix or after a move of over 1000 meters; mLocation is updated on
      // every fix, so the distance is measured from the previous fix, not from the one that last
      // triggered a recalculation.
      boolean significant = mLocation == null || location.distanceTo(mLocation) > 1000;
      mLocation = location;

      if (significant) {
         Timber.d("User location significantly updated, recalculating");
         postRecalculate();
      }
   }

   private void onOrderItemsUpdated() {
      Timber.d("Order items updated, recalculating");
      postRecalculate();
   }

   private void postRecalculate() {
      // Each event adds a message due in 1000 ms; the first to fire runs recalculate, which
      // removes the rest, so a burst of events within a second yields one recalculation.
      mHandler.sendEmptyMessageDelayed(MSG_RECALCULATE, 1000);
   }

   private void recalculate() {
      // Pending messages are dropped because this run already covers the events that queued them.
      mHandler.removeMessages(MSG_RECALCULATE);

      // A flow still running from an earlier call is cancelled before a new one is started.
      ApiUtils.cancel(mFlow);
      mFlow = null;

      if (mTravelReferenceDataCache.hasLocations()) {
         mFlow = new PrecalculationFlow(mContext);
         mFlow.start(null, new ParsedCallback<CalculationData>() {
            @Override
            public void onComplete() {
               super.onComplete();
               // Clears mFlow once finished so a later recalculate has nothing left to cancel.
               mFlow = null;
            }

            @Override
            public void onSuccess(CalculationData body) {
               mData = body;
            }

            // On success mData is replaced as a whole; on error the previous mData stays, so
            // suggestions keep using older data.
            @Override
            public void onError(Throwable t) {
               super.onError(t);
               Timber.e(t, "Failed to calculate suggestions");
               ErrorUtils.logException(t);
            }
         });
      } else {
         // Reschedule if we don't have any locations yet
         postRecalculate();
      }

   }

   /**
    * From-field suggestions for a chosen to location; the selection is removed from the near and
    * ticket lists, and only this side gets near entries.
    */
   public LocationSuggestions getFromSuggestions(final BasicObject selectedToLocation) {
      return getSuggestions(selectedToLocation, true);
   }

   public LocationSuggestions getToSuggestions(final BasicObject selectedFromLocation) {
      return getSuggestions(selectedFromLocation, false);
   }

   /**
    * Returns null until the cache has locations; otherwise builds the parts in order: near,
    * tickets (excluding near), frequent (excluding both), then the top location.
    */
   private LocationSuggestions getSuggestions(final BasicObject selected, boolean isFrom) {
      ThreadUtils.ensureMainThread();

      if (!mTravelReferenceDataCache.hasLocations()) {
         return null;
      }

      mBenchmark.start("getSuggestions");
      List<ApiLocation> locations = mTravelReferenceDataCache.getFrequentLocations();

      // First: Locations near user location, only for the from location
      List<ApiLocation> near = Collections.emptyList();
      // Near entries exist only on the from side and only after a precalculation has succeeded;
      // the selected location is removed before the first MAX_NEAR are kept.
      if (isFrom && mData != null) {
         near = CollectionUtils.first(
               CollectionUtils.filter(mData.near, new Predicate<ApiLocation>() {
                  @Override
                  public boolean matches(ApiLocation apiLocation) {
                     return !apiLocation.location.equals(selected);
                  }
               }),
               CalculationData.MAX_NEAR);
      }

      // Second: Locations based on existing ticket
      List<ApiLocation> tickets =
            calculateTicketSuggestions(selected == null ? getTopFromSuggestion() : selected);
      final List<ApiLocation> tmpNear = near;
      // Tickets were weighted against the selection or, with none, against getTopFromSuggestion
      // (with both null every endpoint counts); here they lose the selection and near entries,
      // then are capped at 3.
      tickets = CollectionUtils.first(
            CollectionUtils.filter(tickets, new Predicate<ApiLocation>() {
               @Override
               public boolean matches(ApiLocation apiLocation) {
                  return !apiLocation.location.equals(selected) && !tmpNear.contains(apiLocation);
               }
            }),
            MAX_TICKET_SUGGESTIONS);
      mBenchmark.split("Calculate ticket suggestions");

      // Third: Frequent location suggestions
      final List<ApiLocation> finalNear = near;
      final List<ApiLocation> finalTickets = tickets;
      // Frequent locations not already shown as near or ticket entries; this filter does not
      // remove the selected location.
      List<ApiLocation> suggestions = CollectionUtils.filter(locations, new Predicate<ApiLocation>() {
         @Override
         public boolean matches(ApiLocation apiLocation) {
            return !finalNear.contains(apiLocation) && !finalTickets.contains(apiLocation);
         }
      });
      mBenchmark.split("Filter frequent locations");

      // The top location is the last picked one (falling back to the one picked
      // for the other direction if it equals the selection), otherwise the first
      // frequent location that isn't the selected one

      ApiLocation top = null;
      Preferences pref = Preferences.getInstance(mContext);

      for (int i = 0; i < tickets.size() && (top == null || top.location.equals(selected)); ++i) {
         top = tickets.get(i);
      }

      String lastPickedId = isFrom ? pref.getLastPickedFromStation() : pref.getLastPickedToFromStation();
      ApiLocation lastPicked = lastPickedId == null ? null : mTravelReferenceDataCache.findLocation(lastPickedId);

      // If the saved pick for this direction is the selected location, the saved pick for the
      // other direction is tried instead.
      if (lastPicked != null && CompareUtils.equals(lastPicked.location, selected)) {
         lastPickedId = isFrom ? pref.getLastPickedToFromStation() : pref.getLastPickedFromStation();
         lastPicked = lastPickedId == null ? null : mTravelReferenceDataCache.findLocation(lastPickedId);
      }

      // The loop replaces top only while it is null or equals the selection. Example: no saved
      // pick, frequent [A, B], selected A: A is taken, matches, and B becomes top; a saved pick C
      // different from the selection is kept as is.
      top = lastPicked;
      for (int i = 0; i < locations.size() && (top == null || top.location.equals(selected)); ++i) {
         top = locations.get(i);
      }
      // Reached when there is no saved pick and the frequent list is empty.
      if (top == null) {
         throw new AssertionError("No top location found");
      }

      // finally ends the benchmark started above even if construction throws; the early null
      // return happens before start, so it needs no end.
      try {
         return new LocationSuggestions(top, near, tickets, suggestions);
      } finally {
         mBenchmark.end();
      }
   }

   /**
    * Precalculated top when available, else the first frequent location, else null when the cache
    * has no locations.
    */
   public BasicObject getTopFromSuggestion() {
      return mData != null
            ? mData.top.location
            : (mTravelReferenceDataCache.hasLocations() ?
                  mTravelReferenceDataCache.getFrequentLocations().get(0).location
                  : null);
   }

   /**
    * Weights locations linked to the selection through order items and discounts, resolves their
    * ids through the cache, drops ids it cannot resolve, and sorts the rest in WeightComparator
    * order.
    */
   private List<ApiLocation> calculateTicketSuggestions(BasicObject selected) {
      WeightCalculator calculator = new WeightCalculator();
      calculator.calculate(
            mContext,
            OrderItemsManager.getInstance(mContext).getOrderItems(),
            AccountManager.getInstance(mContext).getDiscounts(),
            selected);

      // Sort the location ids by weight
      List<ApiLocation> apiLocations = new ArrayList<>(calculator.weights.size());
      TravelReferenceDataCache cache = mTravelReferenceDataCache;
      for (String id : calculator.weights.keySet()) {
         ApiLocation l = cache.findLocation(id);
         if (l != null) {
            apiLocations.add(l);
         }
      }

      Collections.sort(apiLocations, new WeightComparator(calculator.weights));

      return apiLocations;
   }

   /**
    * Only MSG_RECALCULATE is handled; returning false leaves other messages to the handler's
    * default handling.
    */
   @Override
   public boolean handleMessage(Message msg) {
      switch (msg.what) {
         case MSG_RECALCULATE:
            recalculate();
            return true;
         default:
            return false;
      }
   }

   /**
    * Turns local broadcasts into the same calls as the direct callbacks; a location broadcast
    * carries the fix in its LOCATION extra.
    */
   private class Receiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         switch (intent.getAction()) {
            case "se.sj.android.intent.action.LOCATION_CHANGED":
               onLocationChanged((Location) intent.getParcelableExtra("se.sj.android.intent.extra.LOCATION"));
               break;

            case "se.sj.android.intent.action.ORDER_ITEMS_UPDATED":
               onOrderItemsUpdated();
               break;
         }
      }
   }
}

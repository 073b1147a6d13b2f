/*
 * Sends screen views, events, server errors and purchase hits to Google Analytics through one
 * shared Tracker. A single process-wide instance builds the tracker from the current API
 * environment and logs the screen density once. It rebuilds the tracker whenever a local
 * environment-changed broadcast arrives, so later hits use the tracker id for the new environment.
 * View constants are turned into screen names through a static table, and back-to-back views with
 * the same name are sent once. Every event, error and purchase hit clears the tracker's screen
 * name first, because the tracker keeps the last name set and would otherwise attach it to those
 * hits.
 */
package se.sj.android.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Locale;

import okhttp3.HttpUrl;

import org.joda.time.LocalDate;

import se.sj.android.R;
import se.sj.android.account.LoggedInCustomer;
import se.sj.android.api.ApiException;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.SJMGApiException;
import se.sj.android.api.objects.CompanyContract;
import se.sj.android.api.objects.Order;
import se.sj.android.util.IntentUtils;
import se.sj.android.util.StringUtils;

import timber.log.Timber;

/**
 * A wrapper for google analytics to make logging events a bit easier.
 */
class GoogleAnalyticsWrapper {
    /**
     * Joda-Time pattern that keeps only the four-digit year of a birth date.
     */
    private static final String BIRTHDAY_YEAR_FORMAT = "yyyy";
    /**
     * Category shared by the screen density event and both company contract events.
     */
    private static final String CATEGORY_TECHINAL = "technical";
    private static final String ACTION_SCREEN_DENSITY = "screen-density";
    private static final String ACTION_ILLEGAL_COMPANY_CONTRACT_COUNT = "company-contract-illegal-count";
    private static final String ACTION_DUPLICATE_COMPANY_CONTRACT = "company-contract-duplicate";

    /**
     * A mapping from view constant to GA name.
     */
    private static final SimpleArrayMap<String, String> sGANameByViewName;
    static {
        // viewDisplayed treats a view with no entry (null) and a view mapped to an empty string
        // the same way: neither produces a screen view. Several views share one name, such as the
        // traffic info screens, so they count as repeats of each other.
        sGANameByViewName = new SimpleArrayMap<>();
        sGANameByViewName.put("VIEW_ACCOUNT_CUSTOMER_DETAILS", "kundinfo");
        sGANameByViewName.put("VIEW_ACCOUNT_LOGGED_OUT", "mitt konto - utloggad");
        sGANameByViewName.put("VIEW_POST_REGISTER_PRIO_POINTS", "");
        sGANameByViewName.put("VIEW_ACCOUNT", "mitt konto");
        sGANameByViewName.put("VIEW_CHANGE_PASSWORD", "");
        sGANameByViewName.put("VIEW_CREATE_ACCOUNT", "mitt konto - skapa konto");
        sGANameByViewName.put("VIEW_CUSTOMER_SERVICE", "kundservice");
        sGANameByViewName.put("VIEW_TRAVELROUTE_SUBSCRIPTIONS", "");
        sGANameByViewName.put("VIEW_TRAVELROUTE_SUBSCRIPTION_DETAILS", "");
        sGANameByViewName.put("VIEW_ENGINEERING_MODE", "");
        sGANameByViewName.put("VIEW_KUNDO_WEB_VIEW", "");
        sGANameByViewName.put("VIEW_LOGIN", "");
        sGANameByViewName.put("VIEW_LOYALTY_CARDS", "");
        sGANameByViewName.put("VIEW_ONBOARDING-1", "intro/1");
        sGANameByViewName.put("VIEW_ONBOARDING-2", "intro/2");
        sGANameByViewName.put("VIEW_ONBOARDING-3", "intro/3");
        sGANameByViewName.put("VIEW_PAYMENT_WEBVIEW", "");
        sGANameByViewName.put("VIEW_PURCHASE", "köp resa");
        sGANameByViewName.put("VIEW_PURCHASE_PLACEMENT_OPTIONS", "köp resa/tillval");
        sGANameByViewName.put("VIEW_PURCHASE_SEARCH", "köp resa/boka resa");
        sGANameByViewName.put("VIEW_PURCHASE_TRAVELLERS", "köp resa/resenärsval");
        sGANameByViewName.put("VIEW_PURCHASE_TIMETABLE_PRICES", "");
        sGANameByViewName.put("VIEW_PURCHASE_TIMETABLE", "köp resa/tidtabell");
        sGANameByViewName.put("VIEW_PURCHASE_PAYMENT", "köp resa/betalning");
        sGANameByViewName.put("VIEW_PURCHASE_COMPLETE", "köp resa/köp genomfört");
        sGANameByViewName.put("VIEW_PURCHASE_TIMETABLE_COMPARTMENTS", "");
        sGANameByViewName.put("VIEW_PURCHASE_TIMETABLE_COMPARTMENTS_INFO", "");
        sGANameByViewName.put("VIEW_TRAFFIC_INFO_REMARK_DETAILS", "trafikinfo");
        sGANameByViewName.put("VIEW_TRAFFIC_INFO_REMARKS", "trafikinfo");
        sGANameByViewName.put("VIEW_TRAFFIC_INFO_STATION_PICKER", "trafikinfo");
        sGANameByViewName.put("VIEW_TRAFFIC_INFO_STATION", "trafikinfo");
        sGANameByViewName.put("VIEW_TRAFFIC_INFO_ROOT", "trafikinfo");
        sGANameByViewName.put("VIEW_TRAFFIC_INFO_TRAIN_MAP_DETAILS", "trafikinfo");
        sGANameByViewName.put("VIEW_TRAFFIC_INFO_TRAIN", "trafikinfo");
        sGANameByViewName.put("VIEW_TICKETS", "biljetter");
        sGANameByViewName.put("VIEW_ADD_TICKET", "");
        sGANameByViewName.put("VIEW_CANCEL_BOOKING_TRAVELLER_PICKER", "");
        sGANameByViewName.put("VIEW_TRAVELROUTE_SUBSCRIPTIONS", "");
        sGANameByViewName.put("VIEW_DISCOUNTS", "");
        sGANameByViewName.put("VIEW_DISCOUNT_DETAIL", "");
        sGANameByViewName.put("VIEW_PICK_REPEAT", "");
        sGANameByViewName.put("VIEW_CUSTOMER_PROFILE", "");
        sGANameByViewName.put("VIEW_ATTRIBUTIONS", "");
        sGANameByViewName.put("VIEW_PREFERENCES", "");
        sGANameByViewName.put("VIEW_PURCHASE_DISCOUNT_START", "");
        sGANameByViewName.put("VIEW_PURCHASE_DISCOUNT_SELECT", "");
        sGANameByViewName.put("VIEW_PURCHASE_DISCOUNT", "");
        sGANameByViewName.put("VIEW_PURCHASE_DISCOUNT_COMPLETE", "");
        sGANameByViewName.put("VIEW_PURCHASE_SELECT_LOCATION", "");
        sGANameByViewName.put("VIEW_PURCHASE_SEARCH_STATION", "");
        sGANameByViewName.put("VIEW_CANCEL_TICKET", "");
        sGANameByViewName.put("VIEW_CANCEL_SUCCESS", "");
        sGANameByViewName.put("VIEW_TICKET_CARD", "");
        sGANameByViewName.put("VIEW_USED_TICKETS", "");
        sGANameByViewName.put("VIEW_PURCHASE_DISRUPTION", "");
    }

    /**
     * Created lazily by getInstance and not reassigned afterwards.
     */
    private static GoogleAnalyticsWrapper sInstance;

    private final Context mContext;
    /**
     * Not final: onEnvironmentChanged swaps in a new tracker, and every send method reads this
     * field at call time.
     */
    private Tracker mTracker;

    /**
     * Name of the last screen view sent, or the one set by logCustomerInfoEvent; used to drop
     * repeats. Events do not change it.
     */
    private String mLastViewDisplayed;

    /**
     * Double-checked lazy creation; unlike Analytics.getInstance, it does not check the thread.
     */
    public static GoogleAnalyticsWrapper getInstance(Context context) {
        if (sInstance != null) return sInstance;
        synchronized (GoogleAnalyticsWrapper.class) {
            if (sInstance == null) {
                sInstance = new GoogleAnalyticsWrapper(context);
            }
            return sInstance;
        }
    }

    private GoogleAnalyticsWrapper(Context context) {
        mContext = context.getApplicationContext();
        mTracker = createNewTracker();

        // Registered once; each environment change replaces the tracker.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(
                        new Receiver(),
                        IntentUtils.createFilter("se.sj.android.intent.action.ENVIRONMENT_CHANGED"));

        // Must come after mTracker is assigned, because logEvent sends through it. The density
        // label is read from a string resource.
        logEvent(CATEGORY_TECHINAL,
                ACTION_SCREEN_DENSITY,
                context.getString(R.string.constant_screen_density),
                null);
    }

    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "se.sj.android.intent.action.ENVIRONMENT_CHANGED":
                    onEnvironmentChanged();
                    break;
            }
        }
    }

    private void onEnvironmentChanged() {
        mTracker = createNewTracker();
    }

    private Tracker createNewTracker() {
        String id;
        // The switched value is the literal "release", so the release/sprint branch runs. The id
        // then depends only on whether the current API environment type is production.
        switch ("release") {
            case "release":
            case "sprint":
                id = ApiUtils.getEnvironment(mContext).getType().equals("production")
                        ? "UA-00000000-1"
                        : "UA-00000000-2";
                break;
            default:
                id = "UA-00000000-3";
                break;
        }

        // The session timeout is given in seconds, so a session ends after five minutes without
        // hits. Automatic activity tracking is off, so screen views come only from viewDisplayed.
        Tracker tracker = GoogleAnalytics.getInstance(mContext).newTracker(id);
        tracker.setSessionTimeout(300L);
        tracker.enableAutoActivityTracking(false);
        return tracker;
    }

    /**
     * Call this to log errors.
     * Errors are logged as exceptions in Google Analytics.
     */
    public void logServerError(Throwable throwable) {
        if (throwable == null) {
            return;
        }

        String method;
        HttpUrl httpUrl;
        int code;
        String body;

        // Both exception types carry the same request fields. Any other throwable, like null
        // above, sends nothing.
        if (throwable instanceof ApiException) {
            ApiException exception = (ApiException) throwable;
            method = exception.method;
            httpUrl = exception.url;
            code = exception.code;
            body = exception.body;
        } else if (throwable instanceof  SJMGApiException) {
            SJMGApiException exception = (SJMGApiException) throwable;
            method = exception.method;
            httpUrl = exception.url;
            code = exception.code;
            body = exception.body;
        } else {
            // We are not interested in other types
            return;
        }

        // Only server-side failures, status 500 and up, are sent; a client error such as 404 is
        // dropped. The description joins method, host, shortened path and code, as in GET
        // <host>/a/b 503. The full path and the response body go in the custom fields path and
        // body.
        if (code >= 500) {
            // The URL path is shortened to keep the description brief.
            String description = String.format(Locale.ENGLISH, "%s %s%s %d",
                    method,
                    httpUrl.host(),
                    StringUtils.ellipsize(httpUrl.encodedPath(), 25),
                    code);

            final HitBuilders.ExceptionBuilder builder = new HitBuilders.ExceptionBuilder()
                    .setFatal(false)
                    .setDescription(description);
            builder.set("body", body);
            builder.set("path", httpUrl.encodedPath());
            mTracker.setScreenName(null); // don't associate with a view
            mTracker.send(builder.build());
        }

    }

    void viewDisplayed(String view) {
        // For example, showing VIEW_TRAFFIC_INFO_ROOT and then VIEW_TRAFFIC_INFO_STATION sends one
        // hit, since both map to trafikinfo. Showing VIEW_TICKETS in between would let the second
        // one through.
        String screenName = sGANameByViewName.get(view);
        if (TextUtils.isEmpty(screenName)) {
            return;
        }

        // Ignore duplicate views
        if (screenName.equals(mLastViewDisplayed)) {
            return;
        }

        mLastViewDisplayed = screenName;
        // The name stays on the tracker until the next event, error or purchase hit clears it.
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Label and value may be null; a null value leaves the event without a value rather than
     * sending zero.
     */
    void logEvent(String category, String action, @Nullable String label, @Nullable Long value) {
        Timber.v("logEvent: category=%s, action=%s, label=%s, value=%s", category, action, label, value);
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label);
        if (value != null) {
            builder = builder.setValue(value);
        }
        // Events shall *never* be associated with a screen
        mTracker.setScreenName(null);
        mTracker.send(builder.build());
    }

    /**
     * Log customer data like birth year and gender.
     *
     * @param loggedInCustomer the logged in customer
     */
    void logCustomerInfoEvent(LoggedInCustomer loggedInCustomer) {
        // Marks the account screen as the last view, so a following VIEW_ACCOUNT display is not
        // sent again; logEvent then clears the tracker's screen name before this event goes out.
        mLastViewDisplayed = sGANameByViewName.get("VIEW_ACCOUNT");
        mTracker.setScreenName(mLastViewDisplayed);

        String birthDate = formatBirthdate(loggedInCustomer.customer.identity.birthDate);
        String gender = loggedInCustomer.customer.identity.gender;
        // Category kundinfo, with the birth year as action (null when there is no birth date) and
        // the gender as label.
        logEvent("kundinfo", birthDate, gender, null);
    }

    /**
     * Get a GA compatible birthdate representation.
     */
    String formatBirthdate(LocalDate birthdate) {
        return birthdate == null ? null : birthdate.toString(BIRTHDAY_YEAR_FORMAT);
    }

    /**
     * Log a completed order.
     */
    void purchaseCompleted(String ticketType, Order order) {
        // ECommerceEvent builds the hits for the order details.
        ECommerceEvent eCommerceEvent = new ECommerceEvent(ticketType, order);

        // Don't associate the purchase with a screen
        mTracker.setScreenName(null);
        // Each builder from ECommerceEvent becomes its own hit, and all of them go out under the
        // screen name cleared above.
        for (HitBuilders.EventBuilder builder : eCommerceEvent.createBuilders()) {
            // Skip null builders
            if (builder != null) {
                mTracker.send(builder.build());
            }
        }
    }

    /**
     * Log that an illegal company contract count was encountered
     * @param companyContract company contract with an illegal count
     */
    public void logIllegalCompanyContractCount(CompanyContract companyContract) {
        // The label is the company id and the value is the number of contracts; a contract list of
        // 3 logs value 3.
        logEvent(CATEGORY_TECHINAL, ACTION_ILLEGAL_COMPANY_CONTRACT_COUNT, companyContract.company.getId(), (long) companyContract.contracts.size());
    }

    /**
     * Log that a duplicate company contract was encountered
     * @param companyContract duplicate company contract
     */
    public void logDuplicateCompanyContract(CompanyContract companyContract) {
        // Same category and label as the count event, but sent without a value.
        logEvent(CATEGORY_TECHINAL, ACTION_DUPLICATE_COMPANY_CONTRACT, companyContract.company.getId(), null);
    }
}

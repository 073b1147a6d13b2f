/*
 * Collects the app's analytics calls in one process-wide object that passes each call on to Google
 * Analytics, Crashlytics, Answers or Mixpanel wrappers. Each method picks which of them to reach.
 * The single instance is built, with the application context, on the first getInstance call. From
 * then on it listens for the local logged-in-user-changed broadcast and passes the account
 * manager's current customer to Mixpanel. The static logServerError only sends anything once that
 * instance exists.
 */
package se.sj.android.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

import se.sj.android.account.AccountManager;
import se.sj.android.account.LoggedInCustomer;
import se.sj.android.api.objects.CompanyContract;
import se.sj.android.api.objects.Order;
import se.sj.android.util.IntentUtils;

import timber.log.Timber;

public class Analytics {

    final Mixpanel mixpanel;

    final Context mContext;

    public static final String CATEGORY_TECH_ERROR = "tech-error";

    private final GoogleAnalyticsWrapper mGoogleAnalytics;
    private final CrashlyticsHelper mCrashlytics;
    private final AnswersWrapper mAnswers;

    /**
     * Set only by getInstance and read without locking by logServerError; it stays null until the
     * first getInstance call.
     */
    private static Analytics sInstance;

    /**
     * Must run on the main thread, which is checked first. The unlocked null test returns an
     * existing instance quickly, and the locked second test stops two callers from both
     * constructing one.
     */
    public static Analytics getInstance(Context context) {
        ThreadUtils.ensureMainThread();
        if (sInstance != null) return sInstance;
        synchronized (Analytics.class) {
            if (sInstance == null) {
                sInstance = new Analytics(context);
            }
            return sInstance;
        }
    }

    private Analytics(Context context) {
        // Only the application context is kept, since this object lives for the whole process and
        // must not hold on to an activity.
        mContext = context.getApplicationContext();
        mixpanel = Mixpanel.getInstance(mContext);
        mGoogleAnalytics = GoogleAnalyticsWrapper.getInstance(mContext);
        mCrashlytics = new CrashlyticsHelper();
        mAnswers = new AnswersWrapper();

        // Registered once, here; the receiver forwards each user change to onLoggedInUserUpdated.
        LocalBroadcastManager.getInstance(mContext)
                .registerReceiver(
                        new AnalyticsReceiver(),
                        IntentUtils.createFilter("se.sj.android.intent.action.LOGGED_IN_USER_CHANGED"));
    }

    /**
     * Call this to log errors.
     * Errors are logged as exceptions in Google Analytics.
     */
    public static void logServerError(Throwable throwable) {
        // Before any getInstance call there is nothing to send to, so the error only reaches the
        // local log.
        if (sInstance == null) {
            Timber.e("Failed to log error");
        } else {
            sInstance.mGoogleAnalytics.logServerError(throwable);
        }
    }

    public void viewDisplayed(String view) {
        Timber.d("viewDisplayed: %s", view);
        mCrashlytics.viewDisplayed(view);
        mGoogleAnalytics.viewDisplayed(view);
    }

    /**
     * Sends the event with no value, to Google Analytics and Crashlytics alike.
     */
    public void logEvent(String category, String action, String label) {
        mGoogleAnalytics.logEvent(category, action, label, null);
        mCrashlytics.logEvent(category, action, label, null);
    }

    /**
     * The long is boxed to a Long, so Google Analytics attaches it as the event value.
     */
    public void logEvent(String category, String action, String label, long value) {
        mGoogleAnalytics.logEvent(category, action, label, value);
        mCrashlytics.logEvent(category, action, label, value);
    }

    public void logCustomerInfoEvent(LoggedInCustomer loggedInCustomer) {
        mGoogleAnalytics.logCustomerInfoEvent(loggedInCustomer);
    }

    /**
     * The purchase goes to three sinks; only Google Analytics receives the ticket type.
     */
    public void purchaseCompleted(String ticketType, Order order) {
        mGoogleAnalytics.purchaseCompleted(ticketType, order);
        mixpanel.onPurchaseCompleted(order);
        mAnswers.onPurchaseCompleted(order);
    }

    public void onLoggedInUserUpdated(LoggedInCustomer loggedInCustomer) {
        mixpanel.onLoggedInUserUpdated(loggedInCustomer);
    }

    public void onLoginAttempt() {
        mixpanel.onLoginAttempt();
    }

    public void onLoginUnsuccessful(Throwable throwable) {
        mixpanel.onLoginUnsuccessful(throwable);
    }

    public void onLoginSuccess() {
        mixpanel.onLoginSuccess();
    }

    public void onLogout() {
        mixpanel.onLogout();
    }

    public void onUserAutomaticallyLoggedOut() {
        mixpanel.onUserAutomaticallyLoggedOut();
    }

    public void onEngineeringModeToggled() {
        mixpanel.onEngineeringModeToggled();
    }

    public void logColdStart() {
        mixpanel.logColdStart();
    }

    public void logIllegalCompanyContractCount(CompanyContract companyContract) {
        mGoogleAnalytics.logIllegalCompanyContractCount(companyContract);
    }

    public void logDuplicateCompanyContract(CompanyContract companyContract) {
        mGoogleAnalytics.logDuplicateCompanyContract(companyContract);
    }

    public void loggedInStateUpdated(LoggedInCustomer loggedInCustomer) {
        mCrashlytics.loggedInStateUpdated(loggedInCustomer);
    }

    private class AnalyticsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in the constructor only matches this action, so the switch
            // needs just one case.
            switch (intent.getAction()) {
                case "se.sj.android.intent.action.LOGGED_IN_USER_CHANGED":
                    // The customer is read from AccountManager when the broadcast arrives, not
                    // from the intent.
                    onLoggedInUserUpdated(AccountManager.getInstance(mContext).getLoggedInCustomer());
                    break;
            }
        }
    }
}

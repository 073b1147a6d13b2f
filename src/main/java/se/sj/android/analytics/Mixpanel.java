package se.sj.android.analytics;

import android.content.Context;

import se.sj.android.account.LoggedInCustomer;
import se.sj.android.api.objects.Order;

import timber.log.Timber;

/**
 * The Mixpanel events of Analytics: each call is one named event with its properties. The build
 * configures no Mixpanel project, so the events go to the debug log.
 */
class Mixpanel {

    private static Mixpanel sInstance;

    private String mDistinctId;

    private Mixpanel() {
    }

    static synchronized Mixpanel getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Mixpanel();
        }
        return sInstance;
    }

    void onPurchaseCompleted(Order order) {
        track("Purchase completed", "orderId", order.id, "totalPrice", order.totalPrice == null ? null : order.totalPrice.getAmount());
    }

    /**
     * Events after this one belong to the given customer, or to no one when it is null.
     */
    void onLoggedInUserUpdated(LoggedInCustomer loggedInCustomer) {
        mDistinctId = loggedInCustomer == null ? null : loggedInCustomer.customerId();
        track("Logged in user updated", "loggedIn", loggedInCustomer != null);
    }

    void onLoginAttempt() {
        track("Login attempt");
    }

    void onLoginUnsuccessful(Throwable throwable) {
        track("Login unsuccessful", "error", throwable == null ? null : throwable.getClass().getSimpleName());
    }

    void onLoginSuccess() {
        track("Login success");
    }

    void onLogout() {
        track("Logout");
        mDistinctId = null;
    }

    void onUserAutomaticallyLoggedOut() {
        track("User automatically logged out");
        mDistinctId = null;
    }

    void onEngineeringModeToggled() {
        track("Engineering mode toggled");
    }

    void logColdStart() {
        track("Cold start");
    }

    /**
     * The properties come as name, value pairs.
     */
    private void track(String event, Object... properties) {
        StringBuilder builder = new StringBuilder(event);
        for (int i = 0; i + 1 < properties.length; i += 2) {
            builder.append(i == 0 ? ": " : ", ").append(properties[i]).append('=').append(properties[i + 1]);
        }
        Timber.d("Mixpanel [%s] %s", mDistinctId, builder);
    }
}

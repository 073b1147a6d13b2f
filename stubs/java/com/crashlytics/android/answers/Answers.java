// Stand-in for Fabric Answers (com.crashlytics.sdk.android:answers), which no registry serves
// here: logged purchase events are accepted and dropped.
package com.crashlytics.android.answers;

public final class Answers {
    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logPurchase(PurchaseEvent event) {
    }
}

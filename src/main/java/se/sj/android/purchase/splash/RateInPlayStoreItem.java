/*
 * Describes a two-step rating card. The front asks whether the user likes the app; "yes" turns it
 * to a back that offers rating on Google Play, and "no" turns it to a back that offers sending
 * feedback. Each callback only forwards to the matching PurchaseSplashFragment method. AutoValue
 * supplies titleRes and equality from the value passed to create.
 */
package se.sj.android.purchase.splash;

import com.google.auto.value.AutoValue;

import se.sj.android.R;
import se.sj.android.util.DiffUtilItem;

@AutoValue
public abstract class RateInPlayStoreItem extends RateItemWithBackside {

    public static RateInPlayStoreItem create(int titleRes) {
        return new AutoValue_RateInPlayStoreItem(titleRes);
    }

    @Override
    public boolean hasSameContents(DiffUtilItem other) {
        // AutoValue equality compares titleRes, so two items have the same contents exactly when
        // their title resources match.
        return equals(other);
    }

    @Override
    public void onPositiveAction(PurchaseSplashFragment fragment) {
        fragment.onUserLikeApp();
    }

    @Override
    public void onNegativeAction(PurchaseSplashFragment fragment) {
        fragment.onUserDislikeApp();
    }

    @Override
    public void onPositiveAfterPositiveAction(PurchaseSplashFragment fragment) {
        fragment.onRateInPlayStore();
    }

    @Override
    public void onNegativeAfterPositiveAction(PurchaseSplashFragment fragment) {
        fragment.onDismissedRateInPlayStore();
    }

    @Override
    public void onNegativeAfterNegativeAction(PurchaseSplashFragment fragment) {
        fragment.onDismissedFeedback();
    }

    @Override
    public void onPositiveAfterNegativeAction(PurchaseSplashFragment fragment) {
        fragment.onSendFeedback();
    }

    @Override
    public int negativeBackTitleRes() {
        return R.string.purchase_rateNotificationBackTitle_label;
    }

    @Override
    public int positiveBackTitleRes() {
        return R.string.purchase_rateOnGooglePlay_label;
    }

}

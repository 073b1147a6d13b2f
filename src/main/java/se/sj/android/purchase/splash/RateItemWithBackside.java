/*
 * Extends a rate item with a back face. It supplies the back's title after a yes or a no, and four
 * callbacks covering the back's two buttons after each choice.
 */
package se.sj.android.purchase.splash;

public abstract class RateItemWithBackside extends RateItem {

    public abstract int positiveBackTitleRes();

    public abstract int negativeBackTitleRes();

    public abstract void onPositiveAfterPositiveAction(PurchaseSplashFragment fragment);

    public abstract void onNegativeAfterPositiveAction(PurchaseSplashFragment fragment);

    public abstract void onPositiveAfterNegativeAction(PurchaseSplashFragment fragment);

    public abstract void onNegativeAfterNegativeAction(PurchaseSplashFragment fragment);

}

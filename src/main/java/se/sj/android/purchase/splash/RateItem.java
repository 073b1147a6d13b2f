/*
 * Base class for rating-card items: a title resource plus yes and no callbacks into the fragment.
 * Any two RateItems count as the same list item.
 */
package se.sj.android.purchase.splash;

import se.sj.android.util.DiffUtilItem;

public abstract class RateItem implements DiffUtilItem {

    @Override
    public final boolean isSameItem(DiffUtilItem other) {
        // hack, but no need for distinct ids
        return (other instanceof RateItem);
    }

    public abstract int titleRes();

    public abstract void onPositiveAction(PurchaseSplashFragment fragment);

    public abstract  void onNegativeAction(PurchaseSplashFragment fragment);

}

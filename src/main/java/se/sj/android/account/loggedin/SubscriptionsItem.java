/*
 * Diffable list row value carrying a subscription count.
 */
package se.sj.android.account.loggedin;

import com.google.auto.value.AutoValue;

import se.sj.android.util.DiffUtilItem;

@AutoValue
public abstract class SubscriptionsItem implements DiffUtilItem {

    public static SubscriptionsItem create(int subscriptionCount) {
        return new AutoValue_SubscriptionsItem(subscriptionCount);
    }

    public abstract int subscriptionCount();

    @Override
    public boolean isSameItem(DiffUtilItem other) {
        // Any two SubscriptionsItems count as the same row whatever their counts; a count change
        // then shows as different contents, since equals compares counts.
        return other instanceof SubscriptionsItem;
    }

    @Override
    public boolean hasSameContents(DiffUtilItem other) {
        return equals(other);
    }
}

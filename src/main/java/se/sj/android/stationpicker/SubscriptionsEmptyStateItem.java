/*
 * An EmptyStateItem subtype for the empty subscriptions case, adding no behaviour.
 */
package se.sj.android.stationpicker;

import androidx.annotation.StringRes;

public class SubscriptionsEmptyStateItem extends EmptyStateItem {
    public SubscriptionsEmptyStateItem(@StringRes int message) {
        super(message);
    }
}

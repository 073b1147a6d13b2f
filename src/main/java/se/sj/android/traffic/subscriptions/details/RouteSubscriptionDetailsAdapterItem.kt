/*
 * Base type for the rows of the subscription details list: each row names its view type, and two
 * rows count as having the same contents exactly when they are equal.
 */
package se.sj.android.traffic.subscriptions.details

import com.melsanor.apputils.recyclerview.DiffUtilComparable

public sealed class RouteSubscriptionDetailsAdapterItem : DiffUtilComparable<RouteSubscriptionDetailsAdapterItem> {
    public abstract val itemViewType: RouteSubscriptionItemViewType

    override fun hasSameContents(other: RouteSubscriptionDetailsAdapterItem): Boolean = this == other
}

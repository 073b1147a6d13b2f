/*
 * Holds an Order together with its cart token and, when it is tied to an account, that account's
 * id, built either directly or from a StoredOrder. Two instances count as equal when their orders
 * share an id.
 */
package se.sj.android.api.flows;

import se.sj.android.api.objects.Order;
import se.sj.android.model.StoredOrder;

/**
 * Wrapper for {@link se.sj.android.api.objects.Order} including the cartToken.
 */
public class FetchedOrder {
    public final Order order;
    public final String cartToken;
    /** not null if order is associated to an account. */
    public final String associatedAccountId;

    public FetchedOrder(Order order, String cartToken, String associatedAccountId) {
        this.order = order;
        this.cartToken = cartToken;
        this.associatedAccountId = associatedAccountId;
    }

    public FetchedOrder(StoredOrder storedOrder) {
        this(storedOrder.getOrder(), storedOrder.cartToken, storedOrder.associatedCustomerId);
    }

    public boolean isAssociatedWithAccount() {
        // A null account id means the order is not tied to any account.
        return associatedAccountId != null;
    }

    public boolean canRemove() {
        // Removal is allowed only when no account is associated.
        return !isAssociatedWithAccount();
    }

    @Override
    public boolean equals(Object other) {
        // Equality looks only at order.id, so two instances with different cart tokens but the
        // same order id are equal. hashCode uses the same id to stay consistent.
        return (other != null) && (other.getClass() == getClass()) && order.id.equals(((FetchedOrder) other).order.id);
    }

    @Override
    public int hashCode() {
        return order.id.hashCode();
    }
}

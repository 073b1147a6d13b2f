/*
 * Wraps one order consumer as a list item, held in a public mutable field.
 */
package se.sj.android.ticket;

import se.sj.android.api.objects.Order;

public class UserItem {

    public Order.Consumer consumer;

    public UserItem(Order.Consumer consumer) {
        this.consumer = consumer;
    }
}

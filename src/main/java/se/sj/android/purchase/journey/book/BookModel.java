/*
 * Extends the booking model with storing a paid PersistableOrder as a Completable and reloading
 * the orders for a customer id.
 */
package se.sj.android.purchase.journey.book;

import androidx.annotation.NonNull;

import io.reactivex.Completable;

import se.sj.android.repositories.PersistableOrder;

public interface BookModel extends AbsBookModel
{
    Completable persistOrder(PersistableOrder order);
    void reloadOrders(@NonNull String customerId);
}

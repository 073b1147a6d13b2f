/*
 * Book-step presenter that relies on AbsBookPresenterImpl for the shared flow and supplies only
 * the parts specific to this step. Paid orders are persisted through the model, order reloads are
 * forwarded to it, and no extra child state is kept.
 */
package se.sj.android.purchase.journey.book;

import android.os.Parcelable;

import com.melsanor.apputils.common.dagger.FragmentScope;

import io.reactivex.Completable;

import javax.inject.Inject;

import se.sj.android.repositories.PersistableOrder;

@FragmentScope
public class BookPresenterImpl extends AbsBookPresenterImpl<BookView, BookModel, Parcelable> implements BookPresenter {

    @Inject
    protected BookPresenterImpl(BookModel model) {
        super(model);
    }

    @Override
    protected Completable processPaidOrder(PersistableOrder order) {
        return model.persistOrder(order);
    }

    @Override
    protected Parcelable createChildState() {
        return null;
    }

    @Override
    protected void restoreChildState(Parcelable parcelable) {

    }

    @Override
    public void reloadOrders(String ticketLink) {
        model.reloadOrders(ticketLink);
    }
}

/*
 * Book-step model that adds order persistence and reload on top of AbsBookModelImpl, which
 * receives the payment, orders and servlets services, preferences and account manager.
 * persistOrder hands an order to the order repository and delivers its completion on the main
 * thread. reloadOrders deletes the stored PDFs for a ticket link, then reloads orders, and returns
 * nothing to the caller.
 */
package se.sj.android.purchase.journey.book;

import com.melsanor.apputils.common.dagger.FragmentScope;
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler;

import io.reactivex.Completable;

import javax.inject.Inject;

import se.sj.android.account.AccountManager;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.services.OrdersApiService;
import se.sj.android.api.services.PaymentApiService;
import se.sj.android.api.services.ServletsApiService;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.BarcodeRepository;
import se.sj.android.repositories.OrderRepository;
import se.sj.android.repositories.PersistableOrder;
import se.sj.android.util.RxUtils;

@FragmentScope
public class BookModelImpl extends AbsBookModelImpl implements BookModel {

    private final OrderRepository mOrderRepository;
    private final BarcodeRepository mBarcodesRepository;

    @Inject
    public BookModelImpl(
            PaymentApiService paymentApiService,
            OrdersApiService ordersApiService,
            ServletsApiService servletsApiService,
            Preferences preferences,
            AccountManager accountManager,
            OrderRepository orderRepository,
            BarcodeRepository barcodesRepository) {
        super(paymentApiService, ordersApiService, servletsApiService, preferences, accountManager);
        mOrderRepository = orderRepository;
        mBarcodesRepository = barcodesRepository;
    }

    @Override
    public Completable persistOrder(PersistableOrder order) {
        // Only the completion or error signal is moved to the main thread, so a subscriber may
        // update views directly.
        return mOrderRepository.persistOrder(order)
                .observeOn(EnsureMainThreadScheduler.INSTANCE);
    }

    @Override
    public void reloadOrders(String ticketLink) {
        // andThen starts the reload only after deletion completes; if deletion fails, the reload
        // is skipped and the error reaches ErrorUtils.onRxError.
        RxUtils.fireAndForget(
                mOrderRepository.deletePdfsForOrder(ticketLink)
                        .andThen(mOrderRepository.reloadOrders()),
                ErrorUtils::onRxError);
    }
}

// Module of the payment success component, written from DaggerPaymentSuccessComponent.
package se.sj.android.purchase.journey.book;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import se.sj.android.ticket.mvp.TicketsPresenter;

/**
 * Supplies the fragment instance handed to the constructor and, through the included Declarations
 * interface, binds the model and presenter implementations to their interfaces within the fragment
 * scope.
 */
@Module(includes = PaymentSuccessModule.Declarations.class)
class PaymentSuccessModule {

    private final PaymentSuccessFragment mFragment;

    /**
     * Dagger cannot create the fragment, so it is passed in here, and provideFragment returns this
     * same instance.
     */
    PaymentSuccessModule(PaymentSuccessFragment fragment) {
        mFragment = fragment;
    }

    @Provides
    @FragmentScope
    PaymentSuccessFragment provideFragment() {
        return mFragment;
    }

    @Module
    interface Declarations {

        @Binds
        @FragmentScope
        PaymentSuccessModel providePaymentSuccessModel(PaymentSuccessModelImpl model);

        @Binds
        @FragmentScope
        PaymentSuccessPresenter providePaymentSuccessPresenter(PaymentSuccessPresenterImpl presenter);

        /**
         * Unscoped alias that exposes the scoped payment success presenter as TicketsPresenter<?>,
         * so both types resolve to one object per component.
         */
        @Binds
        TicketsPresenter<?> provideTicketsPresenter(PaymentSuccessPresenter presenter);
    }
}

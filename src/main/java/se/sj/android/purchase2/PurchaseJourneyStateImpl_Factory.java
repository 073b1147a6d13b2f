/*
 * Supplies PurchaseJourneyStateImpl objects, which need no dependencies; create hands out one
 * shared factory, yet each get() still builds a new state.
 */
package se.sj.android.purchase2;

import dagger.internal.Factory;

public final class PurchaseJourneyStateImpl_Factory implements Factory<se.sj.android.purchase2.PurchaseJourneyStateImpl> {
    @Override
    public se.sj.android.purchase2.PurchaseJourneyStateImpl get() {
        return newInstance();
    }

    public static PurchaseJourneyStateImpl_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static se.sj.android.purchase2.PurchaseJourneyStateImpl newInstance() {
        return new se.sj.android.purchase2.PurchaseJourneyStateImpl();
    }

    /**
     * The JVM runs this holder's initializer once, on first access to INSTANCE, so the shared
     * factory is made lazily and only once.
     */
    private static final class InstanceHolder {
        private static final PurchaseJourneyStateImpl_Factory INSTANCE = new PurchaseJourneyStateImpl_Factory();
    }
}

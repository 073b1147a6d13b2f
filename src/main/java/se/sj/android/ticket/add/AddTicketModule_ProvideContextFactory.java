/*
 * Adapts AddTicketModule.provideContext to the Factory interface, delegating every get call to the
 * module instance held since construction.
 */
package se.sj.android.ticket.add;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddTicketModule_ProvideContextFactory implements Factory<Context> {

    private final AddTicketModule module;

    public AddTicketModule_ProvideContextFactory(AddTicketModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static AddTicketModule_ProvideContextFactory create(AddTicketModule module) {
        return new AddTicketModule_ProvideContextFactory(module);
    }

    public static Context provideContext(AddTicketModule instance) {
        // A null context from the module fails here with an error instead of being passed on to
        // whatever depends on it.
        return Preconditions.checkNotNullFromProvides(instance.provideContext());
    }
}

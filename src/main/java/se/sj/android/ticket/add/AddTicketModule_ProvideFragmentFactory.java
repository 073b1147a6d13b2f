/*
 * Adapts AddTicketModule.provideFragment to the Factory interface, so each get returns whatever
 * fragment the module was built with.
 */
package se.sj.android.ticket.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.ui.BaseFragment;

public final class AddTicketModule_ProvideFragmentFactory implements Factory<BaseFragment> {

    private final AddTicketModule module;

    public AddTicketModule_ProvideFragmentFactory(AddTicketModule module) {
        this.module = module;
    }

    @Override
    public BaseFragment get() {
        return provideFragment(module);
    }

    public static AddTicketModule_ProvideFragmentFactory create(AddTicketModule module) {
        return new AddTicketModule_ProvideFragmentFactory(module);
    }

    public static BaseFragment provideFragment(AddTicketModule instance) {
        // Rejects a null fragment coming from the module with an error at this point, rather than
        // letting it reach consumers.
        return Preconditions.checkNotNullFromProvides(instance.provideFragment());
    }
}

/*
 * Declares a fragment-scoped Dagger component that draws bindings from SjComponent and
 * AddTicketModule and fills the injected fields of an AddTicketFragment.
 */
package se.sj.android.ticket.add;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@FragmentScope
@Component(
        dependencies = SjComponent.class,
        modules = AddTicketModule.class
)
public interface AddTicketComponent {

    void inject(AddTicketFragment fragment);

}

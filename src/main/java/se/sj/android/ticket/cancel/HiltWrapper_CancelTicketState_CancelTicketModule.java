/*
 * Registers CancelTicketModule with Hilt by including it in a plain Dagger module.
 */
package se.sj.android.ticket.cancel;

import dagger.Module;

@Module(
    includes = CancelTicketState.CancelTicketModule.class
)
public final class HiltWrapper_CancelTicketState_CancelTicketModule {
}

package se.sj.android.ticket.rebook;

/**
 * A public wrapper module that includes RebookTicketModule.
 */
@dagger.Module(includes = RebookTicketState.RebookTicketModule.class)
public final class HiltWrapper_RebookTicketState_RebookTicketModule {
}

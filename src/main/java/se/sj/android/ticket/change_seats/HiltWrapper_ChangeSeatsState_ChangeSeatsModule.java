/*
 * Registers the nested ChangeSeatsState module with Hilt by including it.
 */
package se.sj.android.ticket.change_seats;

@dagger.Module(includes = ChangeSeatsState.ChangeSeatsModule.class)
public final class HiltWrapper_ChangeSeatsState_ChangeSeatsModule {
}

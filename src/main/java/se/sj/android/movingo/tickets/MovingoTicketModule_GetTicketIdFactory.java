/*
 * Supplies the ticket id String that MovingoTicketModule declares, either through a factory
 * instance or through the static getTicketId, which the ticket component calls directly.
 */
package se.sj.android.movingo.tickets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class MovingoTicketModule_GetTicketIdFactory implements Factory<String> {
  private final MovingoTicketModule module;

  public MovingoTicketModule_GetTicketIdFactory(MovingoTicketModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return getTicketId(module);
  }

  public static MovingoTicketModule_GetTicketIdFactory create(MovingoTicketModule module) {
    return new MovingoTicketModule_GetTicketIdFactory(module);
  }

  // Calls the module every time, with no caching, and throws NullPointerException if it returns
  // null.
  public static String getTicketId(MovingoTicketModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getTicketId());
  }
}

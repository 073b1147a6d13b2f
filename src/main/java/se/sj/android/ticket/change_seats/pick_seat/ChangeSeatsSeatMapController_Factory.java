/*
 * Creates ChangeSeatsSeatMapController objects from a SeatMapRepository and a JourneyRepository,
 * each held behind a provider. Unlike the view model factories, it implements Dagger's Factory
 * directly, so it can be injected wherever a controller provider is needed.
 * ChangeSeatsPickSeatViewModel_Factory uses this kind of provider for the seat map controller.
 */
package se.sj.android.ticket.change_seats.pick_seat;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.seatmap2.repository.SeatMapRepository;
import se.sj.android.ticket.shared.repository.JourneyRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChangeSeatsSeatMapController_Factory implements Factory<ChangeSeatsSeatMapController> {
  private final Provider<SeatMapRepository> repositoryProvider;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  public ChangeSeatsSeatMapController_Factory(Provider<SeatMapRepository> repositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  // Resolves both repositories on every call and returns a new controller each time; reuse can
  // only come from the way this factory itself is scoped.
  @Override
  public ChangeSeatsSeatMapController get() {
    return newInstance(repositoryProvider.get(), journeyRepositoryProvider.get());
  }

  public static ChangeSeatsSeatMapController_Factory create(
      Provider<SeatMapRepository> repositoryProvider,
      Provider<JourneyRepository> journeyRepositoryProvider) {
    return new ChangeSeatsSeatMapController_Factory(repositoryProvider, journeyRepositoryProvider);
  }

  // Builds a controller from repositories the caller already holds, in the order the constructor
  // expects.
  public static ChangeSeatsSeatMapController newInstance(SeatMapRepository repository,
      JourneyRepository journeyRepository) {
    return new ChangeSeatsSeatMapController(repository, journeyRepository);
  }
}

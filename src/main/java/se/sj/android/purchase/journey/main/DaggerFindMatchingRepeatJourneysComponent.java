/*
 * Creates the FindMatchingRepeatJourneysComponent and injects FindMatchingRepeatJourneysFragment
 * through it. Callers call builder(), pass sjComponent, then call build, which throws if
 * sjComponent was never set. The built component keeps only that SjComponent. Each inject call
 * makes a new TimetableModelImpl around SjComponent's travels API service. It then sets the model
 * and SjComponent's travels service, purchase repository and preferences on the fragment,
 * null-checking each value as it leaves SjComponent.
 */
package se.sj.android.purchase.journey.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;
import se.sj.android.purchase.journey.timetable.TimetableModelImpl;

@DaggerGenerated
public final class DaggerFindMatchingRepeatJourneysComponent {
  private DaggerFindMatchingRepeatJourneysComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      // Rejects null at once, so a bad argument fails here instead of at build.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public FindMatchingRepeatJourneysComponent build() {
      // Fails when sjComponent was never passed, because the component cannot supply any of its
      // services without it.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new FindMatchingRepeatJourneysComponentImpl(sjComponent);
    }
  }

  private static final class FindMatchingRepeatJourneysComponentImpl implements FindMatchingRepeatJourneysComponent {
    private final SjComponent sjComponent;

    private final FindMatchingRepeatJourneysComponentImpl findMatchingRepeatJourneysComponentImpl = this;

    private FindMatchingRepeatJourneysComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
    }

    /**
     * Unscoped, so each call and each injected fragment gets a new model wrapping the same travels
     * API service.
     */
    private TimetableModelImpl timetableModelImpl() {
      return new TimetableModelImpl(Preconditions.checkNotNullFromComponent(sjComponent.getTravelsApiService()));
    }

    @Override
    public void inject(FindMatchingRepeatJourneysFragment fragment) {
      injectFindMatchingRepeatJourneysFragment(fragment);
    }

    private FindMatchingRepeatJourneysFragment injectFindMatchingRepeatJourneysFragment(
        FindMatchingRepeatJourneysFragment instance) {
      // Fields are set one after another, and a null from SjComponent stops injection at that
      // field, leaving the later fields unset.
      FindMatchingRepeatJourneysFragment_MembersInjector.injectTimetableModel(instance, timetableModelImpl());
      FindMatchingRepeatJourneysFragment_MembersInjector.injectTravelsApiService(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTravelsApiService()));
      FindMatchingRepeatJourneysFragment_MembersInjector.injectPurchaseRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPurchaseRepository()));
      FindMatchingRepeatJourneysFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      return instance;
    }
  }
}

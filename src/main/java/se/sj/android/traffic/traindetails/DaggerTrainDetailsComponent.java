/*
 * Wires the train-details screen's objects from a parent SjComponent and a TrainTimetableKey. The
 * Builder requires both before build. The resulting component resolves four types through
 * SwitchingProvider instances, each wrapped in DoubleCheck, so one component creates each model
 * and presenter at most once. Presenters get their models through these cached providers. inject
 * hands the fragment both presenters plus analytics taken straight from the parent. Every value
 * taken from the parent passes checkNotNullFromComponent, so a null from SjComponent fails when an
 * object is created.
 */
package se.sj.android.traffic.traindetails;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.api.parameters.TrainTimetableKey;
import se.sj.android.dagger.SjComponent;
import se.sj.android.traffic.remarks.RemarksModel;
import se.sj.android.traffic.remarks.RemarksModelImpl;
import se.sj.android.traffic.remarks.TrainRemarksPresenter;
import se.sj.android.traffic.remarks.TrainRemarksPresenterImpl;

public final class DaggerTrainDetailsComponent {
  private DaggerTrainDetailsComponent() {
  }

  /**
   * Only entry point; the constructor is private.
   */
  public static TrainDetailsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements TrainDetailsComponent.Builder {
    private SjComponent sjComponent;

    private TrainTimetableKey timetableKey;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      // Rejects null at the setter, so the error surfaces at the caller rather than at build.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder timetableKey(TrainTimetableKey timetableKey) {
      this.timetableKey = Preconditions.checkNotNull(timetableKey);
      return this;
    }

    @Override
    public TrainDetailsComponent build() {
      // Throws if either setter was never called, since the factory methods below need both
      // values.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(timetableKey, TrainTimetableKey.class);
      return new TrainDetailsComponentImpl(sjComponent, timetableKey);
    }
  }

  private static final class TrainDetailsComponentImpl implements TrainDetailsComponent {
    private final TrainTimetableKey timetableKey;

    private final SjComponent sjComponent;

    /**
     * Self-reference handed to each SwitchingProvider so it can call back into the private factory
     * methods.
     */
    private final TrainDetailsComponentImpl trainDetailsComponentImpl = this;

    private Provider<RemarksModelImpl> remarksModelImplProvider;

    private Provider<RemarksModel> provideRemarksModelProvider;

    private Provider<TrainRemarksPresenterImpl> trainRemarksPresenterImplProvider;

    private Provider<TrainRemarksPresenter> provideTrainRemarksPresenterProvider;

    private Provider<TrainDetailsModelImpl> trainDetailsModelImplProvider;

    private Provider<TrainDetailsModel> provideTrafficModelProvider;

    private Provider<TrainDetailsPresenterImpl> trainDetailsPresenterImplProvider;

    private Provider<TrainDetailsPresenter> provideTrainDetailsPresenterProvider;

    private TrainDetailsComponentImpl(SjComponent sjComponentParam,
        TrainTimetableKey timetableKeyParam) {
      this.timetableKey = timetableKeyParam;
      this.sjComponent = sjComponentParam;
      // Only creates providers and resolves none, so nothing is built until inject asks for it.
      initialize(sjComponentParam, timetableKeyParam);

    }

    private RemarksModelImpl getRemarksModelImpl() {
      // Builds a new instance on every call; caching comes from the DoubleCheck wrapper around the
      // provider that calls this.
      return new RemarksModelImpl(Preconditions.checkNotNullFromComponent(sjComponent.getRemarksApiService()), Preconditions.checkNotNullFromComponent(sjComponent.getTrafficManager()));
    }

    private TrainRemarksPresenterImpl getTrainRemarksPresenterImpl() {
      // Reads the model through provideRemarksModelProvider, so every user of that provider in
      // this component shares one RemarksModel.
      return new TrainRemarksPresenterImpl(provideRemarksModelProvider.get(), timetableKey);
    }

    private TrainDetailsModelImpl getTrainDetailsModelImpl() {
      return new TrainDetailsModelImpl(Preconditions.checkNotNullFromComponent(sjComponent.getTrafficManager()), Preconditions.checkNotNullFromComponent(sjComponent.getInformationBannerRepository()), Preconditions.checkNotNullFromComponent(sjComponent.getTrafficApiService()), Preconditions.checkNotNullFromComponent(sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(sjComponent.getRemoteConfig()));
    }

    private TrainDetailsPresenterImpl getTrainDetailsPresenterImpl() {
      return new TrainDetailsPresenterImpl(provideTrafficModelProvider.get(), timetableKey, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam,
        final TrainTimetableKey timetableKeyParam) {
      // Ids must match the switch in SwitchingProvider.get: 0 and 2 are the presenters, 1 and 3
      // their models. The raw casts let DoubleCheck expose a provider of an implementation type as
      // a provider of its interface.
      this.remarksModelImplProvider = new SwitchingProvider<>(trainDetailsComponentImpl, 1);
      this.provideRemarksModelProvider = DoubleCheck.provider((Provider) remarksModelImplProvider);
      this.trainRemarksPresenterImplProvider = new SwitchingProvider<>(trainDetailsComponentImpl, 0);
      this.provideTrainRemarksPresenterProvider = DoubleCheck.provider((Provider) trainRemarksPresenterImplProvider);
      this.trainDetailsModelImplProvider = new SwitchingProvider<>(trainDetailsComponentImpl, 3);
      this.provideTrafficModelProvider = DoubleCheck.provider((Provider) trainDetailsModelImplProvider);
      this.trainDetailsPresenterImplProvider = new SwitchingProvider<>(trainDetailsComponentImpl, 2);
      this.provideTrainDetailsPresenterProvider = DoubleCheck.provider((Provider) trainDetailsPresenterImplProvider);
    }

    @Override
    public void inject(TrainDetailsFragment fragment) {
      injectTrainDetailsFragment(fragment);
    }

    private TrainDetailsFragment injectTrainDetailsFragment(TrainDetailsFragment instance) {
      // Goes through the DoubleCheck providers, so injecting a second fragment with the same
      // component reuses the same two presenters.
      TrainDetailsFragment_MembersInjector.injectRemarksPresenter(instance, provideTrainRemarksPresenterProvider.get());
      TrainDetailsFragment_MembersInjector.injectPresenter(instance, provideTrainDetailsPresenterProvider.get());
      // Analytics is not cached here; each injection asks the parent again.
      TrainDetailsFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final TrainDetailsComponentImpl trainDetailsComponentImpl;

      private final int id;

      SwitchingProvider(TrainDetailsComponentImpl trainDetailsComponentImpl, int id) {
        this.trainDetailsComponentImpl = trainDetailsComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // One class serves all four bindings, dispatching on the id given in initialize.
        switch (id) {
          case 0: // se.sj.android.traffic.remarks.TrainRemarksPresenterImpl 
          return (T) trainDetailsComponentImpl.getTrainRemarksPresenterImpl();

          case 1: // se.sj.android.traffic.remarks.RemarksModelImpl 
          return (T) trainDetailsComponentImpl.getRemarksModelImpl();

          case 2: // se.sj.android.traffic.traindetails.TrainDetailsPresenterImpl 
          return (T) trainDetailsComponentImpl.getTrainDetailsPresenterImpl();

          case 3: // se.sj.android.traffic.traindetails.TrainDetailsModelImpl 
          return (T) trainDetailsComponentImpl.getTrainDetailsModelImpl();

          // Reached only if initialize and this switch disagree about an id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

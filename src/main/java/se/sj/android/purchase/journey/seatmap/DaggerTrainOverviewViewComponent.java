/*
 * Dagger component for TrainOverviewView, whose only injected member is analytics, obtained from
 * the SjComponent set on the builder. Injection passes a Lazy over a SwitchingProvider, so the
 * parent's getAnalytics runs on first use rather than at inject time.
 */
package se.sj.android.purchase.journey.seatmap;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.dagger.SjComponent;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTrainOverviewViewComponent {
  private DaggerTrainOverviewViewComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      // Null is refused here, before build is reached.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public TrainOverviewViewComponent build() {
      // Throws if sjComponent was not set, since the analytics binding has no other source.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new TrainOverviewViewComponentImpl(sjComponent);
    }
  }

  private static final class TrainOverviewViewComponentImpl implements TrainOverviewViewComponent {
    private final SjComponent sjComponent;

    /**
     * Passed to the static nested SwitchingProvider so it can read sjComponent.
     */
    private final TrainOverviewViewComponentImpl trainOverviewViewComponentImpl = this;

    private Provider<SJAnalytics> getAnalyticsProvider;

    private TrainOverviewViewComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
      initialize(sjComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam) {
      this.getAnalyticsProvider = new SwitchingProvider<>(trainOverviewViewComponentImpl, 0);
    }

    @Override
    public void inject(TrainOverviewView trainOverviewView) {
      injectTrainOverviewView(trainOverviewView);
    }

    private TrainOverviewView injectTrainOverviewView(TrainOverviewView instance) {
      // A fresh Lazy per injected view: its value is fetched once per view, on the first get.
      TrainOverviewView_MembersInjector.injectAnalytics(instance, DoubleCheck.lazy(getAnalyticsProvider));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final TrainOverviewViewComponentImpl trainOverviewViewComponentImpl;

      private final int id;

      SwitchingProvider(TrainOverviewViewComponentImpl trainOverviewViewComponentImpl, int id) {
        this.trainOverviewViewComponentImpl = trainOverviewViewComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.analytics.SJAnalytics 
          // Throws if the parent returns null for analytics, so a null never reaches the view.
          return (T) Preconditions.checkNotNullFromComponent(trainOverviewViewComponentImpl.sjComponent.getAnalytics());

          // Reached only for an id that initialize never creates.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

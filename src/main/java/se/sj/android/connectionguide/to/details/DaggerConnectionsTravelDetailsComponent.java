/*
 * Implements ConnectionsTravelDetailsComponent. builder() returns a Builder that collects the
 * parameter, the Android Context and the parent SjComponent, and build() turns them into a
 * component instance. That instance creates one ConnectionsTravelDetailsModel lazily through a
 * DoubleCheck-wrapped SwitchingProvider, drawing the model's five dependencies from SjComponent.
 * It reuses that model for every fragment it injects. inject() writes the model into the fragment,
 * along with analytics and transition helper objects fetched from SjComponent.
 */
package se.sj.android.connectionguide.to.details;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class DaggerConnectionsTravelDetailsComponent {
  private DaggerConnectionsTravelDetailsComponent() {
  }

  public static ConnectionsTravelDetailsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ConnectionsTravelDetailsComponent.Builder {
    private ConnectionsTravelDetailsParameter parameter;

    private Context context;

    private SjComponent sjComponent;

    @Override
    public Builder parameter(ConnectionsTravelDetailsParameter parameter) {
      // Null is rejected at once with a NullPointerException, so a missing value is reported at
      // the setter call rather than later at build().
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public ConnectionsTravelDetailsComponent build() {
      // Each check throws IllegalStateException if its setter was never called, so all three
      // setters are mandatory. Calling a setter twice simply keeps the last value.
      Preconditions.checkBuilderRequirement(parameter, ConnectionsTravelDetailsParameter.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new ConnectionsTravelDetailsComponentImpl(sjComponent, parameter, context);
    }
  }

  private static final class ConnectionsTravelDetailsComponentImpl implements ConnectionsTravelDetailsComponent {
    private final SjComponent sjComponent;

    /**
     * Self-reference handed to SwitchingProvider so it can reach sjComponent. It is set in a field
     * initializer, which runs before the constructor body calls initialize, so the provider never
     * sees a null reference.
     */
    private final ConnectionsTravelDetailsComponentImpl connectionsTravelDetailsComponentImpl = this;

    private Provider<ConnectionsTravelDetailsModel> connectionsTravelDetailsModelProvider;

    private ConnectionsTravelDetailsComponentImpl(SjComponent sjComponent,
        ConnectionsTravelDetailsParameter parameterParam, Context contextParam) {
      this.sjComponent = sjComponent;

      initialize(sjComponent, parameterParam, contextParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponent,
        final ConnectionsTravelDetailsParameter parameterParam, final Context contextParam) {
      // DoubleCheck memoises the first get(), so the model is built once per component instance,
      // on first injection, and shared by every fragment this component injects. Id 0 selects the
      // model case in SwitchingProvider.
      this.connectionsTravelDetailsModelProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionsTravelDetailsModel>(connectionsTravelDetailsComponentImpl, 0));
    }

    @Override
    public void inject(ConnectionsTravelDetailsFragment fragment) {
      injectConnectionsTravelDetailsFragment(fragment);
    }

    private ConnectionsTravelDetailsFragment injectConnectionsTravelDetailsFragment(
        ConnectionsTravelDetailsFragment instance) {
      // The model goes in first, then analytics and the transition helper; unlike the model, those
      // two are requested from SjComponent again on every injection.
      ConnectionsTravelDetailsFragment_MembersInjector.injectConnectionsTravelDetailsModel(instance, connectionsTravelDetailsModelProvider.get());
      // checkNotNullFromComponent throws NullPointerException when SjComponent returns null, so a
      // parent that lacks a binding fails here instead of leaving a null field in the fragment.
      ConnectionsTravelDetailsFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      ConnectionsTravelDetailsFragment_MembersInjector.injectTransitionHelper(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTransitionHelper()));
      return instance;
    }

    /**
     * A single provider class for this component that picks what to build from the integer id;
     * only id 0 is handled.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ConnectionsTravelDetailsComponentImpl connectionsTravelDetailsComponentImpl;

      private final int id;

      SwitchingProvider(ConnectionsTravelDetailsComponentImpl connectionsTravelDetailsComponentImpl,
          int id) {
        this.connectionsTravelDetailsComponentImpl = connectionsTravelDetailsComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsModel 
          // Builds a fresh model on every call; only the DoubleCheck wrapper in initialize limits
          // it to one. The journey repository argument comes from getLegacyJourneyRepository, and
          // each of the five dependencies is null-checked.
          return (T) new ConnectionsTravelDetailsModel(Preconditions.checkNotNullFromComponent(connectionsTravelDetailsComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(connectionsTravelDetailsComponentImpl.sjComponent.getDiscountsRepository()), Preconditions.checkNotNullFromComponent(connectionsTravelDetailsComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(connectionsTravelDetailsComponentImpl.sjComponent.getLegacyJourneyRepository()), Preconditions.checkNotNullFromComponent(connectionsTravelDetailsComponentImpl.sjComponent.getFileProviderAccess()));

          // Any id other than 0 means the provider was wired wrongly, and it fails with an
          // AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

/*
 * Builds the dependency graph that fills a ConnectionsMapFragment. A caller gets the builder,
 * supplies the parameter, context and shared SjComponent, then calls build, which checks that all
 * three are set. The component's inject method gives the fragment a travel-details model, created
 * once per component and reused, and the analytics object taken from SjComponent on each
 * injection.
 */
package se.sj.android.connectionguide.to.map;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsModel;
import se.sj.android.dagger.SjComponent;

public final class DaggerConnectionsMapComponent {
  private DaggerConnectionsMapComponent() {
  }

  public static ConnectionsMapComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements ConnectionsMapComponent.Builder {
    private ConnectionsMapParameter parameter;

    private Context context;

    private SjComponent sjComponent;

    @Override
    public Builder parameter(ConnectionsMapParameter parameter) {
      // Rejects null at once, so a bad value fails here rather than later in build.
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
    public ConnectionsMapComponent build() {
      // All three setters must have been called first; an unset value makes build throw, naming
      // the missing type.
      Preconditions.checkBuilderRequirement(parameter, ConnectionsMapParameter.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new ConnectionsMapComponentImpl(sjComponent, parameter, context);
    }
  }

  private static final class ConnectionsMapComponentImpl implements ConnectionsMapComponent {
    private final SjComponent sjComponent;

    /**
     * Self-reference handed to each SwitchingProvider so it can reach sjComponent when a value is
     * requested.
     */
    private final ConnectionsMapComponentImpl connectionsMapComponentImpl = this;

    private Provider<ConnectionsTravelDetailsModel> connectionsTravelDetailsModelProvider;

    private ConnectionsMapComponentImpl(SjComponent sjComponent,
        ConnectionsMapParameter parameter, Context context) {

      this.sjComponent = sjComponent;
      initialize(sjComponent, parameter, context);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponent, final ConnectionsMapParameter parameter,
        final Context context) {
      // DoubleCheck caches the first value, so every fragment injected by this component gets the
      // same ConnectionsTravelDetailsModel; the model is only constructed on the first get.
      this.connectionsTravelDetailsModelProvider = DoubleCheck.provider(new SwitchingProvider<ConnectionsTravelDetailsModel>(connectionsMapComponentImpl, 0));
    }

    @Override
    public void inject(ConnectionsMapFragment connectionsTravelDetailsFragment) {
      injectConnectionsMapFragment(connectionsTravelDetailsFragment);
    }

    private ConnectionsMapFragment injectConnectionsMapFragment(
        ConnectionsMapFragment instance) {
      ConnectionsMapFragment_MembersInjector.injectConnectionsTravelDetailsModel(instance, connectionsTravelDetailsModelProvider.get());
      // Analytics is not cached here: it is fetched from SjComponent on each injection, and a null
      // from getAnalytics fails the check instead of being stored.
      ConnectionsMapFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    /**
     * Builds a binding chosen by its integer id; id 0 is the only one this component creates.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ConnectionsMapComponentImpl connectionsMapComponentImpl;

      private final int id;

      SwitchingProvider(ConnectionsMapComponentImpl connectionsMapComponentImpl, int id) {
        this.connectionsMapComponentImpl = connectionsMapComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.connectionguide.to.details.ConnectionsTravelDetailsModel 
          // Takes five dependencies from SjComponent, each checked for null, in the order of the
          // constructor's parameters.
          return (T) new ConnectionsTravelDetailsModel(Preconditions.checkNotNullFromComponent(connectionsMapComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(connectionsMapComponentImpl.sjComponent.getDiscountsRepository()), Preconditions.checkNotNullFromComponent(connectionsMapComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(connectionsMapComponentImpl.sjComponent.getLegacyJourneyRepository()), Preconditions.checkNotNullFromComponent(connectionsMapComponentImpl.sjComponent.getFileProviderAccess()));

          // Any other id means the provider was created with a number this switch does not handle.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

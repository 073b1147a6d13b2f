/*
 * Wraps ConnectionsModule's provideConnectionsView as a Dagger factory. Each get() obtains a
 * ConnectionsViewHolder from its provider and asks the same stored module to turn it into the
 * ConnectionsView that is returned.
 */
package se.sj.android.intravelmode.mvp.connections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.intravelmode.ui.ConnectionsViewHolder;

public final class ConnectionsModule_ProvideConnectionsViewFactory implements Factory<ConnectionsView> {
  private final ConnectionsModule module;

  private final Provider<ConnectionsViewHolder> connectionsViewHolderProvider;

  public ConnectionsModule_ProvideConnectionsViewFactory(ConnectionsModule module, Provider<ConnectionsViewHolder> connectionsViewHolderProvider) {
    this.module = module;
    this.connectionsViewHolderProvider = connectionsViewHolderProvider;
  }

  @Override
  public ConnectionsView get() {
    return provideConnectionsView(module, connectionsViewHolderProvider.get());
  }

  public static ConnectionsModule_ProvideConnectionsViewFactory create(ConnectionsModule module, Provider<ConnectionsViewHolder> connectionsViewHolderProvider) {
    return new ConnectionsModule_ProvideConnectionsViewFactory(module, connectionsViewHolderProvider);
  }

  public static ConnectionsView provideConnectionsView(ConnectionsModule instance, ConnectionsViewHolder connectionsViewHolder) {
    // A null result from the module is rejected by checkNotNullFromProvides with an exception
    // instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionsView(connectionsViewHolder));
  }
}

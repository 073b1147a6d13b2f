/*
 * Turns ConnectionsModule's provideConnectionsParamter method into a Dagger factory. get() pulls a
 * ConnectionsJourneyListParameter from the provider, hands it to the module and returns whatever
 * the module returns. The module instance is held for the factory's lifetime, so every call goes
 * through the same module object.
 */
package se.sj.android.intravelmode.mvp.connections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListParameter;

public final class ConnectionsModule_ProvideConnectionsParamterFactory implements Factory<ConnectionsJourneyListParameter> {
  private final ConnectionsModule module;

  private final Provider<ConnectionsJourneyListParameter> connectionsJourneyListParameterProvider;

  public ConnectionsModule_ProvideConnectionsParamterFactory(ConnectionsModule module, Provider<ConnectionsJourneyListParameter> connectionsJourneyListParameterProvider) {
    this.module = module;
    this.connectionsJourneyListParameterProvider = connectionsJourneyListParameterProvider;
  }

  @Override
  public ConnectionsJourneyListParameter get() {
    return provideConnectionsParamter(module, connectionsJourneyListParameterProvider.get());
  }

  public static ConnectionsModule_ProvideConnectionsParamterFactory create(ConnectionsModule module, Provider<ConnectionsJourneyListParameter> connectionsJourneyListParameterProvider) {
    return new ConnectionsModule_ProvideConnectionsParamterFactory(module, connectionsJourneyListParameterProvider);
  }

  public static ConnectionsJourneyListParameter provideConnectionsParamter(ConnectionsModule instance, ConnectionsJourneyListParameter connectionsJourneyListParameter) {
    // checkNotNullFromProvides throws if the module method returns null, so consumers of this
    // binding never receive null from it.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionsParamter(connectionsJourneyListParameter));
  }
}

/*
 * Sets the presenter field of an existing ConnectionsViewHolder. injectMembers() fetches a
 * ConnectionsPresenter from the stored provider and assigns it through injectPresenter().
 */
package se.sj.android.intravelmode.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.sj.android.intravelmode.mvp.connections.ConnectionsPresenter;

public final class ConnectionsViewHolder_MembersInjector implements MembersInjector<ConnectionsViewHolder> {
  private final Provider<ConnectionsPresenter> presenterProvider;

  public ConnectionsViewHolder_MembersInjector(Provider<ConnectionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ConnectionsViewHolder> create(Provider<ConnectionsPresenter> presenterProvider) {
    return new ConnectionsViewHolder_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ConnectionsViewHolder instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ConnectionsViewHolder instance, ConnectionsPresenter presenter) {
    // This writes the field directly, so the holder's presenter field must stay non-private and
    // visible in this package. Calling it again replaces the earlier presenter.
    instance.presenter = presenter;
  }
}

/*
 * Adapts DownloadTicketViewModel_Factory to the DownloadTicketViewModel.Factory interface;
 * create() forwards to the delegate's get().
 */
package se.sj.android.ticket.download_ticket.download_screen;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadTicketViewModel_Factory_Impl implements DownloadTicketViewModel.Factory {
  private final DownloadTicketViewModel_Factory delegateFactory;

  DownloadTicketViewModel_Factory_Impl(DownloadTicketViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DownloadTicketViewModel create() {
    return delegateFactory.get();
  }

  // Wraps one adapter in an InstanceFactory, so each lookup through the returned provider gets
  // that same adapter object.
  public static Provider<DownloadTicketViewModel.Factory> create(
      DownloadTicketViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DownloadTicketViewModel_Factory_Impl(delegateFactory));
  }
}

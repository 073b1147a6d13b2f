/*
 * Implements the DownloadTicketResultViewModel.Factory interface by forwarding each
 * create(ticketId) call to DownloadTicketResultViewModel_Factory.get, which builds a new view
 * model for that id.
 */
package se.sj.android.ticket.download_ticket.result_screen;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadTicketResultViewModel_Factory_Impl implements DownloadTicketResultViewModel.Factory {
  private final DownloadTicketResultViewModel_Factory delegateFactory;

  DownloadTicketResultViewModel_Factory_Impl(
      DownloadTicketResultViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DownloadTicketResultViewModel create(String ticketId) {
    return delegateFactory.get(ticketId);
  }

  // Returns an InstanceFactory holding one adapter, so every lookup yields the same factory
  // object.
  public static Provider<DownloadTicketResultViewModel.Factory> create(
      DownloadTicketResultViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new DownloadTicketResultViewModel_Factory_Impl(delegateFactory));
  }
}

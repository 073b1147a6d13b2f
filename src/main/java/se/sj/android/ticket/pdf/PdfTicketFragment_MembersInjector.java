/*
 * Sets the presenter field of a PdfTicketFragment, either through an instance holding a presenter
 * provider or directly through the static injectPresenter, which DaggerPdfTicketComponent calls
 * with its cached presenter.
 */
package se.sj.android.ticket.pdf;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PdfTicketFragment_MembersInjector implements MembersInjector<PdfTicketFragment> {
  private final Provider<PdfTicketPresenter> presenterProvider;

  public PdfTicketFragment_MembersInjector(Provider<PdfTicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PdfTicketFragment> create(
      Provider<PdfTicketPresenter> presenterProvider) {
    return new PdfTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PdfTicketFragment instance) {
    // Calls get() on every injection. Whether each fragment gets a new presenter depends on the
    // provider passed to the constructor.
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ticket.pdf.PdfTicketFragment.presenter")
  public static void injectPresenter(PdfTicketFragment instance, PdfTicketPresenter presenter) {
    // Plain field write, so the presenter field must be visible within this package.
    instance.presenter = presenter;
  }
}

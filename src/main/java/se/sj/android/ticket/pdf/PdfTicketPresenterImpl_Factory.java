/*
 * Creates a PdfTicketPresenterImpl around a PdfTicketModel. get() asks the model provider on every
 * call and builds a new presenter, while newInstance takes the model directly.
 */
package se.sj.android.ticket.pdf;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfTicketPresenterImpl_Factory implements Factory<PdfTicketPresenterImpl> {
  private final Provider<PdfTicketModel> modelProvider;

  public PdfTicketPresenterImpl_Factory(Provider<PdfTicketModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public PdfTicketPresenterImpl get() {
    return newInstance(modelProvider.get());
  }

  public static PdfTicketPresenterImpl_Factory create(Provider<PdfTicketModel> modelProvider) {
    return new PdfTicketPresenterImpl_Factory(modelProvider);
  }

  public static PdfTicketPresenterImpl newInstance(PdfTicketModel model) {
    return new PdfTicketPresenterImpl(model);
  }
}

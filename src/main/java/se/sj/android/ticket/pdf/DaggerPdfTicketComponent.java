/*
 * Builds the object graph for the PDF ticket screen. A Builder collects the required SjComponent,
 * and build() hands it to PdfTicketComponentImpl, whose initialize step wires lazy providers.
 * inject(fragment) then assigns a presenter to the fragment's presenter field. The presenter is
 * built from the model, and the model from the SjComponent's order repository, both through one
 * SwitchingProvider class keyed by an integer id. Both providers are wrapped in DoubleCheck, so
 * one component instance creates its model and its presenter at most once each and reuses them for
 * every injection.
 */
package se.sj.android.ticket.pdf;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;

public final class DaggerPdfTicketComponent {

  private DaggerPdfTicketComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {

    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      // A null argument is rejected here with a NullPointerException, before build() is ever
      // reached.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public PdfTicketComponent build() {
      // Throws IllegalStateException if sjComponent(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new PdfTicketComponentImpl(sjComponent);
    }
  }

  private static final class PdfTicketComponentImpl implements PdfTicketComponent {

    private final SjComponent sjComponent;

    /**
     * Self reference handed to each SwitchingProvider so that it can read this component's fields
     * when get() runs.
     */
    private final PdfTicketComponentImpl pdfTicketComponentImpl = this;

    private Provider<PdfTicketModelImpl> pdfTicketModelImplProvider;

    private Provider<PdfTicketModel> providesPdfTicketModel$sj_releaseProvider;

    private Provider<PdfTicketPresenterImpl> pdfTicketPresenterImplProvider;

    private Provider<PdfTicketPresenter> providesPdfTicketPresenter$sj_releaseProvider;

    private PdfTicketComponentImpl(SjComponent sjComponent) {

      this.sjComponent = sjComponent;
      initialize(sjComponent);

    }

    private void initialize(final SjComponent sjComponent) {
      // The order of these assignments does not matter: SwitchingProvider reads the model field
      // only inside get(), which runs only after initialize has finished and inject is called.
      this.pdfTicketModelImplProvider = new SwitchingProvider<>(pdfTicketComponentImpl, 1);
      // DoubleCheck memoizes the first result. The raw cast lets the Provider<PdfTicketModelImpl>
      // serve as a Provider<PdfTicketModel>.
      this.providesPdfTicketModel$sj_releaseProvider = DoubleCheck.provider((Provider) pdfTicketModelImplProvider);
      this.pdfTicketPresenterImplProvider = new SwitchingProvider<>(pdfTicketComponentImpl, 0);
      this.providesPdfTicketPresenter$sj_releaseProvider = DoubleCheck.provider((Provider) pdfTicketPresenterImplProvider);
    }

    @Override
    public void inject(PdfTicketFragment fragment) {
      injectPdfTicketFragment(fragment);
    }

    private PdfTicketFragment injectPdfTicketFragment(PdfTicketFragment instance) {
      // Reads the memoized provider, so two fragments injected by the same component receive the
      // same presenter instance.
      PdfTicketFragment_MembersInjector.injectPresenter(instance, providesPdfTicketPresenter$sj_releaseProvider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {

      private final PdfTicketComponentImpl pdfTicketComponentImpl;

      private final int id;

      SwitchingProvider(PdfTicketComponentImpl pdfTicketComponentImpl, int id) {
        this.pdfTicketComponentImpl = pdfTicketComponentImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Id 0 builds the presenter and id 1 builds the model; any other id throws AssertionError.
        switch (id) {
          case 0: // se.sj.android.ticket.pdf.PdfTicketPresenterImpl 
          return (T) new PdfTicketPresenterImpl(pdfTicketComponentImpl.providesPdfTicketModel$sj_releaseProvider.get());

          case 1: // se.sj.android.ticket.pdf.PdfTicketModelImpl 
          // checkNotNullFromComponent throws NullPointerException if SjComponent returns a null
          // order repository.
          return (T) new PdfTicketModelImpl(Preconditions.checkNotNullFromComponent(pdfTicketComponentImpl.sjComponent.getOrderRepository()));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}

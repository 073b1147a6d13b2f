/*
 * Builds the book fragment's object graph from a parent SjComponent and injects a BookFragment.
 * The builder must receive the SjComponent before build(). The component then holds a model
 * provider and a presenter provider, each wrapped in DoubleCheck so every get() returns the same
 * instance for the life of this component. One SwitchingProvider class serves both bindings by
 * integer id, while the fragment's other fields are read from the SjComponent at each injection.
 */
package se.sj.android.purchase.journey.book;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;

public final class DaggerBookComponent {
  private DaggerBookComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder sjComponent(SjComponent sjComponent) {
      // A null argument throws here; never calling this method is caught instead by build().
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public BookComponent build() {
      // Throws IllegalStateException when sjComponent() was never called.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new BookComponentImpl(sjComponent);
    }
  }

  private static final class BookComponentImpl implements BookComponent {
    private final SjComponent sjComponent;

    /**
     * Self-reference given to each SwitchingProvider so it can reach sibling providers and the
     * SjComponent.
     */
    private final BookComponentImpl bookComponentImpl = this;

    private Provider<BookModelImpl> bookModelImplProvider;

    private Provider<BookPresenterImpl> bookPresenterImplProvider;

    private BookComponentImpl(SjComponent sjComponentParam) {
      this.sjComponent = sjComponentParam;
      initialize(sjComponentParam);
    }

    private void initialize(final SjComponent sjComponentParam) {
      // Assignment order does not matter: the presenter provider reads bookModelImplProvider only
      // when get() runs, after initialize() has returned.
      this.bookModelImplProvider = DoubleCheck.provider(new SwitchingProvider<BookModelImpl>(bookComponentImpl, 1));
      this.bookPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<BookPresenterImpl>(bookComponentImpl, 0));
    }

    @Override
    public void inject(BookFragment fragment) {
      injectBookFragment(fragment);
    }

    private BookFragment injectBookFragment(BookFragment instance) {
      // The presenter is cached, so repeated injections through one component share one presenter
      // and one model.
      BookFragment_MembersInjector.injectPresenter(instance, bookPresenterImplProvider.get());
      // checkNotNullFromComponent throws NullPointerException if the parent returns null for any
      // of these.
      BookFragment_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager()));
      BookFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      BookFragment_MembersInjector.injectEnvironment(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCurrentEnvironment()));
      BookFragment_MembersInjector.injectTermsData(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTermsData()));
      BookFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      BookFragment_MembersInjector.injectObjectCache(instance, Preconditions.checkNotNullFromComponent(sjComponent.getObjectCache()));
      BookFragment_MembersInjector.injectDiscountRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getDiscountsRepository()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final BookComponentImpl bookComponentImpl;

      /**
       * 0 selects the presenter and 1 the model.
       */
      private final int id;

      SwitchingProvider(BookComponentImpl bookComponentImpl, int id) {
        this.bookComponentImpl = bookComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.purchase.journey.book.BookPresenterImpl 
          // Going through the cached model provider keeps the presenter on the same model instance
          // as every other user of this component.
          return (T) new BookPresenterImpl(bookComponentImpl.bookModelImplProvider.get());

          case 1: // se.sj.android.purchase.journey.book.BookModelImpl 
          return (T) new BookModelImpl(Preconditions.checkNotNullFromComponent(bookComponentImpl.sjComponent.getPaymentApiService()), Preconditions.checkNotNullFromComponent(bookComponentImpl.sjComponent.getOrdersApiService()), Preconditions.checkNotNullFromComponent(bookComponentImpl.sjComponent.getServletsApiService()), Preconditions.checkNotNullFromComponent(bookComponentImpl.sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(bookComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(bookComponentImpl.sjComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(bookComponentImpl.sjComponent.getBarcodesRepository()));

          // initialize() creates providers only with ids 0 and 1, so this is reached only through
          // some other id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

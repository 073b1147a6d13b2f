/*
 * Wires up an address-search screen. A builder collects the parameter, context, hosting Fragment
 * and SjComponent, and build creates a component around a fresh SearchAddressModule. Injecting a
 * SearchAddressFragment sets its presenter and location manager. The presenter chain runs through
 * module methods: an address model built from the parameter and an address repository is turned by
 * the module into a SearchAddressModel, which feeds a SearchAddressPresenterImpl that the module
 * turns into a SearchAddressPresenter. All four bindings are cached per component, so repeated
 * injections share one presenter, model and location manager.
 */
package se.sj.android.connectionguide.to.search;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.util.NewFragmentScopedLocationManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSearchAddressComponent {
  private DaggerSearchAddressComponent() {
  }

  public static SearchAddressComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements SearchAddressComponent.Builder {
    private SearchAddressParameter parameter;

    private Context context;

    private Fragment fragment;

    private SjComponent sjComponent;

    @Override
    public Builder parameter(SearchAddressParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public SearchAddressComponent build() {
      Preconditions.checkBuilderRequirement(parameter, SearchAddressParameter.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      // All four setters must have run; a missing value makes build throw, naming its type. Each
      // component gets its own new module instance.
      return new SearchAddressComponentImpl(new SearchAddressModule(), sjComponent, parameter, context, fragment);
    }
  }

  private static final class SearchAddressComponentImpl implements SearchAddressComponent {
    private final SearchAddressModule searchAddressModule;

    private final SearchAddressParameter parameter;

    private final SjComponent sjComponent;

    private final Fragment fragment;

    private final SearchAddressComponentImpl searchAddressComponentImpl = this;

    private Provider<SearchAddressPresenter> provideSearchAddressPresenter$sj_releaseProvider;

    private Provider<SearchAddressModel> provideSearchAddressPriceModel$sj_releaseProvider;

    private Provider<SearchAddressModelImpl> searchAddressModelImplProvider;

    private Provider<NewFragmentScopedLocationManager> newFragmentScopedLocationManagerProvider;

    private SearchAddressComponentImpl(SearchAddressModule searchAddressModuleParam,
        SjComponent sjComponentParam, SearchAddressParameter parameterParam, Context contextParam,
        Fragment fragmentParam) {
      this.searchAddressModule = searchAddressModuleParam;
      this.parameter = parameterParam;
      this.sjComponent = sjComponentParam;
      this.fragment = fragmentParam;
      initialize(searchAddressModuleParam, sjComponentParam, parameterParam, contextParam, fragmentParam);

    }

    /**
     * Creates a new presenter on every call, but it is only reached through the cached provider
     * with id 0, so it runs once per component. The model comes from the cached id-1 provider, so
     * the presenter and the model binding share one instance.
     */
    private SearchAddressPresenterImpl searchAddressPresenterImpl() {
      return new SearchAddressPresenterImpl(parameter, Preconditions.checkNotNullFromComponent(sjComponent.getGoogleGeocodingService()), Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()), provideSearchAddressPriceModel$sj_releaseProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SearchAddressModule searchAddressModuleParam,
        final SjComponent sjComponentParam, final SearchAddressParameter parameterParam,
        final Context contextParam, final Fragment fragmentParam) {
      // The order of these assignments does not affect construction: each SwitchingProvider reads
      // its sibling fields only when get is called, and by then all four are set.
      this.searchAddressModelImplProvider = DoubleCheck.provider(new SwitchingProvider<SearchAddressModelImpl>(searchAddressComponentImpl, 2));
      this.provideSearchAddressPriceModel$sj_releaseProvider = DoubleCheck.provider(new SwitchingProvider<SearchAddressModel>(searchAddressComponentImpl, 1));
      this.provideSearchAddressPresenter$sj_releaseProvider = DoubleCheck.provider(new SwitchingProvider<SearchAddressPresenter>(searchAddressComponentImpl, 0));
      this.newFragmentScopedLocationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NewFragmentScopedLocationManager>(searchAddressComponentImpl, 3));
    }

    @Override
    public void inject(SearchAddressFragment searchAddressFragment) {
      injectSearchAddressFragment(searchAddressFragment);
    }

    private SearchAddressFragment injectSearchAddressFragment(SearchAddressFragment instance) {
      // The presenter is resolved first, which builds the model and the model implementation on
      // first use; the location manager does not depend on them.
      SearchAddressFragment_MembersInjector.injectPresenter(instance, provideSearchAddressPresenter$sj_releaseProvider.get());
      SearchAddressFragment_MembersInjector.injectLocationManager(instance, newFragmentScopedLocationManagerProvider.get());
      return instance;
    }

    /**
     * Maps an id to one binding: 0 is the presenter, 1 the model, 2 the model implementation and 3
     * the location manager.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SearchAddressComponentImpl searchAddressComponentImpl;

      private final int id;

      SwitchingProvider(SearchAddressComponentImpl searchAddressComponentImpl, int id) {
        this.searchAddressComponentImpl = searchAddressComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // se.sj.android.connectionguide.to.search.SearchAddressPresenter 
          // Passes the concrete presenter to the module, which decides which
          // SearchAddressPresenter the fragment receives; the factory method rejects a null
          // return.
          return (T) SearchAddressModule_ProvideSearchAddressPresenter$sj_releaseFactory.provideSearchAddressPresenter$sj_release(searchAddressComponentImpl.searchAddressModule, searchAddressComponentImpl.searchAddressPresenterImpl());

          case 1: // se.sj.android.connectionguide.to.search.SearchAddressModel 
          // Reads the cached implementation from id 2, so the model handed to the presenter is one
          // object per component.
          return (T) SearchAddressModule_ProvideSearchAddressPriceModel$sj_releaseFactory.provideSearchAddressPriceModel$sj_release(searchAddressComponentImpl.searchAddressModule, searchAddressComponentImpl.searchAddressModelImplProvider.get());

          case 2: // se.sj.android.connectionguide.to.search.SearchAddressModelImpl 
          // Uses the screen parameter and the address repository from SjComponent; a null
          // repository fails the check.
          return (T) new SearchAddressModelImpl(searchAddressComponentImpl.parameter, Preconditions.checkNotNullFromComponent(searchAddressComponentImpl.sjComponent.getAddressRepository()));

          case 3: // se.sj.android.util.NewFragmentScopedLocationManager 
          // Built on the Fragment given to the builder.
          return (T) new NewFragmentScopedLocationManager(searchAddressComponentImpl.fragment);

          // Reached only if a provider is created with an id outside 0 to 3.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}

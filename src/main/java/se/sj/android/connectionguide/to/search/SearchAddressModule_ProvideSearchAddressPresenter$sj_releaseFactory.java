/*
 * Turns a concrete SearchAddressPresenterImpl into the SearchAddressPresenter type by delegating
 * to the module's provide method. The same static method serves both the provider-based get and
 * components that resolve the implementation themselves.
 */
package se.sj.android.connectionguide.to.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SearchAddressModule_ProvideSearchAddressPresenter$sj_releaseFactory implements Factory<SearchAddressPresenter> {
  private final SearchAddressModule module;

  private final Provider<SearchAddressPresenterImpl> presenterProvider;

  public SearchAddressModule_ProvideSearchAddressPresenter$sj_releaseFactory(
      SearchAddressModule module, Provider<SearchAddressPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  // Requests a presenter implementation on each call; whether it is reused depends on the provider
  // passed in.
  @Override
  public SearchAddressPresenter get() {
    return provideSearchAddressPresenter$sj_release(module, presenterProvider.get());
  }

  public static SearchAddressModule_ProvideSearchAddressPresenter$sj_releaseFactory create(
      SearchAddressModule module, Provider<SearchAddressPresenterImpl> presenterProvider) {
    return new SearchAddressModule_ProvideSearchAddressPresenter$sj_releaseFactory(module, presenterProvider);
  }

  // The module's result must not be null; a null return throws rather than reaching the fragment.
  public static SearchAddressPresenter provideSearchAddressPresenter$sj_release(
      SearchAddressModule instance, SearchAddressPresenterImpl presenter) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchAddressPresenter$sj_release(presenter));
  }
}

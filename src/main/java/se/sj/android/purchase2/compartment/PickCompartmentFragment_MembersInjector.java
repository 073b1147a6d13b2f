/*
 * Fills the parameter, presenter and flavor fields of a PickCompartmentFragment. injectMembers
 * reads one value from each of three providers per call and assigns them in that order. The static
 * setters let a component assign values it resolved itself, which is how the pick-compartment
 * component injects the fragment.
 */
package se.sj.android.purchase2.compartment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.core.ProductFlavor;

public final class PickCompartmentFragment_MembersInjector implements MembersInjector<PickCompartmentFragment> {
  private final Provider<PickCompartmentParameter> parameterProvider;

  private final Provider<PickCompartmentPresenter> presenterProvider;

  private final Provider<ProductFlavor> flavorProvider;

  public PickCompartmentFragment_MembersInjector(
      Provider<PickCompartmentParameter> parameterProvider,
      Provider<PickCompartmentPresenter> presenterProvider, Provider<ProductFlavor> flavorProvider) {
    this.parameterProvider = parameterProvider;
    this.presenterProvider = presenterProvider;
    this.flavorProvider = flavorProvider;
  }

  public static MembersInjector<PickCompartmentFragment> create(
      Provider<PickCompartmentParameter> parameterProvider,
      Provider<PickCompartmentPresenter> presenterProvider,
      Provider<ProductFlavor> flavorProvider) {
    return new PickCompartmentFragment_MembersInjector(parameterProvider, presenterProvider, flavorProvider);
  }

  @Override
  public void injectMembers(PickCompartmentFragment instance) {
    // Parameter is set first, then presenter, then flavor; a provider that throws leaves the later
    // fields unassigned.
    injectParameter(instance, parameterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectFlavor(instance, flavorProvider.get());
  }

  public static void injectParameter(PickCompartmentFragment instance,
      PickCompartmentParameter parameter) {
    instance.parameter = parameter;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.compartment.PickCompartmentFragment.presenter")
  public static void injectPresenter(PickCompartmentFragment instance,
      PickCompartmentPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.purchase2.compartment.PickCompartmentFragment.flavor")
  public static void injectFlavor(PickCompartmentFragment instance, ProductFlavor flavor) {
    instance.flavor = flavor;
  }
}

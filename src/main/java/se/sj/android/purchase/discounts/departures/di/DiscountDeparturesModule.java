/*
 * Binds the two departures-screen interfaces to their implementations, so a request for
 * DiscountDeparturesModel or DiscountDeparturesPresenter is met by DiscountDeparturesModelImpl or
 * DiscountDeparturesPresenterImpl.
 */
package se.sj.android.purchase.discounts.departures.di;

import dagger.Binds;
import dagger.Module;

import se.sj.android.purchase.discounts.departures.mvp.DiscountDeparturesModel;
import se.sj.android.purchase.discounts.departures.mvp.DiscountDeparturesModelImpl;
import se.sj.android.purchase.discounts.departures.mvp.DiscountDeparturesPresenter;
import se.sj.android.purchase.discounts.departures.mvp.DiscountDeparturesPresenterImpl;

@Module
public abstract class DiscountDeparturesModule {
  /**
   * The method body is never run; only the types matter, and the parameter must be a subtype of
   * the return type.
   */
  @Binds
  abstract DiscountDeparturesModel provideDiscountDeparturesModel(
      DiscountDeparturesModelImpl departuresModel);

  @Binds
  abstract DiscountDeparturesPresenter provideDiscountDeparturesPresenter(
      DiscountDeparturesPresenterImpl departuresPresenter);
}

/*
 * Fragment-scoped Dagger component that draws its bindings from SjComponent and injects the fields
 * of a YearCardFragment.
 */
package se.sj.android.account;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@FragmentScope
@Component(dependencies = {SjComponent.class})
public interface YearCardComponent {
  void inject(YearCardFragment yearCardFragment);
}

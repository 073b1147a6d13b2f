/*
 * Activity-scoped Dagger component that takes everything it injects into PurchaseSplashFragment
 * from SjComponent.
 */
package se.sj.android.purchase.splash;

import com.melsanor.apputils.common.dagger.ActivityScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@ActivityScope
@Component(
    dependencies = {
        SjComponent.class
    })
public interface PurchaseSplashComponent {

  void inject(PurchaseSplashFragment fragment);
}

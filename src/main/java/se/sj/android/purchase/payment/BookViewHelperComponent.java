/*
 * Fragment-scoped component, depending only on SjComponent, that fills a BookViewHelperFragment's
 * fields through its single inject method.
 */
package se.sj.android.purchase.payment;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@FragmentScope
@Component(dependencies = SjComponent.class)
public interface BookViewHelperComponent {
    void inject(BookViewHelperFragment bookViewHelperFragment);
}

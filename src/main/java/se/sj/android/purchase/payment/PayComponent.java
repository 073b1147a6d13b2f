/*
 * Fragment-scoped component depending only on SjComponent; its inject method fills a PayFragment's
 * fields from SjComponent's objects.
 */
package se.sj.android.purchase.payment;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@FragmentScope
@Component(dependencies = SjComponent.class)
public interface PayComponent {
    void inject(PayFragment payFragment);
}

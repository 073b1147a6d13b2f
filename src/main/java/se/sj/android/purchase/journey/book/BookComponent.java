/*
 * Dagger component in fragment scope that takes bindings from SjComponent and BookModule and
 * injects them into a BookFragment.
 */
package se.sj.android.purchase.journey.book;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@FragmentScope
@Component(
        dependencies = SjComponent.class,
        modules = BookModule.class
)
public interface BookComponent
{
    void inject(BookFragment fragment);
}

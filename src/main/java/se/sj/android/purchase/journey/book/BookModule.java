/*
 * Binds BookModel to BookModelImpl and BookPresenter to BookPresenterImpl, each held as one
 * instance per fragment-scoped component.
 */
package se.sj.android.purchase.journey.book;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Binds;

@dagger.Module
public abstract class BookModule {

    @Binds
    @FragmentScope
    abstract BookModel provideBookModel(BookModelImpl model);

    @Binds
    @FragmentScope
    abstract BookPresenter provideBookPresenter(BookPresenterImpl presenter);
}

/*
 * Supplies fragment-scoped bindings for the add-ticket screen. These are the fragment given to the
 * constructor, that fragment's application context, and interface-to-implementation bindings for
 * the model and presenter.
 */
package se.sj.android.ticket.add;

import android.content.Context;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import se.sj.android.ui.BaseFragment;

@Module(includes = AddTicketModule.Declarations.class)
public class AddTicketModule {

    private final BaseFragment mFragment;

    public AddTicketModule(BaseFragment fragment) {
        mFragment = fragment;
    }

    @Provides
    @FragmentScope
    BaseFragment provideFragment() {
        return mFragment;
    }

    @Provides
    @FragmentScope
    Context provideContext() {
        // Returns the application context rather than the fragment's own. The fragment must be
        // attached when this is first called, since getContext returns null otherwise and this
        // line throws.
        return mFragment.getContext().getApplicationContext();
    }

    @Module
    public interface Declarations {

        @Binds
        @FragmentScope
        AddTicketModel provideAddTicketModel(AddTicketModelImpl model);

        @Binds
        @FragmentScope
        AddTicketPresenter provideAddTicketPresenter(AddTicketPresenterImpl model);
    }
}

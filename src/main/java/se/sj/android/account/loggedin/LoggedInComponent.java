/*
 * Fragment-scoped component built on SjComponent whose single method fills a LoggedInFragment's
 * injected fields.
 */
package se.sj.android.account.loggedin;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@FragmentScope
@Component(
    dependencies = {
        SjComponent.class
    }
)
public interface LoggedInComponent {
    void inject(LoggedInFragment target);
}

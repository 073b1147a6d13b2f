/*
 * Dagger module that hands the Context given at construction to the engineering-mode graph, scoped
 * to the fragment.
 */
package se.sj.android.engineering;

import android.content.Context;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Provides;

@dagger.Module
public class EngineeringModeModule {
    private final Context mContext;

    public EngineeringModeModule(Context context) {
        this.mContext = context;
    }

    @FragmentScope
    @Provides
    Context provideContext() {
        return mContext;
    }
}

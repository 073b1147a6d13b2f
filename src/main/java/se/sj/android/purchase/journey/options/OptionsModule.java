/*
 * Dagger module supplying the rule-warning pieces for OptionsComponent. The matcher is passed in
 * from outside through the constructor. The nested Declarations interface binds the model and
 * presenter interfaces to their implementations, scoped to the activity.
 */
package se.sj.android.purchase.journey.options;

import com.melsanor.apputils.common.dagger.ActivityScope;

import dagger.Binds;
import dagger.Provides;

@dagger.Module(includes = OptionsModule.Declarations.class)
public class OptionsModule {

    private final RuleWarningMatcher mRuleWarningMatcher;

    /**
     * The caller decides which matcher this component uses.
     */
    public OptionsModule(RuleWarningMatcher ruleWarningMatcher) {
        mRuleWarningMatcher = ruleWarningMatcher;
    }

    @Provides @ActivityScope
    public RuleWarningMatcher provideRuleWarningMatcher() {
        // Returns the instance passed to the constructor, so every injection within the component
        // sees the same matcher.
        return mRuleWarningMatcher;
    }

    @dagger.Module
    public interface Declarations {
        /**
         * Requests for RuleWarningModel receive RuleWarningModelImpl, created once per component.
         */
        @Binds @ActivityScope
        RuleWarningModel provideRemarksModel(RuleWarningModelImpl ruleWarningModel);

        @Binds @ActivityScope
        RuleWarningPresenter provideRuleWarningPresenter(RuleWarningPresenterImpl ruleWarningPresenter);
    }
}

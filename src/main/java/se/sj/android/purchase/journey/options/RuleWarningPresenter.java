/*
 * Presenter contract for rule warnings: choose the characteristics id, record a dismissal, report
 * the seen message ids and forward a manual warning to the model.
 */
package se.sj.android.purchase.journey.options;

import com.melsanor.apputils.common.mvp.Presenter;

import java.util.Set;

public interface RuleWarningPresenter extends Presenter<RuleWarningView> {

    void setCharacteristicsId(String characteristicsId);

    void onRuleDimissed(Warning warning);

    Set<Integer> getSeenWarningMessages();

    void setManualWarning(Warning warning);
}

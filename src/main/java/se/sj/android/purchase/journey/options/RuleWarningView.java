/*
 * View side of rule warnings: show one given warning, or hide the one shown.
 */
package se.sj.android.purchase.journey.options;

import com.melsanor.apputils.common.mvp.PresenterView;

public interface RuleWarningView extends PresenterView {

    void showWarning(Warning warning);

    void hideWarning();

}

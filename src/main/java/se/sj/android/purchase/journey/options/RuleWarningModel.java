/*
 * Model contract for rule warnings: a stream of warnings for one characteristics id, and a way to
 * push a single manual warning into that stream.
 */
package se.sj.android.purchase.journey.options;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.mvp.PresenterModel;

import io.reactivex.Observable;

public interface RuleWarningModel extends PresenterModel {

    Observable<ImmutableList<Warning>> getWarnings(String characteristicsId);

    void setManualWarning(Warning warning);

}

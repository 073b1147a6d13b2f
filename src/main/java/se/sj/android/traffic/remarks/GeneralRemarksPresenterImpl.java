/*
 * Supplies the list of general remarks for the shared remarks logic in BaseRemarksPresenter. When
 * a preferences flag is set, it emits a fixed pair of built-in remarks instead of querying the
 * model. Otherwise it hands back the model's general remarks stream. Injection passes the model to
 * the base class and keeps the preferences here.
 */
package se.sj.android.traffic.remarks;

import com.melsanor.apputils.common.collect.ImmutableList;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import se.sj.android.api.objects.Remark;
import se.sj.android.preferences.Preferences;

public class GeneralRemarksPresenterImpl extends BaseRemarksPresenter implements GeneralRemarksPresenter {
    /**
     * Only used to choose between the built-in remarks and the model's stream.
     */
    private final Preferences mPreferences;

    @Inject public GeneralRemarksPresenterImpl(RemarksModel remarksModel, Preferences preferences) {
        super(remarksModel);
        mPreferences = preferences;
    }

    @Override protected Observable<List<Remark>> createObservable() {
        // The flag is read each time an observable is created, not per emission, so a stream that
        // already exists keeps the source it started with.
        if (mPreferences.shouldSimulateGeneralRemarks()) {
            // Observable.just emits this two-item immutable list once and then completes. The
            // first remark carries a single ENGINEERING tag and the second sets no tags, so both
            // the tagged and untagged cases appear.
            return Observable.just(ImmutableList.of(
                    Remark.builder()
                            .header("Stormen Gorm går loss på tågtrafiken")
                            .richTextMain("Den 31 januari 2016 pågår det banarbeten mellan Kastrup och Köpenhamn." +
                                    "<div>Detta innebär att SJ Snabbtåg från Stockholm/Malmö endast går till Kastrup.</div><div>SJ Snabbtåg till Malmö/Stockholm kommer att avgå från Kastrup.</div><div><br /></div><div>Resenärer till och från Köpenhamn hänvisas till Metron som går mellan Kastrup och Köpenhamn. SJ-biljett är ej giltig på Metron.</div>" +
                                    "<div><br /></div><div>För återköp eller ombokning av din resa, använd länk: <a href=\\\"http://www.rail.example/andraresa\\\">Visa/Ändra resa</a><br /><div><br /></div><div>Har du frågor var vänlig kontakta vår <a href=\\\"http://www.rail.example/kontakt\\\">Kundservice.</a> </div></div>\"")
                            .tags(Collections.singletonList("ENGINEERING"))
                            .build(),
                    Remark.builder()
                            .header("Stormen Hilda roar sig med att välta otroligt många träd på spåren")
                            .richTextMain("Den 31 januari 2016 pågår det banarbeten mellan Kastrup och Köpenhamn." +
                                    "<div>Detta innebär att SJ Snabbtåg från Stockholm/Malmö endast går till Kastrup.</div><div>SJ Snabbtåg till Malmö/Stockholm kommer att avgå från Kastrup.</div><div><br /></div><div>Resenärer till och från Köpenhamn hänvisas till Metron som går mellan Kastrup och Köpenhamn. SJ-biljett är ej giltig på Metron.</div>" +
                                    "<div><br /></div><div>För återköp eller ombokning av din resa, använd länk: <a href=\\\"http://www.rail.example/andraresa\\\">Visa/Ändra resa</a><br /><div><br /></div><div>Har du frågor var vänlig kontakta vår <a href=\\\"http://www.rail.example/kontakt\\\">Kundservice.</a> </div></div>\"")
                            .build()
            ));
        }
        // Uses the model field inherited from the base class; RemarksModel decides what this
        // stream emits and when it ends.
        return model.getGeneralRemarks();
    }
}

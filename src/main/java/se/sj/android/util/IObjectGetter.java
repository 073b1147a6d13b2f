/*
 * Single-method callback that is handed one object of type TObject.
 */
package se.sj.android.util;

public interface IObjectGetter<TObject> {
    void onReady(TObject object);
}

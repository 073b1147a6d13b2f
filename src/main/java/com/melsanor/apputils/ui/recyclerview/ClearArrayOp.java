/*
 * Empties the state's data list, notifies a full data set change, and always returns true.
 */
package com.melsanor.apputils.ui.recyclerview;

public class ClearArrayOp<AdapterStateType extends ArrayAdapterState> extends AdapterState.Operation<AdapterStateType> {

    @Override
    public boolean apply(AdapterStateType state) {
        state.getData().clear();
        state.notifyDataSetChanged();
        return true;
    }
}

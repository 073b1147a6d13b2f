/*
 * Fixes the BaseFlow callback type to a plain ICallback of the output.
 */
package com.melsanor.apputils.flows;

import android.content.Context;

public abstract class Flow<Input, Output> extends BaseFlow<Input, Output, ICallback<Output>> {
    public Flow(Context context) {
        super(context);
    }
}

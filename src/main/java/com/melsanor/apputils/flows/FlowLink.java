/*
 * Link that runs a Flow on its input and passes the flow's outcome on to the chain.
 */
package com.melsanor.apputils.flows;

public abstract class FlowLink<Input, FlowInput, Output> extends Link<Input, Output> {
    private Flow<FlowInput, Output> mFlow;

    @SuppressWarnings("unchecked")
    public FlowInput getInput(Input input) {
        return (FlowInput) input;
    }

    @Override
    public void async(Input input, final ICallback<Output> callback) {
        final FlowInput flowInput = getInput(input);
        // The flow is created on the first async and kept so that cancel can reach it.
        if (mFlow == null) {
            mFlow = createFlow(flowInput);
        }
        // When createFlow returns null the step is skipped and succeeds with a null output.
        if (mFlow == null) {
            callback.onSuccess(null);
        } else {
            mFlow.start(flowInput, new ICallback<Output>() {
                @Override
                public void onSuccess(Output body) {
                    FlowLink.this.onSuccess(body);
                    callback.onSuccess(body);
                }

                @Override
                public void onError(Throwable t) {
                    // A handled error calls this callback's own onSuccess with null, so both the
                    // link hook and the chain see a null success.
                    if(handleError(t)) {
                        onSuccess(null);
                    } else {
                        FlowLink.this.onError(t);
                        callback.onError(t);
                    }
                }
            });
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (mFlow != null) {
            mFlow.cancel();
        }
    }

    protected void onSuccess(Output body) {
    }

    protected void onError(Throwable t) {
    }

    protected boolean handleError(Throwable error) {
        return false;
    }

    protected abstract Flow<FlowInput, Output> createFlow(FlowInput input);
}

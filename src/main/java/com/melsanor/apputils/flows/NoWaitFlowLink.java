package com.melsanor.apputils.flows;

/**
 * Non-blocking link.
 * Starts a flow but does not wait for it to complete. The input given to this link is returned.
 */
public abstract class NoWaitFlowLink<Input, FlowInput> extends Link<Input, Input> {
    protected Flow flow;

    @Override
    public void cancel() {
        super.cancel();
        if (flow != null) {
            flow.cancel();
        }
    }

    @Override
    public void async(Input input, ICallback<Input> callback) {
        // The callback succeeds right away with the unchanged input, whether the flow exists or
        // not. The started flow's result is never awaited.
        flow = createFlow(input);
        if (flow != null) {
            flow.start(getInput(input), null);
        }
        callback.onSuccess(input);
    }

    protected FlowInput getInput(Input input) {
        return (FlowInput) input;
    }

    protected abstract Flow<FlowInput, ?> createFlow(Input input);
}

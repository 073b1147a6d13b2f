/*
 * Keeps a fragment's transient state of type S in a field. The helper registered in the
 * constructor reads and sets this state through the getter and setter.
 */
package se.sj.android.ui;

import android.os.Parcelable;

/**
 * Base class for fragments to avoid repeating registerLifcycleListener call.
 */
public abstract class TransientStateBaseFragment<S extends Parcelable> extends BaseFragment implements ITransientStateFragment<S>
{
    protected S state;

    public TransientStateBaseFragment()
    {
        super();
        registerLifecycleListener(new TransientFragmentStateHelper<>(this));
    }

    @Override
    public S getTransientState()
    {
        return state;
    }

    @Override
    public void setTransientState(S transientState)
    {
        state = transientState;
    }

    /**
     * Does nothing by default; subclasses may override it.
     */
    @Override
    public void onTransientStateExpired()
    {
    }
}

/*
 * A fragment builder for BaseDialogFragment subclasses that records a dialog theme and a theme
 * argument. It applies the dialog theme through setStyle when the fragment is set up, and by
 * default targets a parent fragment with request code Integer.MIN_VALUE.
 */
package se.sj.android.ui;

import android.content.Context;

import com.melsanor.apputils.appcompat.util.FragmentBuilder;

import se.sj.android.util.Preconditions;

public abstract class DialogFragmentBuilder<B extends DialogFragmentBuilder<B, F>, F extends BaseDialogFragment>
        extends FragmentBuilder<B, F> {

    /**
     * 0 unless setDialogTheme was called; passed to setStyle in setup.
     */
    protected int dialogTheme;

    public DialogFragmentBuilder(Context context) {
        super(context);
        setTargetFragment(null, Integer.MIN_VALUE);
    }

    @SuppressWarnings("unchecked")
    public B setDialogTheme(int style) {
        dialogTheme = style;
        return (B) this;
    }

    public B setTheme(int theme) {
        // Stored in the fragment arguments under "theme", separate from dialogTheme.
        arguments.putInt("theme", theme);
        return (B) this;
    }

    @SuppressWarnings("UnusedReturnValue")
    public B setTargetParentFragment(int requestCode) {
        // Integer.MIN_VALUE is the code the constructor sets, so it is refused here and a caller's
        // code always differs from it.
        Preconditions.checkArgument(requestCode != Integer.MIN_VALUE);
        return setTargetFragment(null, requestCode);
    }

    @Override
    protected void setup(F fragment) {
        super.setup(fragment);
        // Style 0 is DialogFragment.STYLE_NORMAL.
        fragment.setStyle(0, dialogTheme);
    }
}

/*
 * Wraps a single boolean, exposed as isHighlighted, that is the whole of its equality, hash and
 * text form.
 */
package se.sj.android.intravelmode.models;

final class AutoValue_ShowTicketsAction extends ShowTicketsAction {

    private final boolean highlighted;

    AutoValue_ShowTicketsAction(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public boolean isHighlighted() {
        return highlighted;
    }

    @Override
    public String toString() {
        return "ShowTicketsAction{"
            + "highlighted=" + highlighted
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ShowTicketsAction) {
            ShowTicketsAction that = (ShowTicketsAction) o;
            return this.highlighted == that.isHighlighted();
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // Worked example: 1 × 1000003 = 1000003. XOR 1231 gives 1001100 when highlighted is true,
        // and XOR 1237 gives 1001110 when it is false.
        h$ ^= highlighted ? 1231 : 1237;
        return h$;
    }

}

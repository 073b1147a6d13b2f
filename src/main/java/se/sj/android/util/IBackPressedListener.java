package se.sj.android.util;

/**
 * Interface definition for a callbacks to be invoked when the back button is pressed
 */
public interface IBackPressedListener {
    /**
     * Callback for back press events
     *
     * @return true if the back press was consumed, false to pass the event on to any following listeners
     */
    public boolean onBackPressed();
}

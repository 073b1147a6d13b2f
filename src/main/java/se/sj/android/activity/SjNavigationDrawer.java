package se.sj.android.activity;

import se.sj.android.app.main.MainActivity;

/**
 * The launcher's name for the main activity; it adds no behaviour to MainActivity.
 */
public class SjNavigationDrawer extends MainActivity {}

package se.sj.android.activity;

import se.sj.android.navigation.MainActivity;

/**
 * Exists only as another class name for the main navigation activity; it adds no behaviour.
 */
public abstract class SjNavigationDrawer extends MainActivity {}

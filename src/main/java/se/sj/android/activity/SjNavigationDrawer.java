package se.sj.android.activity;

import se.sj.android.app.main.MainActivity;

/**
 * Exists only as another class name for MainActivity; it adds no behaviour.
 */
public class SjNavigationDrawer extends MainActivity {}

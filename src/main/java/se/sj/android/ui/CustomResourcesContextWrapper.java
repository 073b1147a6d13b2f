/*
 * Makes a Context that behaves like its base in every respect except getResources, which returns
 * the Resources object given to the constructor.
 */
package se.sj.android.ui;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

class CustomResourcesContextWrapper extends ContextWrapper {

	private final Resources mResources;

	public CustomResourcesContextWrapper(Context base, Resources resources) {
		super(base);
		this.mResources = resources;
	}

	@Override
	public Resources getResources() {
		return mResources;
	}
}

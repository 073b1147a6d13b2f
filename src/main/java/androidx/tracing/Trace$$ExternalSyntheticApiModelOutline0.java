/*
 * Static helpers that wrap single platform calls: they build a ResourcesLoader or a
 * DelegateLastClassLoader, read a ClassValue cache, and forward styleable attribute data to a
 * ViewPager2. They keep no state and need no call order.
 */
package androidx.tracing;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;


public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static android.content.res.loader.ResourcesLoader m() {
        return new android.content.res.loader.ResourcesLoader();
    }

    public static dalvik.system.DelegateLastClassLoader m(String dexPath, ClassLoader parent) {
        return new dalvik.system.DelegateLastClassLoader(dexPath, parent);
    }

    public static Object m(ClassValue<?> cache, Class type) {
        // On the first lookup for a type, ClassValue computes the value and caches it, so later
        // calls return the same object.
        return cache.get(type);
    }

    public static void m_2() {
    }

    public static void m(ViewPager2 viewPager2, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        // Forwards all arguments unchanged to the View method inherited by ViewPager2.
        viewPager2.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    public static void m$1() {
    }
}

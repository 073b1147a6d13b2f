package se.sj.android.api.converters;

import android.support.v4.util.ArrayMap;

import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Instance creator specifying that all instances of Map should be created as ArrayMap.
 */
public class MapInstanceCreator implements InstanceCreator<Map> {

    @SuppressWarnings("rawtypes, unchecked")
    @Override
    public Map createInstance(Type type) {
        // Every Map Gson creates through this creator is an ArrayMap, whatever Map type was asked
        // for.
        return new ArrayMap();
    }

}

/*
 * Serializes cache values as JSON with Moshi, picking the JSON adapter from the Type passed in.
 */
package com.melsanor.apputils.appcompat.util.cache;

import android.content.Context;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

import okio.BufferedSink;
import okio.Okio;

public class MoshiObjectCacheAdapter extends SimpleObjectCacheAdapter {

  protected final Moshi moshi;

  public MoshiObjectCacheAdapter(Context context, Moshi moshi) {
    super(context);
    this.moshi = moshi;
  }

  @Override
  public void serializeObject(OutputStream outputStream, Object object, Type typeOfObject) throws IOException {
    BufferedSink sink = Okio.buffer(Okio.sink(outputStream));
    getAdapter(typeOfObject).toJson(sink, object);
    // Closing the sink flushes the JSON and also closes the given stream; in the file write path
    // that chain ends at a NonClosableOutputStream, so the file stays open.
    sink.close();
  }

  @Override
  public Object deserializeObject(InputStream inputStream, Type typeOfObject) throws IOException {
    // The source is not closed here; the caller owns the stream.
    return getAdapter(typeOfObject).fromJson(Okio.buffer(Okio.source(inputStream)));
  }

  protected JsonAdapter<Object> getAdapter(Type typeOfObject) {
    return moshi.adapter(typeOfObject);
  }
}

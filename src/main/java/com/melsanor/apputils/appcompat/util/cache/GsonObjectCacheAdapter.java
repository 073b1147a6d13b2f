package com.melsanor.apputils.appcompat.util.cache;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * Stores the cached objects as JSON written and read by Gson.
 */
public class GsonObjectCacheAdapter extends SimpleObjectCacheAdapter {

  protected final Gson gson;

  public GsonObjectCacheAdapter(Context context, Gson gson) {
    super(context);
    this.gson = gson;
  }

  /**
   * Closing the writer also closes the given stream. The cache passes a NonClosableOutputStream so
   * that this close does not end the atomic write.
   */
  @Override
  public void serializeObject(OutputStream outputStream, Object object, Type typeOfObject) throws IOException {
    Writer writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
    gson.toJson(object, typeOfObject, writer);
    writer.close();
  }

  @Override
  public Object deserializeObject(InputStream inputStream, Type typeOfObject) throws IOException {
    return gson.fromJson(new InputStreamReader(inputStream, StandardCharsets.UTF_8), typeOfObject);
  }
}

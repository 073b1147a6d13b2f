/*
 * Writes a cache file as a header of system and app versions, then the expiry and the value's
 * runtime class name, followed by the adapter-serialized payload, in the order CacheObjectReader
 * reads them.
 */
package com.melsanor.apputils.appcompat.util.cache;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;

class CacheObjectWriter {

  private final ObjectCacheAdapter mAdapter;

  public CacheObjectWriter(ObjectCacheAdapter adapter) {
    mAdapter = adapter;
  }

  public void write(
      OutputStream outputStream, String uuid, CacheObject object, Type typeOfObject)
      throws IOException {

    final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
    final DataOutputStream dataOutputStream = new DataOutputStream(bufferedOutputStream);

    writeHeader(dataOutputStream);
    writeObjectMeta(dataOutputStream, object);
    // Flushing sends the header through the shared buffer to the target stream before the adapter
    // starts writing.
    dataOutputStream.flush();

    mAdapter.serializeObject(bufferedOutputStream, object.object, typeOfObject);
    bufferedOutputStream.flush();
  }

  private void writeHeader(DataOutputStream outputStream) throws IOException {
    outputStream.writeUTF(mAdapter.getSystemVersion());
    outputStream.writeInt(mAdapter.getAppVersion());
  }

  private void writeObjectMeta(DataOutputStream dataOutputStream, CacheObject object) throws IOException {
    dataOutputStream.writeLong(object.expiration);
    // Stored so a reader given no Type can load the class by name.
    dataOutputStream.writeUTF(object.object.getClass().getName());
  }
}

/*
 * An output stream wrapper whose close() does nothing, so wrappers can close without closing the
 * underlying stream.
 */
package com.melsanor.apputils.appcompat.util.cache;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class NonClosableOutputStream extends FilterOutputStream {

  public NonClosableOutputStream(OutputStream out) {
    super(out);
  }

  @Override
  public void close() throws IOException {
  }
}

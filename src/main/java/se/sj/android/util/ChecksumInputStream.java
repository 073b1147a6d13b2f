/*
 * Input stream wrapper that updates a CRC32 checksum with every byte read through it.
 */
package se.sj.android.util;

import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;

public class ChecksumInputStream extends CheckedInputStream {
    public ChecksumInputStream(InputStream wrapped) {
        super(wrapped, new CRC32());
    }
}

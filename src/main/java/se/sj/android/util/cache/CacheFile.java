/*
 * Wraps an AtomicFile so that only one Okio source or sink is open on it at a time, each backed by
 * a stream that registers itself in one of two AtomicReference fields. openRead and openWrite
 * check that both references are null before opening. close, finishWrite, delete and finalize
 * clear the reference with compareAndSet, so cleanup runs once per stream. A write becomes visible
 * only after finishWrite commits it; closing the sink without that rolls the write back.
 */
package se.sj.android.util.cache;

import androidx.core.util.AtomicFile;

import com.melsanor.apputils.common.BonAppUtilsErrorReporting;
import com.melsanor.apputils.common.io.Closeables;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import se.sj.android.util.Preconditions;

class CacheFile
{
	final AtomicFile mFile;

	/**
	 * Holds the current input stream, or null when there is no active read.
	 */
	final AtomicReference<CacheFileInputStream> mInputStream = new AtomicReference<>();

	/**
	 * Holds the current output stream, or null when there is no active write.
	 */
	final AtomicReference<CacheFileOutputStream> mOutputStream = new AtomicReference<>();

	public CacheFile(File file)
	{
		mFile = new AtomicFile(file);
	}

	public File getFile()
	{
		return mFile.getBaseFile();
	}

	/**
	 * Closes any open input or output streams and deletes the file.
	 */
	void delete()
	{
		// Closing the output stream here goes through its close(), which rolls back an unfinished
		// write before the file is deleted.
		Closeables.closeSilently(mInputStream.get());
		Closeables.closeSilently(mOutputStream.get());

		mFile.delete();
	}

	BufferedSource openRead() throws FileNotFoundException
	{
		// Reads and writes are exclusive: opening a second stream of either kind, or a read during
		// a write, fails these checks.
		Preconditions.checkState(mInputStream.get() == null, "A read is already in progress");
		Preconditions.checkState(mOutputStream.get() == null, "A write is already in progress");

		// The stream gets the same reference it is stored in, so it can clear that slot itself
		// when closed.
		CacheFileInputStream inputStream = new CacheFileInputStream(mFile, mInputStream);
		mInputStream.set(inputStream);

		return inputStream.source();
	}

	BufferedSink openWrite() throws IOException
	{
		Preconditions.checkState(mInputStream.get() == null, "A read is already in progress");
		Preconditions.checkState(mOutputStream.get() == null, "A write is already in progress");

		CacheFileOutputStream outputStream = new CacheFileOutputStream(mFile, mOutputStream);
		mOutputStream.set(outputStream);

		return outputStream.sink();
	}

	void finishWrite() throws IOException
	{
		// Flushes and commits the active write; the sink returned by openWrite must not be used
		// afterwards.
		mOutputStream.get().finishWrite();
	}

	/**
	 * An InputStream that when finalized will make sure that the file has been closed.
	 */
	private static class CacheFileInputStream extends FilterInputStream
	{
		private final AtomicReference<CacheFileInputStream> mInputStream;
		private final BufferedSource mSource;

		public CacheFileInputStream(AtomicFile file, AtomicReference<CacheFileInputStream> inputStream) throws FileNotFoundException
		{
			super(file.openRead());
			mInputStream = inputStream;
			mSource = Okio.buffer(Okio.source(this));
		}

		public BufferedSource source()
		{
			return mSource;
		}

		@Override
		public void close() throws IOException
		{
			// Only the stream still stored in the reference closes, so a repeated close, or one
			// after delete, does nothing.
			if (mInputStream.compareAndSet(this, null))
			{
				doClose();
			}
		}

		private void doClose() throws IOException
		{
			super.close();
			// The source wraps this stream, so closing it calls close() again, which finds the
			// reference already cleared and returns.
			mSource.close();
		}

		@Override
		protected void finalize() throws Throwable
		{
			super.finalize();

			// A stream collected while still registered was never closed; it is closed here and
			// the leak is reported rather than thrown.
			if (mInputStream.compareAndSet(this, null))
			{
				doClose();
				BonAppUtilsErrorReporting.reportCaughtThrowable(new IllegalStateException("You forgot to close a CacheFile's source"));
			}
		}
	}

	/**
	 * An OutputStream that when finalized will make sure that we did not forget to close the
	 * output stream.
	 */
	private static class CacheFileOutputStream extends FilterOutputStream
	{
		private final AtomicFile mFile;
		private final AtomicReference<CacheFileOutputStream> mOutputStream;
		private final BufferedSink mSink;

		public CacheFileOutputStream(AtomicFile file, AtomicReference<CacheFileOutputStream> outputStream) throws IOException
		{
			super(file.startWrite());
			mFile = file;
			mOutputStream = outputStream;
			mSink = Okio.buffer(Okio.sink(this));
		}

		@Override
		public void close() throws IOException
		{
			if (mOutputStream.compareAndSet(this, null))
			{
				// A plain close without finishWrite discards the written data through
				// AtomicFile.failWrite.
				doFailWrite();
			}
		}

		private void doFailWrite() throws IOException
		{
			mFile.failWrite((FileOutputStream) out);
			mSink.close();
		}

		public void finishWrite() throws IOException
		{
			// Flushes before committing so bytes still buffered in the sink reach the file that
			// finishWrite makes current.
			mSink.flush();

			if (mOutputStream.compareAndSet(this, null))
			{
				mFile.finishWrite((FileOutputStream) out);
				mSink.close();
			}
		}

		@Override
		protected void finalize() throws Throwable
		{
			super.finalize();

			if (mOutputStream.compareAndSet(this, null))
			{
				doFailWrite();
				throw new IllegalStateException("You forgot to close a CacheFile's sink");
			}
		}

		public BufferedSink sink()
		{
			return mSink;
		}
	}
}

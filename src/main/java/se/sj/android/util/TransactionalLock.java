package se.sj.android.util;

import java.io.Closeable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Wrapper for a {@link Lock} that is aware of developer-defined transactional boundaries.
 */
public class TransactionalLock {

    /**
     * Creates a TransactionalLock with a {@link ReentrantLock} as the wrapped underlying lock.
     */
    public TransactionalLock() {
        this(new ReentrantLock());
    }

    private final Lock mLock;

    public TransactionalLock(Lock lock) {
        mLock = lock;
    }

    public Transaction lock() {
        mLock.lock();
        return new Transaction(mLock);
    }

    public Transaction lockInterruptibly() throws InterruptedException {
        // The Transaction is built before blocking, so an interrupt leaves no handle that holds
        // the lock.
        Transaction transaction = new Transaction(mLock);
        mLock.lockInterruptibly();
        return transaction;
    }

    /**
     * Throws TimeoutException instead of returning null, unlike tryLock().
     */
    public Transaction lock(long time, TimeUnit unit) throws InterruptedException, TimeoutException {
        if (mLock.tryLock(time, unit)) {
            return new Transaction(mLock);
        }
        throw new TimeoutException("Could not acquire lock after " + time + " " + unit);
    }

    public Transaction tryLock() {
        // Returns null when the lock is busy, so try-with-resources callers must allow for a null
        // resource.
        return mLock.tryLock() ? new Transaction(mLock) : null;
    }

    /**
     * A handle to a transactional boundary that can be closed to release the lock. This allows for
     * clients to exclude the task of locking and unlocking from the code inside the transaction.
     *
     * Example usage:
     * <pre><code>
     * final TransactionalLock lock = new TransactionalLock();
     * List<Object> items = ...;
     *
     * try (TransactionalLock.Transaction transaction = lock.lock()) {
     *     items.add(...);
     *     items.add(...);
     *     items.add(...);
     * }
     * </code></pre>
     */
    public static class Transaction implements Closeable {

        /**
         * Makes close() idempotent, so a second close never unlocks a reentrant lock one extra
         * time. The flag is not synchronized, so close from the owning thread only.
         */
        private boolean mClosed = false;
        private final Lock mLock;

        public Transaction(Lock lock) {
            mLock = lock;
        }

        /**
         * Closes this transaction and releases the lock.
         *
         * Subsequent {@linkplain #close() closes} do nothing.
         */
        @Override
        public void close() {
            if (!mClosed) {
                // The unlock comes before the flag is set, so if unlock throws, for example when
                // the current thread does not hold the lock, the transaction stays open.
                mLock.unlock();
                mClosed = true;
            }
        }
    }
}

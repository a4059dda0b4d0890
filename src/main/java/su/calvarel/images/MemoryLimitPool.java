package su.calvarel.images;

/**
 * Counts the bytes of decoded images against a limit: an image is decoded only if its bytes can
 * be acquired, and they are released when it is recycled.
 */
public class MemoryLimitPool {
    public final long mLimit;
    public long mUsed = 0;

    public MemoryLimitPool(long limitBytes) {
        mLimit = limitBytes;
    }

    public synchronized boolean acquire(long bytes) {
        if (mUsed + bytes > mLimit) {
            return false;
        }
        mUsed += bytes;
        return true;
    }

    public synchronized void release(long bytes) {
        mUsed = Math.max(0, mUsed - bytes);
    }
}

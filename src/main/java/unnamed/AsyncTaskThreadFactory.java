/*
 * Creates numbered worker threads for async tasks.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A {@link java.util.concurrent.ThreadFactory} for AsyncTasks
 */
final class AsyncTaskThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCount = new AtomicInteger(1);
    @Override
    public Thread newThread(Runnable r) {
        // getAndIncrement is atomic, so concurrent calls get distinct names: AsyncTask #1, then
        // #2, and so on.
        return new Thread(r, "AsyncTask #" + threadCount.getAndIncrement());
    }
}

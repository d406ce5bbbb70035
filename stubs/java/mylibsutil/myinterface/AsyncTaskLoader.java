// Stand-in for the maker's utility library (mylibsutil): an AsyncTask-like task that runs
// IDoBackGround.onDoBackGround on a background thread and then onCompleted on the main looper.
// As AsyncTask.execute, tasks run one after another, in the order they were started.
package mylibsutil.myinterface;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AsyncTaskLoader {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "AsyncTaskLoader");
        thread.setDaemon(true);
        return thread;
    });

    private final IDoBackGround work;
    private volatile boolean cancelled;
    private Future<?> future;

    public AsyncTaskLoader(IDoBackGround work) {
        this.work = work;
    }

    public synchronized void execute() {
        final Handler main = new Handler(Looper.getMainLooper());
        future = EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    work.onDoBackGround(cancelled);
                } catch (final RuntimeException e) {
                    // as AsyncTask, an error of the work is not swallowed: it surfaces on the main thread
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            throw e;
                        }
                    });
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            work.onCompleted();
                        }
                    }
                });
            }
        });
    }

    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return future != null && future.cancel(mayInterruptIfRunning);
    }
}

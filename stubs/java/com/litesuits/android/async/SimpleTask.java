// Stand-in for litesuits' com.litesuits.android.async.SimpleTask (not served by any registry):
// doInBackground runs on a worker thread, onPostExecute gets its result on the main looper.
package com.litesuits.android.async;

public abstract class SimpleTask<T> {

    protected abstract T doInBackground();

    protected void onPostExecute(T result) {
    }

    public void execute() {
        TaskExecutor.WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                final T result = doInBackground();
                TaskExecutor.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}

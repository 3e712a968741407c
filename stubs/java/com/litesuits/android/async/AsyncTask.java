// Stand-in for litesuits' com.litesuits.android.async.AsyncTask (not served by any registry):
// doInBackground runs on a worker thread, onPostExecute gets its result on the main looper.
package com.litesuits.android.async;

public abstract class AsyncTask<Params, Progress, Result> {

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final void execute(final Params... params) {
        TaskExecutor.WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground(params);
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

// Stand-in for LitePal's SaveExecutor: listen() runs the save on a worker thread and reports on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.DataSupport;
import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor {
    private final DataSupport model;

    public SaveExecutor(DataSupport model) { this.model = model; }

    public void listen(final SaveCallback callback) {
        new Thread(() -> {
            final boolean success = model.save();
            if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(success));
        }).start();
    }
}

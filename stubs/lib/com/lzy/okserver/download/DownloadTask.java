/*
 * Stand-in for OkServer (com.lzy.okserver), which the registry does not serve: downloads one URL
 * with OkHttp into the folder, reporting start, progress, finish or error to its listeners on the
 * main thread.
 */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the whole URL on each start, from byte zero, overwriting any earlier file of that
 * name; unlike OkServer, which resumes a partly downloaded file with a range request, this stub
 * sends no Range header and keeps no progress between runs.
 */
public class DownloadTask implements Runnable {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Progress mProgress = new Progress();
    private final String mUrl;
    private final String mFolder;
    private final Executor mExecutor;
    private final List<DownloadListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mRemoved;

    public DownloadTask(String url, String folder, Executor executor) {
        mUrl = url;
        mFolder = folder;
        mExecutor = executor;
    }

    /** Kept for the caller's chain; tasks are only kept in memory here. */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
        return this;
    }

    public void start() {
        mRemoved = false;
        mExecutor.execute(this);
    }

    public void remove() {
        mRemoved = true;
        for (DownloadListener listener : mListeners) {
            post(listener, 'r', null);
        }
    }

    @Override
    public void run() {
        dispatch('s', null);
        Request request = new Request.Builder().url(mUrl).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            File folder = new File(mFolder);
            folder.mkdirs();
            String name = request.url().pathSegments().get(request.url().pathSize() - 1);
            File file = new File(folder, name.isEmpty() ? "download" : name);
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1 && !mRemoved) {
                    out.write(buffer, 0, read);
                    done += read;
                    mProgress.fraction = total > 0 ? (float) done / total : 0;
                    dispatch('p', null);
                }
            }
            if (!mRemoved) {
                mProgress.fraction = 1;
                dispatch('f', file);
            }
        } catch (IOException | RuntimeException e) {
            dispatch('e', null);
        }
    }

    private void dispatch(char event, File file) {
        if (mRemoved) {
            return;
        }
        for (DownloadListener listener : mListeners) {
            post(listener, event, file);
        }
    }

    private void post(final DownloadListener listener, final char event, final File file) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (event) {
                    case 's': listener.onStart(mProgress); break;
                    case 'p': listener.onProgress(mProgress); break;
                    case 'f': listener.onFinish(file, mProgress); break;
                    case 'e': listener.onError(mProgress); break;
                    default: listener.onRemove(mProgress); break;
                }
            }
        });
    }
}

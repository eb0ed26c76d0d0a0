/*
 * Stand-in for OkServer (com.lzy.okserver), which the registry does not serve: keeps the download
 * tasks by tag, the folder they save into and the pool they run on.
 */
package com.lzy.okserver;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> mTasks = new LinkedHashMap<>();
    private final ThreadPoolExecutor mThreadPool =
            new ThreadPoolExecutor(1, 5, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private String mFolder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** Returns the task already kept under tag, or a new one for the request. */
    public static DownloadTask request(String tag, GetRequest request) {
        synchronized (INSTANCE.mTasks) {
            DownloadTask task = INSTANCE.mTasks.get(tag);
            if (task == null) {
                task = new DownloadTask(request.getUrl(), INSTANCE.mFolder, INSTANCE.mThreadPool);
                INSTANCE.mTasks.put(tag, task);
            }
            return task;
        }
    }

    public OkDownload setFolder(String folder) {
        mFolder = folder;
        return this;
    }

    public ThreadPoolExecutor getThreadPool() {
        return mThreadPool;
    }

    /** Stops and forgets every task, telling each one's listeners. */
    public void removeAll() {
        ArrayList<DownloadTask> tasks;
        synchronized (mTasks) {
            tasks = new ArrayList<>(mTasks.values());
            mTasks.clear();
        }
        for (DownloadTask task : tasks) {
            task.remove();
        }
    }
}

/*
 * Sends load tasks to a queue; create() pairs an AsyncLoaderThread with a main-looper
 * MainLoadHandler, so each task's load() runs on the background thread and deliver() runs on the
 * main thread.
 */
package com.linecorp.line.media.loader;

public class LoadDispatcher
{
    final LoadQueue queue;

    LoadDispatcher(LoadQueue queue) {
        this.queue = queue;
    }

    public static LoadDispatcher create() {
        MainLoadHandler callbackHandler = new MainLoadHandler();
        LoadQueue queue = new AsyncLoaderThread(callbackHandler);
        return new LoadDispatcher(queue);
    }

    public void submit(LoadTask task) {
        queue.enqueue(task);
    }

    public interface LoadTask<Result> {
        Result load();

        void deliver(Result result);
    }

    interface LoadQueue {
        void enqueue(LoadTask task);
    }
}

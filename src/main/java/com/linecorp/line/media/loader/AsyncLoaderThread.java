package com.linecorp.line.media.loader;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Pair;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * AsyncLoaderThread pops pending tasks from a stack on a background thread and posts
 * each load result to the callback {@link Handler}.
 *
 * The callback {@link Handler} is specified from invoker. This allows client specify which thread
 * the result is delivered on.
 */
public class AsyncLoaderThread extends HandlerThread implements LoadDispatcher.LoadQueue, Handler.Callback
{
    private final Handler callbackHandler;
    private final Handler loaderHandler;

    private boolean quitting;

    /**
     * Last in, first out: the most recently enqueued task is loaded first.
     */
    Stack<LoadDispatcher.LoadTask> pending = new Stack<>();

    AsyncLoaderThread(Handler callbackHandler) {
        super("AsyncLoader");
        // The thread must be started before getLooper(), which waits for the looper to be
        // prepared.
        start();

        this.callbackHandler = callbackHandler;
        this.loaderHandler = new Handler(getLooper(), this);
    }

    /**
     * Each enqueue posts one message, and each message pops at most one task. An empty stack
     * simply returns.
     */
    private void processNext() {
        LoadDispatcher.LoadTask task;
        try {
            task = pending.pop();
        }
        catch (EmptyStackException e) {
            return;
        }

        Object result = task.load();
        // The message shape (what 0, Pair of task and result) is what MainLoadHandler expects.
        Message msg = callbackHandler.obtainMessage(0, new Pair(task, result));
        callbackHandler.sendMessage(msg);
    }

    @Override
    public void enqueue(LoadDispatcher.LoadTask task) {
        if (quitting) {
            return;
        }
        pending.push(task);

        loaderHandler
                .obtainMessage(0)
                .sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                processNext();
                break;
        }

        return false;
    }
}

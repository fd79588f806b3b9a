// Stand-in for Google's datatransport (Firebase's event transport, not served).
package tasks;

/** The dispatch of one event on the dispatcher's executor, chosen by kind; its steps are the dispatcher's transport's. */
public final class TaskRunnable implements Runnable {
    public final Object dispatcher;
    public final Object listener;
    public final Object target;
    public final Object payload;
    public final int kind;

    public TaskRunnable(Object dispatcher, Object listener, Object target, Object payload, int kind) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.target = target;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The transport's send: this build has no datatransport backend, so nothing is sent.
    }
}

package image.metadata;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Pair;

import app.media.MediaInfo;

import java.util.EmptyStackException;
import java.util.Stack;

/**<p>
    Stack 기반으로 비동기 작업을 처리하는 HandlerThread
    별도의 작업 스레드에서 작업을 실행하고, 결과를 결과 핸들러로 전달
    Stack을 사용하므로 마지막에 들어온 작업이 가장 먼저 실행되는 구조
 <p/>*/
public final class AsyncLoaderThread extends HandlerThread implements AsyncLoaderHolder.LoaderQueue, Handler.Callback {

    // 비동기 작업을 저장하는 스택
    public final Stack<AsyncLoaderHolder.LoadTask> pending = new Stack<>();
    // 결과 전달용 핸들러 및 백그라운드 작업 처리용 핸들러
    public final Handler resultHandler;
    public final Handler workerHandler;

    // 생성자: 백그라운드 스레드를 시작하고 핸들러를 설정
    public AsyncLoaderThread(ResultHandler resultHandler) {
        super("AsyncLoader");
        // start() must come before getLooper(), which returns null for a thread that has not
        // started.
        start();
        this.resultHandler = resultHandler;
        // Messages sent to workerHandler run handleMessage on this thread, not on the sender's.
        this.workerHandler = new Handler(getLooper(), this);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Each what=0 message pops exactly one task, so every push needs one message. Stack's push
        // and pop are synchronized methods, and the newest request runs first.
        if (msg.what == 0) {
            AsyncLoaderHolder.LoadTask task;
            try {
                // 스택에서 비동기 작업을 가져와 백그라운드에서 처리
                task = pending.pop();
            } catch (EmptyStackException ignored) {
                // 스택이 비어 있으면 아무 작업도 하지 않음
                return false;
            }
            // 백그라운드 작업 실행
            MediaInfo asyncRet = task.loadInBackground();
            // 실행 결과 및 작업 전달
            Pair asyncResult = new Pair<>(task, asyncRet);
            // 결과 핸들러에 결과를 전달
            resultHandler.sendMessage(resultHandler.obtainMessage(0, asyncResult));
        }
        return false;
    }
}

package image.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

/**
 * ResultHandler는 결과 처리 전용 핸들러로, 메시지 큐에서 받은 작업 결과를 이 핸들러의 Looper 스레드에서 처리한다.
 */
public final class ResultHandler extends Handler {

    /**
     * The Looper decides which thread runs deliver. MediaItemCursorLoader passes the main Looper.
     */
    public ResultHandler(Looper looper) {
        super(looper);
    }

    /**
     * 0 메시지가 수신되면 해당 메시지의 객체(obj)가 Pair 타입인지 확인한 후, LoadTask(결과) 데이터를 추출하여 deliver 호출
     *
     * @param msg 수신한 메시지 객체.
     *            - msg.what 값이 0일 경우에만 처리
     *            - msg.obj가 Pair 타입이어야 하며, Pair의 첫 번째 값은 LoadTask의 인스턴스
     */
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Object obj = msg.obj;
                if (obj != null && obj instanceof Pair) {
                    Pair<AsyncLoaderHolder.LoadTask, Object> pair = (Pair) obj;
                    AsyncLoaderHolder.LoadTask task = pair.first;
                    // second may be null when loading found nothing. deliver is still called, with
                    // null.
                    Object asyncRet = pair.second;
                    // Because LoadTask is used as a raw type, the result is passed on without a
                    // type check.
                    if (task != null)
                        task.deliver(asyncRet);
                }
                break;

        }
    }
}

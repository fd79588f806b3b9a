/*
 * Runs one of several deferred tasks that each need three captured objects, picked by the integer
 * X: ending a view transition, passing media format events on, submitting or completing work,
 * sending a log line over UDP, or forwarding an error. The objects are stored untyped and cast in
 * run(), so the creator must pair each kind with objects of the matching types.
 */
package androidx.fragment.app;

import kotlin.Unit;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import errors.ErrorHandler;
import errors.ErrorHandlerSource;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import app.diagnostics.UdpLogger;
import kotlin.jvm.internal.Intrinsics;

public final class c_2 implements Runnable {
    // Selects which task run() performs.
    public final int X;

    public final Object Z;
    public final Object Y;
    public final Object a0;

    /**
     * Parameter order does not follow field names: first goes to Z, second to Y and third to a0.
     */
    public c_2(int kind, Object first, Object second, Object third) {
        X = kind;
        Z = first;
        Y = second;
        a0 = third;
    }

    @Override
    public final void run() {
        Object result;
        // Kinds other than 0 to 6 reach the default error-forwarding branch.
        switch (X) {
            case 0:
                ViewGroup viewGroup = (ViewGroup) Z;
                View view = (View) Y;
                d_2.a_2 animationInfo = (d_2.a_2) a0;
                Intrinsics.checkNotNullParameter(viewGroup, "$container");
                Intrinsics.checkNotNullParameter(animationInfo, "this$0");
                // The container's transition for the view is ended first, then the animation info
                // is passed on through c.a.c.
                viewGroup.endViewTransition(view);
                animationInfo.c.a.c(animationInfo);
                return;
            case 1:
                m0_2 transitionImpl = (m0_2) Z;
                View view2 = (View) Y;
                Rect rect = (Rect) a0;
                // impl is only null-checked; g is static and receives the rect and the view.
                Intrinsics.checkNotNullParameter(transitionImpl, "$impl");
                Intrinsics.checkNotNullParameter(rect, "$lastInEpicenterRect");
                m0_2.g(rect, view2);
                return;
            case 2:
                f8.l_2.a_2 handler = (f8.l_2.a_2) Z;
                d8.m0_2 mediaFormat = (d8.m0_2) Y;
                h8.i_2 evaluation = (h8.i_2) a0;
                handler.getClass();
                int utilValue = com.google.android.exoplayer2.util.Util.SDK_INT;
                f8.l_2 eventDispatcher = handler.b;
                eventDispatcher.getClass();
                // Format and evaluation are passed on unchanged; case 3 does the same through the
                // video handler's dispatcher.
                eventDispatcher.d(mediaFormat, evaluation);
                return;
            case 3:
                t9.n_2.a_2 videoHandler = (t9.n_2.a_2) Z;
                d8.m0_2 videoFormat = (d8.m0_2) Y;
                h8.i_2 videoEvaluation = (h8.i_2) a0;
                videoHandler.getClass();
                int videoUtilValue = com.google.android.exoplayer2.util.Util.SDK_INT;
                t9.n_2 videoDispatcher = videoHandler.b;
                videoDispatcher.getClass();
                videoDispatcher.f(videoFormat, videoEvaluation);
                return;
            case 4:
                md.g_2 executorService = (md.g_2) Z;
                Runnable runnable = (Runnable) Y;
                md.h_2.b_2 wrappedTask = (md.h_2.b_2) a0;
                executorService.getClass();
                // The runnable and wrapped task are packed into a new t1.v_2 with kind 10 and run
                // on the service's X executor rather than on the current thread.
                executorService.X.execute(new t1.v_2(runnable, 10, wrappedTask));
                return;
            case 5:
                pe.g_2 intentService = (pe.g_2) Z;
                Intent intent = (Intent) Y;
                fb.i_2 completion = (fb.i_2) a0;
                int serviceValue = pe.g_2.c0;
                intentService.getClass();
                // completion.b(null) sits in finally, so it runs whether handling the intent
                // returns or throws.
                try {
                    intentService.c(intent);
                    return;
                } finally {
                    completion.b(null);
                }
            case 6:
                UdpLogger udpLogger = (UdpLogger) Z;
                UdpLogger.UdpMessageInfo udpMessageInfo = (UdpLogger.UdpMessageInfo) Y;
                String str = (String) a0;
                Intrinsics.checkNotNullParameter(udpLogger, "this$0");
                Intrinsics.checkNotNullParameter(udpMessageInfo, "$messageInfo");
                Intrinsics.checkNotNullParameter(str, "$tid");
                // The line has the form time [tid] message, with the time rendered by the logger's
                // dateFormat from a calendar in the default locale.
                Calendar instance = Calendar.getInstance(Locale.getDefault());
                instance.setTimeInMillis(udpMessageInfo.time);
                String format = String.format("%s [%s] %s", Arrays.copyOf(new Object[]{udpLogger.dateFormat.format(instance.getTime()), str, udpMessageInfo.message}, 3));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                // Only encoding and sending are inside the try; any Throwable there, such as an
                // unknown host, is caught rather than thrown out of run(), and a failure found in
                // the result by ms.h_2.a has its stack trace printed.
                try {
                    byte[] bytes = (udpLogger.logHeader + format).getBytes(kotlin.text.Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    // Each line goes out as one datagram to the configured host on port 12500,
                    // prefixed with logHeader and encoded as UTF-8.
                    DatagramPacket datagramPacket = new DatagramPacket(bytes, bytes.length, InetAddress.getByName(udpLogger.info.host), 12500);
                    udpLogger.socket.send(datagramPacket);
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = ms.i_2.a(th);
                }
                Throwable failure = ms.h_2.a(result);
                if (failure != null) {
                    failure.printStackTrace();
                }
                return;
            default:
                ErrorHandlerSource errorHandlerSource = (ErrorHandlerSource) Z;
                ErrorHandler errorHandler = (ErrorHandler) Y;
                Throwable throwable = (Throwable) a0;
                // The handler receives the source's enclosing instance, not the source object
                // itself, along with the throwable.
                errorHandler.onError(errorHandlerSource.this$0, throwable);
                return;
        }
    }
}

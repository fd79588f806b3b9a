package bt;

/**
 * Kotlin's Intrinsics.sanitizeStackTrace (kotlin.jvm.internal.Intrinsics), written out under the name the
 * caller uses: the stdlib keeps that method package-private, so it can't be handed on to. Intrinsics'
 * public checks are called on Intrinsics itself.
 */
public final class n_2 {
    private n_2() {
    }

    /** sanitizeStackTrace: drops the frames of the named class from the throwable's stack trace. */
    public static void j(String classNameToDrop, Throwable throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                last = i;
            }
        }
        if (last >= 0) {
            StackTraceElement[] kept = new StackTraceElement[stackTrace.length - last - 1];
            System.arraycopy(stackTrace, last + 1, kept, 0, kept.length);
            throwable.setStackTrace(kept);
        }
    }
}

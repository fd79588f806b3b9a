package ys;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin's Function0, whose invoke the callers name c; K is the file-extension helper (FilesKt)
 * that shares the name.
 */
public interface a_2<R> extends Function0<R> {
    R c();

    @Override
    default R invoke() {
        return c();
    }

    /** File.extension */
    static String K(File file) {
        return FilesKt.getExtension(file);
    }
}

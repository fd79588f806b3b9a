/*
 * One-argument function object that returns its argument's toString; PlaybackReport passes
 * INSTANCE when printing cached ranges, and a null argument throws NullPointerException.
 */
package app.metrics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FileRangeFormatter extends Lambda implements Function1 {
    public static final FileRangeFormatter INSTANCE = new FileRangeFormatter(1);

    public FileRangeFormatter(int arity)
    {
        super(arity);
    }


    @Override
    public final Object invoke(Object it)
    {
        return it.toString();
    }


}

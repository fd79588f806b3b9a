package app.selection;

import io.reactivex.rxjava3.functions.Function;

import java.util.List;

/**
 * Shared mapping function; kind 20 takes the first item of a loaded list (the one item asked for).
 */
public final class SelectionCallback implements Function<Object, Object> {
    public final int kind;

    public SelectionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return ((List<?>) value).get(0);
    }
}

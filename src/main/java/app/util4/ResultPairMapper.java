/*
 * Maps a regex MatchResult to a Pair of its first and second capture groups.
 */
package app.util4;

import app.function.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.MatchResult;

import kotlin.Pair;

public final class ResultPairMapper extends Lambda implements Function1 {
    public static final ResultPairMapper instance = new ResultPairMapper(1);

    public ResultPairMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        MatchResult result = (MatchResult) obj;
        Intrinsics.checkNotNullParameter(result, "result");
        MatchResult.Destructured destructured = result.getDestructured();
        // Group 0 of groupValues is the whole match, so indexes 1 and 2 are the capture groups.
        // For example, "(\w+)=(\w+)" against "a=b" gives Pair("a", "b"). A pattern with fewer than
        // two groups throws IndexOutOfBoundsException.
        String first = destructured.getMatch().getGroupValues().get(1);
        String second = destructured.getMatch().getGroupValues().get(2);
        return new Pair<>(first, second);
    }
}

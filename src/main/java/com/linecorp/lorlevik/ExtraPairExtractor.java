/*
 * Turns one regex match of a key=value; fragment parameter into a (key, value) pair, which
 * IntentUri's parser collects into its parameter map.
 */
package com.linecorp.lorlevik;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;

final class ExtraPairExtractor extends Lambda<Pair<? extends String, ? extends String>> implements Function1<MatchResult, Pair<? extends String, ? extends String>> {
    public static final ExtraPairExtractor INSTANCE = new ExtraPairExtractor();

    public final Pair<String, String> invoke(MatchResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        final MatchResult.Destructured destructured = result.getDestructured();
        // Group 1 holds the key and group 2 the value, so "action=VIEW;" gives ("action", "VIEW");
        // because group 1 is greedy, "a=b=c;" splits at the last '=' into ("a=b", "c").
        String param = destructured.getMatch().getGroupValues().get(1);
        String value = destructured.getMatch().getGroupValues().get(2);
        return new Pair<>(param, value);
    }

    ExtraPairExtractor() {
        super(1);
    }
}

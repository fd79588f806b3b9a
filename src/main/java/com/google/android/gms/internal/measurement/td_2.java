package com.google.android.gms.internal.measurement;

import java.util.List;

public final class td_2 extends m_2 {
    // Evaluates to itself regardless of scope and arguments.
    @Override
    public final r_2 b(com.google.android.play.core.assetpacks.o0_2 scope, List<r_2> list) {
        return this;
    }

    public td_2(String str) {
        super(str);
    }
}

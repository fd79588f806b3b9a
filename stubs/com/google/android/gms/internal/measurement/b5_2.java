// Stand-in for Firebase Analytics' event bridge to crash reporting (Firebase is not served here):
// holds the analytics connection that color/space/CallbackDispatcher registers with.
package com.google.android.gms.internal.measurement;

import analytics.AnalyticsConnection;

public final class b5_2 {
    public final AnalyticsConnection connection;

    public b5_2(AnalyticsConnection connection) {
        this.connection = connection;
    }
}

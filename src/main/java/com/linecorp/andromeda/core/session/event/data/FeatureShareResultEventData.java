package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

@Keep
public class FeatureShareResultEventData {

    public enum Result {
        OK,
        NOT_OK;
    }

    public final int ticket;
    public final Result result;
    public final String desc;

    /**
     * Create FeatureShareResultEventData object
     * <p>
     * Native code will create FeatureShareResultEventData object with given parameters
     *
     * @param ticket     ticket number
     * @param resultCode result code, 0 means OK
     * @param desc       description
     */
    @Keep
    FeatureShareResultEventData(int ticket, int resultCode, String desc) {
        this.ticket = ticket;
        // Only zero counts as success. Every non-zero code, negative ones included, collapses to
        // NOT_OK, so the specific code is lost. Example: 0 gives OK, while 3 and -1 both give
        // NOT_OK.
        this.result = (resultCode == 0) ? Result.OK : Result.NOT_OK;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "FeatureShareResultEventData{" +
                "ticket=" + ticket +
                ", result=" + result +
                ", desc=" + desc +
                '}';
    }
}

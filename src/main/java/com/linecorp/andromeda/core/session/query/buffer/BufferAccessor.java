/*
 * Abstract reads, one per buffer kind, each taking the buffer object and returning a long;
 * readString also takes a length.
 */
package com.linecorp.andromeda.core.session.query.buffer;

public abstract class BufferAccessor {
    protected abstract long readBool(Object inst);

    protected abstract long readInt(Object inst);

    protected abstract long readString(Object inst, int length);

    protected abstract long readCallCapability(Object inst);

    protected abstract long readCallState(Object inst);

    protected abstract long readQuality(Object inst);

    protected abstract long readServiceUserInfo(Object inst);

    protected abstract long readVideoSendState(Object inst);
}

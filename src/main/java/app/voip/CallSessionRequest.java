/*
 * JSON request body that carries one required chat id; equality, hash and text depend only on that
 * id.
 */
package app.voip;

import app.annotations.NameAlias;
import kotlin.jvm.internal.Intrinsics;

public final class CallSessionRequest {

    @NameAlias("chatId")
    private final String chatId;

    public CallSessionRequest(String str) {
        // A null id throws here, so hashCode can use the id without a null check.
        Intrinsics.checkNotNullParameter(str, "chatId");
        this.chatId = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallSessionRequest)) {
            return false;
        }
        return Intrinsics.areEqual(this.chatId, ((CallSessionRequest) obj).chatId);
    }

    @Override
    public final int hashCode() {
        return this.chatId.hashCode();
    }

    @Override
    public final String toString() {
        return "CallSessionRequest(chatId=" + this.chatId + ")";
    }
}

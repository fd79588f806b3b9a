package com.linecorp.andromeda.core.session.extension;

/** Why a call's data session closed. */
public enum DataSessionCloseReason {
    LOCAL, REMOTE, ERROR
}

/*
 * Immutable result that pairs whether a selection is allowed with a message, both fixed at
 * construction.
 */
package com.linecorp.line.media.policy;

/**
 * 아이템 선택 제한 검사 결과
 */
public class SelectionResult {

    public final String message;
    public final boolean allowed;

    public SelectionResult(boolean allowed, String message) {
        this.message = message;
        this.allowed = allowed;
    }
}

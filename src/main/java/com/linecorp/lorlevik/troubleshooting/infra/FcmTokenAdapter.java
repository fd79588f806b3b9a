/*
 * Lets a Function1 stand for FirebaseMessagingUtil.getCurrentFirebaseMessagingToken, bound to the
 * receiver given at construction. Invoking it with a continuation forwards that continuation to
 * the receiver. It returns whatever the suspend call returns: either the token or a suspension
 * marker.
 */
package com.linecorp.lorlevik.troubleshooting.infra;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import app.notification3.FirebaseMessagingUtil;

import kotlin.coroutines.Continuation;

public final class FcmTokenAdapter extends FunctionReferenceImpl implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        Continuation<? super String> continuation = (Continuation) obj;
        FirebaseMessagingUtil firebaseMessagingUtil = (FirebaseMessagingUtil) this.receiver;
        return firebaseMessagingUtil.getCurrentFirebaseMessagingToken(continuation);
    }

    public FcmTokenAdapter(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}

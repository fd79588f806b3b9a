// Stand-in for Firebase Cloud Messaging's internals (not served).
package messaging;

/** The call that asks for a push registration token. */
public final class RegistrationRpc {
}

/*
 * BaseConnection fixed to CallParams, adding nothing of its own.
 */
package app.session;

import app.call.CallParams;

public final class DefaultConnection extends BaseConnection<CallParams> {
}

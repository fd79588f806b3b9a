/*
 * Abstract subtype of Session.NativeObject with no members of its own.
 */
package call2;

import com.linecorp.andromeda.core.session.Session;

public abstract class CallSession2
extends Session.NativeObject {
}

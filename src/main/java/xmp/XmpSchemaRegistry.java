/*
 * Passes namespace registration to XMP Core's registry and returns the prefix it settles on. An
 * XMPException is rethrown as XmpException, which keeps it as the cause and takes over its
 * message.
 */
package xmp;

import com.adobe.internal.xmp.XMPException;
import com.adobe.internal.xmp.XMPSchemaRegistry;

/**
 * Adobe XMP Core's schema registry under the name the callers use.
 */
public final class XmpSchemaRegistry {
    private final XMPSchemaRegistry registry;

    XmpSchemaRegistry(XMPSchemaRegistry registry) {
        this.registry = registry;
    }

    public String registerNamespace(String namespaceUri, String suggestedPrefix) throws XmpException {
        try {
            return registry.registerNamespace(namespaceUri, suggestedPrefix);
        } catch (XMPException e) {
            throw new XmpException(e);
        }
    }
}

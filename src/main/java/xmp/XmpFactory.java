package xmp;

import com.adobe.internal.xmp.XMPException;
import com.adobe.internal.xmp.XMPMetaFactory;

import xmpimpl.XmpMeta;

/**
 * Adobe XMP Core's XMPMetaFactory under the name the callers use: schemaRegistry is its schema
 * registry, parseFromBuffer its parse of a serialized packet.
 */
public final class XmpFactory {
    public static final XmpSchemaRegistry schemaRegistry = new XmpSchemaRegistry(XMPMetaFactory.getSchemaRegistry());

    private XmpFactory() {
    }

    public static XmpMeta parseFromBuffer(byte[] buffer) throws XmpException {
        try {
            return new XmpMeta(XMPMetaFactory.parseFromBuffer(buffer));
        } catch (XMPException e) {
            throw new XmpException(e);
        }
    }
}

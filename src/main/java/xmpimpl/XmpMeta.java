package xmpimpl;

import com.adobe.internal.xmp.XMPMeta;

/**
 * Adobe XMP Core's parsed metadata under the name the callers use; root is its tree's root node.
 */
public final class XmpMeta {
    public final XmpNode root;

    public XmpMeta(XMPMeta meta) {
        this.root = new XmpNode(meta);
    }
}

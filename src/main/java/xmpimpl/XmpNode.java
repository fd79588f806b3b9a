package xmpimpl;

import com.adobe.internal.xmp.XMPMeta;

/**
 * The root node of Adobe XMP Core's metadata tree, under the name the callers use: the iterators
 * walk the metadata it belongs to.
 */
public final class XmpNode {
    final XMPMeta meta;

    XmpNode(XMPMeta meta) {
        this.meta = meta;
    }
}

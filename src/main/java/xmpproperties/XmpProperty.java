package xmpproperties;

import com.adobe.internal.xmp.properties.XMPPropertyInfo;

/**
 * One property that Adobe XMP Core's iterator yields, under the name the callers use.
 */
public final class XmpProperty {
    private final XMPPropertyInfo info;

    public XmpProperty(XMPPropertyInfo info) {
        this.info = info;
    }

    public String getPath() {
        return info.getPath();
    }

    public String getValue() {
        return info.getValue();
    }
}

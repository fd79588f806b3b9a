package xmp;

/**
 * Adobe XMP Core's XMPException under the name the callers use.
 */
public class XmpException extends Exception {
    public XmpException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}

package xmpoptions;

import com.adobe.internal.xmp.options.IteratorOptions;

/**
 * Adobe XMP Core's iteration options under the name the callers use; hasOption tests one bit
 * (256 is just-children).
 */
public final class ParseOptions {
    public final IteratorOptions options = new IteratorOptions();

    public boolean hasOption(int bit) {
        return (options.getOptions() & bit) != 0;
    }
}

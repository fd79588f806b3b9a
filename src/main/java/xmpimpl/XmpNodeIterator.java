/*
 * ChildIterator builds one XMP Core iterator over the node's metadata when it is constructed, then
 * wraps each step in a new XmpProperty. SchemaIterator differs only in setting the just-children
 * option.
 */
package xmpimpl;

import com.adobe.internal.xmp.XMPException;
import com.adobe.internal.xmp.XMPIterator;
import com.adobe.internal.xmp.options.IteratorOptions;
import com.adobe.internal.xmp.properties.XMPPropertyInfo;

import java.util.Iterator;

import xmp.XmpException;
import xmpoptions.ParseOptions;
import xmpproperties.XmpProperty;

/**
 * Adobe XMP Core's property iterator under the name the callers use: ChildIterator walks the whole
 * tree below a node, SchemaIterator only its children; each yields XmpProperty.
 */
public final class XmpNodeIterator {
    public Iterator iterator;
    public ParseOptions options;

    public class ChildIterator implements Iterator<XmpProperty> {
        private final XMPIterator properties;

        public ChildIterator(XmpNode node, String parentPath, int index) throws XmpException {
            this(node, false);
        }

        ChildIterator(XmpNode node, boolean justChildren) throws XmpException {
            IteratorOptions iteratorOptions = new IteratorOptions();
            iteratorOptions.setJustChildren(justChildren);
            try {
                // A failure to create the iterator surfaces as XmpException from the constructor,
                // so no caller is left holding a half-built iterator.
                properties = node.meta.iterator(iteratorOptions);
            } catch (XMPException e) {
                throw new XmpException(e);
            }
        }

        @Override
        public boolean hasNext() {
            return properties.hasNext();
        }

        @Override
        public XmpProperty next() {
            // The cast relies on XMP Core's iterator yielding property infos; calling next past
            // the end throws whatever that iterator throws.
            return new XmpProperty((XMPPropertyInfo) properties.next());
        }
    }

    public class SchemaIterator extends ChildIterator {
        public SchemaIterator(XmpNode node, String parentPath) throws XmpException {
            // With justChildren set, only the nodes directly below the metadata root are yielded.
            super(node, true);
        }
    }
}

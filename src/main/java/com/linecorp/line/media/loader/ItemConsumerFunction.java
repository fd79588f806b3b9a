/*
 * Lets a VrMetadataReader run as a mapping step on ImageMetadata, so reading becomes a side effect
 * and the same instance flows on to later steps.
 */
package com.linecorp.line.media.loader;

import com.linecorp.line.media.picker.base.item.ImageMetadata;

import h.a.w.d;

// Passes each item through the reader and returns it unchanged.
public final class ItemConsumerFunction implements d<ImageMetadata, ImageMetadata>  {
    public final VrMetadataReader consumer;

    public ItemConsumerFunction(VrMetadataReader consumer) {
        this.consumer = consumer;
    }

    @Override
    public final ImageMetadata a(ImageMetadata metadata) {
        this.consumer.read(metadata);
        return metadata;
    }
}

package j7;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Receives the outcome of one image load: the resource (and whether it is the first one), or the
 * failure.
 */
public interface h_2<R> {
    void i(R resource, boolean isFirstResource);

    void j(GlideException error);
}

package j7;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Receives the outcome of one image load: the resource (and whether it is the first one), or the
 * failure. Glide's RequestListener under the name the callers use: i is onResourceReady, j is
 * onLoadFailed; neither consumes the event, so the target still gets it.
 */
public interface h_2<R> extends RequestListener<R> {
    void i(R resource, boolean isFirstResource);

    void j(GlideException error);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        j(e);
        return false;
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        i(resource, isFirstResource);
        return false;
    }
}

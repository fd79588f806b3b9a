package t6;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** Glide's DiskCacheStrategy under its merged name: a is ALL, the first of its strategies. */
public final class l_2 {
    public static final DiskCacheStrategy a = DiskCacheStrategy.ALL;

    private l_2() {
    }
}

/*
 * Exposes three shared factory instances through Companion, each built with type 0, which selects
 * the default switch branches.
 */
package app.selection;

public interface Factories {
    final class Companion {
        public static final ae.c_2 ObjectFactory = new ae.c_2(0);
        public static final f_2 BundleFactory = new f_2(0);
        public static final ConverterHub StickerFactory = new ConverterHub(0);
    }
}

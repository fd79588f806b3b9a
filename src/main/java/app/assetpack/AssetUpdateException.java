/*
 * A checked exception that carries a message and, optionally, the cause that triggered it.
 */
package app.assetpack;

public final class AssetUpdateException extends Exception {
    public AssetUpdateException(String str) {
        super(str);
    }

    public AssetUpdateException(String str, Throwable th) {
        super(str, th);
    }
}

package tokens;

/** Where the signed-in access token is kept. */
public interface TokenCache {
    void save(StoredAccessToken token);
}

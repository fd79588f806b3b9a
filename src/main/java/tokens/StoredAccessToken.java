package tokens;

/** An access token as stored: its lifetime, when it was issued on this device, and its refresh token. */
public final class StoredAccessToken {
    public final long expiresInMillis;
    public final long issuedClientTimeMillis;
    public final String accessToken;
    public final String refreshToken;

    public StoredAccessToken(long expiresInMillis, long issuedClientTimeMillis, String accessToken, String refreshToken) {
        this.expiresInMillis = expiresInMillis;
        this.issuedClientTimeMillis = issuedClientTimeMillis;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }
}

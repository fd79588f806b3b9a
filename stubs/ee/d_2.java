// Stand-in for Firebase's JSON encoders (not served): a data encoder, a its configuration.
package ee;

public final class d_2 {
    public final e_2 a;

    public d_2(e_2 config) {
        this.a = config;
    }
}

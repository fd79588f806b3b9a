package ba;

/** Gson's JsonSyntaxException under its obfuscated name. */
public class t_2 extends RuntimeException {
    public t_2(Throwable cause) {
        super(cause);
    }
}

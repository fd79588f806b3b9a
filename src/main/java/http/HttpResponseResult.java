package http;

/** The result of an HTTP call, handed to its callback. */
public final class HttpResponseResult {
    public interface Callback {
    }
}

// Stand-in for Google's datatransport (Firebase's event transport, not served): the transformer of an event into its payload bytes.
package p7;

public interface g_2 {
    Object apply(Object value);
}

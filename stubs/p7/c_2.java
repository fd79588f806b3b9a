// Stand-in for Google's datatransport (Firebase's event transport, not served): an event payload's encoding, by name.
package p7;

public final class c_2 {
    public final String a;

    public c_2(String name) {
        this.a = name;
    }
}

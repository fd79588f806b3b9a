// Stand-in for Firebase Sessions (not served): the logger that sends session events through the
// event transport.
package lf;

public final class f_2 {
}

// Stand-in for Remote Config's interop (not served): registers a rollouts subscriber.
package jf;

public interface a_2 {
    void a(od.c_2 subscriber);
}

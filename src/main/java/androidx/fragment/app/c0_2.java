/*
 * Callback that receives a FragmentManager together with a Fragment.
 */
package androidx.fragment.app;

public interface c0_2 {
    void n(FragmentManager fragmentManager, Fragment fragment);
}

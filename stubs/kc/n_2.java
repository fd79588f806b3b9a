// Stand-in for Play services tasks' internals (private in the served library).
package kc;

import java.util.concurrent.Executor;

/** Play services tasks' executor under its merged name. */
public interface n_2 extends Executor {
}

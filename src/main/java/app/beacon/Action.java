/*
 * Single-method callback contract: run() takes no arguments and returns nothing.
 */
package app.beacon;

public interface Action {

  void run();
}

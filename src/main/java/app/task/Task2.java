/*
 * Callback interface with a single no-argument, no-result execute method.
 */
package app.task;

public interface Task2 {
        void execute();
}

/*
 * Base type for load states, with two variants: FlagState, which holds one boolean, and IdleState,
 * which is used through its shared INSTANCE.
 */
package app.editor.params;

public abstract class LoadState {

    public static final class FlagState extends LoadState {
        public final boolean flag;

        public FlagState(boolean flag) {
            this.flag = flag;
        }
    }

    public static final class IdleState extends LoadState {
        public static final IdleState INSTANCE = new IdleState();
    }
}

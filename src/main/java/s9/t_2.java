package s9;

/**
 * An ExoPlayer value source under its merged name: c gives the current value, which a_2 is handed.
 */
public abstract class t_2 {
    public abstract Object c();

    public interface a_2 {
        void a(Object value);
    }
}

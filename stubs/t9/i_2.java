// Stand-in for ExoPlayer's VideoFrameReleaseHelper internals (private in the served 2.19.1): k the
// display's frame interval in nanoseconds, l the offset a frame is released ahead of vsync; b_2.a_2 is
// told the display when it changes.
package t9;

import android.view.Display;

public final class i_2 {
    public long k = -9223372036854775807L;
    public long l = -9223372036854775807L;

    public static final class b_2 {
        public interface a_2 {
            void g(Display display);
        }
    }
}

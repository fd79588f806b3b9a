package app.media;

/** A media period being loaded: its callback asks for more loading until it is released. */
public class LoadingPeriod {
    public final MediaPeriod.Callback callback;
    public boolean released;

    public LoadingPeriod(MediaPeriod.Callback callback) {
        this.callback = callback;
    }
}

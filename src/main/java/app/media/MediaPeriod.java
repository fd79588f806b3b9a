package app.media;

/** A period of media that loads in steps. */
public interface MediaPeriod {
    interface Callback {
        void onContinueLoading(LoadingPeriod period);
    }
}

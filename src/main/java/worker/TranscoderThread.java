package worker;

import app.media.transcoding.TranscodeWorkLoop;

/**
 * The picker's transcoding worker: runs the queued transcode requests one at a time
 * (TranscodeWorkLoop) while the transcoding service is connected.
 */
public final class TranscoderThread extends Thread {
    public TranscoderThread() {
        super("PickerTranscoder");
    }

    @Override
    public void run() {
        TranscodeWorkLoop.instance.b();
    }
}

/*
 * Builds the objects one session uses: an event receiver, an AudioManager tied to a CpuInfo, a
 * network monitor, and a video config whose complexity levels come from the CPU tier.
 */
package app.audio;

import android.content.Context;
import android.os.PowerManager;

import com.linecorp.andromeda.audio.AudioManager;

import rendavio.VideoManagerConfig;

public final class AudioSession {
    public final Context context;

    public final AudioEventReceiver receiver;

    public final AudioManager audioManager;

    /**
     * The field initializer runs before the constructor body, so cpuInfo already exists when it is
     * passed to AudioManager.
     */
    public final CpuInfo cpuInfo = new CpuInfo();

    public PowerManager.WakeLock wakeLock = null;

    public final VideoManagerConfig config;

    public final NetworkMonitor networkMonitor;

    public AudioSession(Context context) {
        this.context = context;
        // The receiver's audioManager and cpuInfo fields are not set here, so it ignores audio
        // events until they are assigned.
        this.receiver = new AudioEventReceiver();
        this.audioManager = new AudioManager(context, cpuInfo);

        VideoManagerConfig config = new VideoManagerConfig();
        config.sourceBlurFactor = 20;
        config.enabled = true;
        // Transmit complexity takes the tier's resolution level and receive complexity its
        // frame-rate level; both calls classify the same cpuInfo, so they yield the same tier.
        config.txComplexity = CpuTier.fromCpuInfo(cpuInfo).resolutionLevel;
        config.rxComplexity = CpuTier.fromCpuInfo(cpuInfo).frameRateLevel;

        this.config = config;
        networkMonitor = new NetworkMonitor(context);
    }
}

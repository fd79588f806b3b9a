/*
 * Sorts a device into one of four tiers by maximum CPU frequency and core count; each tier carries
 * a pair of video complexity levels.
 */
package app.audio;

import app.device.DefaultConfig;

import rendavio.VideoManagerConfig;

public enum CpuTier {
    A(VideoManagerConfig.ComplexityLevel.LEVEL_8, VideoManagerConfig.ComplexityLevel.LEVEL_8),
    /**
     * B is the only tier whose two levels differ: LEVEL_5 for resolution and LEVEL_7 for frame
     * rate.
     */
    B(VideoManagerConfig.ComplexityLevel.LEVEL_5, VideoManagerConfig.ComplexityLevel.LEVEL_7),
    C(VideoManagerConfig.ComplexityLevel.LEVEL_4, VideoManagerConfig.ComplexityLevel.LEVEL_4),
    D(VideoManagerConfig.ComplexityLevel.LEVEL_2, VideoManagerConfig.ComplexityLevel.LEVEL_2);

    public final VideoManagerConfig.ComplexityLevel resolutionLevel;
    public final VideoManagerConfig.ComplexityLevel frameRateLevel;

    CpuTier(VideoManagerConfig.ComplexityLevel resolutionLevel, VideoManagerConfig.ComplexityLevel frameRateLevel) {
        this.resolutionLevel = resolutionLevel;
        this.frameRateLevel = frameRateLevel;
    }

    /**
     * Tests run from the highest tier down, both thresholds must hold, and the first match wins.
     * For example, cpuMaxFreq 2,400,000 with 8 cores fails A, passes B and yields LEVEL_5 and
     * LEVEL_7; the same frequency with 6 cores falls to C. Anything below 1,600,000, or with fewer
     * than 4 cores, is D.
     */
    public static CpuTier fromCpuInfo(DefaultConfig cpuInfo) {
        long cpuMaxFreq = cpuInfo.cpuMaxFreq;
        int cpuCoreCount = cpuInfo.cpuCoreCount;
        if (cpuMaxFreq >= 2700000L && cpuCoreCount >= 8) {
            return A;
        }
        if (cpuMaxFreq >= 2200000L && cpuCoreCount >= 8) {
            return B;
        }
        if (cpuMaxFreq >= 1600000L && cpuCoreCount >= 4) {
            return C;
        }
        return D;
    }

}

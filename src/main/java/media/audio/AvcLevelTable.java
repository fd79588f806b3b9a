/*
 * Holds a fixed table of AVC level entries and two orderings for MediaCodecInfo.CodecProfileLevel
 * values. The static block fills LEVELS once, at class load. Each entry pairs a maximum bitrate in
 * bit/s with a maximum frame size in pixels. findLevel scans the table linearly, so it needs no
 * setup beyond class loading.
 */
package media.audio;

import android.media.MediaCodecInfo;

import java.util.ArrayList;
import java.util.Comparator;

public final class AvcLevelTable {

    public static final class LevelSpec {

        public final int levelId;

        public final int bitrate;   // bit/s
        public final int frameSize; // pixels (macroblocks * 16 * 16)

        public LevelSpec(int bitrate, int frameSize, int levelId) {
            this.bitrate = bitrate;
            this.frameSize = frameSize;
            this.levelId = levelId;
        }
    }

    /**
     * Sixteen entries with level ids 1, 2, 4 … 32768 in ascending order. Frame sizes come from
     * macroblock counts, e.g. 99*16*16 = 25,344 pixels.
     */
    public static final ArrayList<LevelSpec> LEVELS = new ArrayList<>();

    static {
        LEVELS.add(new LevelSpec(64_000, 99*16*16, 1) );
        LEVELS.add(new LevelSpec(128_000, 99*16*16, 2) );
        LEVELS.add(new LevelSpec(192_000, 396*16*16, 4) );
        LEVELS.add(new LevelSpec(384_000, 396*16*16, 8) );
        LEVELS.add(new LevelSpec(768_000, 396*16*16, 16) );

        LEVELS.add(new LevelSpec(2000_000, 396*16*16, 32) );
        LEVELS.add(new LevelSpec(4000_000, 792*16*16, 64) );
        LEVELS.add(new LevelSpec(4000_000, 1620*16*16, 128) );
        LEVELS.add(new LevelSpec(10000_000, 1620*16*16, 256) );

        LEVELS.add(new LevelSpec(14000_000, 3600*16*16, 512) );
        LEVELS.add(new LevelSpec(20000_000, 5120*16*16, 1024) );
        LEVELS.add(new LevelSpec(20000_000, 8192*16*16, 2048) );
        LEVELS.add(new LevelSpec(50000_000, 8192*16*16, 4096) );
        LEVELS.add(new LevelSpec(50000_000, 8704*16*16, 8192) );

        LEVELS.add(new LevelSpec(135000_000, 22080*16*16, 16384) );
        LEVELS.add(new LevelSpec(240000_000, 36864*16*16, 32768) );
    }

    /**
     * Returns the first entry whose id equals levelId. An id not in the table, e.g. 3, gets the
     * last entry (240,000,000 bit/s, 36864*16*16 pixels) instead of null.
     */
    public static LevelSpec findLevel(int levelId) {

        for (int pos = 0, count = LEVELS.size(); pos < count; ++pos) {
            LevelSpec spec = LEVELS.get(pos);
            if(spec.levelId == levelId) return spec;
        }

        // return max
        return LEVELS.get(LEVELS.size() -1);
    }

    /**
     * Sorts by profile ascending, then level ascending; the same profile and level compare as 0.
     */
    public static final class ProfileLevelAscComparator implements Comparator<MediaCodecInfo.CodecProfileLevel> {

        @Override
        public int compare(MediaCodecInfo.CodecProfileLevel o1, MediaCodecInfo.CodecProfileLevel o2) {
            if(o1.profile < o2.profile ||
                    o1.profile == o2.profile && o1.level < o2.level) {
                return -1;
            }
            else if (o1.profile == o2.profile && o1.level == o2.level) {
                return 0;
            } else {
                return 1;
            }
        }
    }


    // profiles descending, levels within a profile ascending
    public static final class ProfileLevelDescComparator implements Comparator<MediaCodecInfo.CodecProfileLevel> {

        /**
         * Example: (profile 8, level 1) sorts before (profile 1, level 64), and within profile 8,
         * level 1 sorts before level 2.
         */
        @Override
        public int compare(MediaCodecInfo.CodecProfileLevel o1, MediaCodecInfo.CodecProfileLevel o2) {
            if(o1.profile < o2.profile ||
                    o1.profile == o2.profile && o1.level > o2.level) {
                return 1;
            }
            else if (o1.profile == o2.profile && o1.level == o2.level) {
                return 0;
            } else {
                return -1;
            }
        }
    }
}

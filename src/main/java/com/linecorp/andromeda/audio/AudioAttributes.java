/*
 * Holds eight immutable audio settings under short field names: driver, reset mode, stream type,
 * sample rate, mode, flags, and echo-cancellation and gain-control switches. toString prints them
 * as name:value pairs.
 */
package com.linecorp.andromeda.audio;

import androidx.annotation.Keep;

@Keep
public class AudioAttributes {

    /**
     * The arguments map to the constructor in order, so this default has sample rate 16000 and
     * both aecEnabled and agcEnabled true.
     */
    public static AudioAttributes DEFAULT = new AudioAttributes(
            1,
            0,
            7,
            16000,
            3,
            0,
            true,
            true
    );


    @Keep public final int drv;
    @Keep public final int rst;
    @Keep public final int tst;
    @Keep public final int spr;
    @Keep public final int mod;
    @Keep public final int fla;
    public final boolean acm;
    public final boolean acr;


    public AudioAttributes(int driver, int resetMode, int streamType, int sampleRate, int mode, int flags,
                    boolean aecEnabled, boolean agcEnabled) {
        this.drv = driver;
        this.rst = resetMode;
        this.tst = streamType;
        this.spr = sampleRate;
        this.mod = mode;
        this.fla = flags;
        this.acm = aecEnabled;
        this.acr = agcEnabled;
    }

    @Override public String toString() {
        return 
                "drv:" + drv +  ", " +
                "rst:" + rst + ", " +
                "tst:" + tst + ", " +
                "spr:" + spr + ", " +
                "mod:" + mod + ", " +
                "fla:" + fla + ", " +
                "acm:" + acm + ", " + 
                "acr:" + acr;
    }
}

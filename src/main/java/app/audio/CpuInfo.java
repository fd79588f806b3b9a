/*
 * Adds NEON and floating-point flags to the CPU fields inherited from DefaultConfig and prints all
 * of them on one line for logging.
 */
package app.audio;

import app.device.DefaultConfig;

public final class CpuInfo extends DefaultConfig {
    public boolean supportNeon = false;

    public boolean hasFPUnit = false;

    @Override
    public final String toString() {
        // Output looks like CpuInfo{cpuCoreCount=8, cpuMaxFreq=..., cpuFreqMap=...,
        // supportNeon=false, hasFPUnit=false}; the map prints through its own toString.
        StringBuilder sb = new StringBuilder("CpuInfo{");
        sb.append("cpuCoreCount=").append(cpuCoreCount);
        sb.append(", cpuMaxFreq=").append(cpuMaxFreq);
        sb.append(", cpuFreqMap=").append(cpuFreqMap);
        sb.append(", supportNeon=").append(supportNeon);
        sb.append(", hasFPUnit=").append(hasFPUnit);
        sb.append('}');
        return sb.toString();
    }
}

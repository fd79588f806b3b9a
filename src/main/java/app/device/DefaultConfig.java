package app.device;

import collection.FrequencyCountMap;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The device's CPU as the call engine sizes its video work by it: the core count, each core's
 * highest frequency (kHz, from cpufreq) and the highest of them. A core whose frequency can't be
 * read is left out of the map. coreCounts groups the cores by that frequency (all cores at 0 when
 * none could be read).
 */
public class DefaultConfig {
    public int cpuCoreCount;
    public long cpuMaxFreq;
    public Map<Integer, Long> cpuFreqMap = new LinkedHashMap<>();
    public final FrequencyCountMap<Long, Integer> coreCounts = new FrequencyCountMap<>();

    public DefaultConfig() {
        cpuCoreCount = Runtime.getRuntime().availableProcessors();
        for (int core = 0; core < cpuCoreCount; core++) {
            String path = "/sys/devices/system/cpu/cpu" + core + "/cpufreq/cpuinfo_max_freq";
            try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
                long freq = Long.parseLong(reader.readLine().trim());
                cpuFreqMap.put(core, freq);
                cpuMaxFreq = Math.max(cpuMaxFreq, freq);
            } catch (IOException | RuntimeException e) {
                // Not readable on this device: the core keeps no entry.
            }
        }
        for (Long freq : cpuFreqMap.values()) {
            coreCounts.merge(freq, 1, Integer::sum);
        }
        if (coreCounts.isEmpty()) {
            coreCounts.put(0L, cpuCoreCount);
        }
    }
}

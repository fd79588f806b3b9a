package cpu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a CPU's cpufreq directory (a policy, or one core's cpufreq): its highest frequency in kHz
 * and the cores it covers. A value that can't be read gives null.
 */
public final class CpuFreqReader {
    private CpuFreqReader() {
    }

    /** One cluster of cores running at one highest frequency. */
    public static final class Entry {
        public final long frequency;
        public final int coreCount;

        public Entry(long frequency, int coreCount) {
            this.frequency = frequency;
            this.coreCount = coreCount;
        }
    }

    public static Long readFrequency(File dir) {
        String line = readLine(new File(dir, "cpuinfo_max_freq"));
        if (line == null) {
            return null;
        }
        try {
            return Long.parseLong(line.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The core ids of a policy's related_cpus, e.g. "0 1 2 3". */
    public static List<Integer> readCoreList(File policyDir) {
        String line = readLine(new File(policyDir, "related_cpus"));
        if (line == null) {
            return null;
        }
        List<Integer> cores = new ArrayList<>();
        for (String id : line.trim().split("\\s+")) {
            try {
                cores.add(Integer.parseInt(id));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return cores;
    }

    private static String readLine(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }
}

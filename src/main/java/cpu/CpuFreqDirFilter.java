package cpu;

import java.io.File;
import java.io.FileFilter;

/** The cpufreq policy directories (policy0, policy4…). */
public final class CpuFreqDirFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isDirectory() && file.getName().matches("policy\\d+");
    }
}

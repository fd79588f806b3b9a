package cpu;

import java.io.File;
import java.io.FileFilter;

/** The per-core directories of /sys/devices/system/cpu (cpu0, cpu1…). */
public final class CpuDirFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isDirectory() && file.getName().matches("cpu\\d+");
    }
}

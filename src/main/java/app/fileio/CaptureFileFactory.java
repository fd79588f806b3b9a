/*
 * Builds timestamped capture file names; the class only offers a static method, since construction
 * always throws.
 */
package app.fileio;

import java.io.File;
import java.util.Calendar;

import errors.CodedException;
import strings.NameBuilder;

public final class CaptureFileFactory extends FileFactory<File> {
    public static CaptureFileFactory instance;
    public CaptureFileFactory() { throw new CodedException(24); }
    public static File createFile(String str) {
        Calendar instance = Calendar.getInstance();
        // Appends year, zero-based month, day, hour, minute, second and millisecond unpadded; a
        // null parent makes the path relative.
        return new File((File) null, NameBuilder.createBuilder(str,"__mch__").append(instance.get(1)).append(instance.get(2)).append(instance.get(5)).append(instance.get(11)).append(instance.get(12)).append(instance.get(13)).append(instance.get(14)).append(".mch").toString());
    }
}

package com.linecorp.multimedia.transcoding.progressive;

import com.linecorp.multimedia.transcoding.common.FastStartConvertFailureException;

import java.io.File;

public final class ProgressiveConverter {
    public static final ProgressiveConverter INSTANCE = new ProgressiveConverter();
    
    private ProgressiveConverter() {
    }

    /**
     * Rename the specified file and delete it.
     *
     * @param file A file you want to delete.
     * @return True if success.
     */
    private boolean deleteSafely(File file) {
        if (!file.exists()) {
            return false;
        }
        // The file is first renamed in place by appending a suffix, e.g. "/v/a.mp4" becomes
        // "/v/a.mp4thisistempfordelete", and only that renamed path is deleted.
        String nextFileName = file.getAbsolutePath() + "thisistempfordelete";
        File toDelete = new File(nextFileName);
        if (file.renameTo(toDelete)) {
            return toDelete.delete();
        }
        return false;
    }

    /**
     * Convert to FastStart
     *
     * @param srcFile Media file to convert about FastStart 
     * @return True if success.
     */
    public boolean convertToProgressive(File srcFile) throws FastStartConvertFailureException {
        String srcPath = srcFile.getAbsolutePath();
        // Output goes beside the source, e.g. "/v/a.mp4.progressive", and then takes over the
        // source's original path.
        File destFile = new File(srcPath + ".progressive");
        try {
            boolean result = l.a.b.a.a(srcFile, destFile);
            if (result) {
                // The source is moved aside first and restored if the rename below fails; only
                // that rename decides the result.
                File backupFile = new File(srcPath + ".original");
                if (!srcFile.renameTo(backupFile)) {
                    throw new FastStartConvertFailureException("Could not move source file aside.");
                }
                File fastStartFile = new File(srcPath);
                if (destFile.renameTo(fastStartFile)) {
                    deleteSafely(backupFile);
                    return true;
                } else {
                    backupFile.renameTo(fastStartFile);
                    throw new FastStartConvertFailureException("Could not rename file converted to progressive.");
                }
            }
        } catch (Exception ignored) {
            // any failure, including the rename failure above, is reported as false
        }
        return false;
    }

}

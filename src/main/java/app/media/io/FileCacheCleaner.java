/*
 * Deletes regular files whose last-modified time plus the expiry is before now, and descends into
 * subdirectories only when recursive is true. Directories themselves are never deleted.
 */
package app.media.io;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;

public final class FileCacheCleaner {

	public static void deleteExpiredFiles(File cacheDir, boolean recursive, long expiryTimeDiff) {
		if (cacheDir.exists() && cacheDir.isDirectory()) {
			File[] files = cacheDir.listFiles();
			if (files != null) {
				// One timestamp serves every file in this directory, and each recursive call takes
				// its own.
				long currentTime = System.currentTimeMillis();
				for (File file : files) {
					Intrinsics.checkNotNullExpressionValue(file, "listFiles");

					if (file.exists()) {
						if (file.isDirectory()) {
							if (recursive) {
								deleteExpiredFiles(file, true, expiryTimeDiff);
							}
						} else {
							long creationTime = file.lastModified();

							// With lastModified 1000, expiry 500 and now 1600, 1500 < 1600, so the
							// file is deleted. At exactly 1500 it is kept.
							if (creationTime + expiryTimeDiff < currentTime) {
								file.delete();
							}
						}
					}
				}
			}
		}
	}

}

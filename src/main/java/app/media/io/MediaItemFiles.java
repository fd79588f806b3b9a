/*
 * Resolves app cache locations under the base directory from LineCommonFileProvider, creating each
 * one with FileUtils.ensureDirectory. Any throwable from creation is caught and turned into a
 * Result failure value instead of propagating. getCacheDir is the shared root that the other two
 * methods build on. Each of them returns null if the root is unavailable. getVideoTranscodeFile
 * only builds a path and creates no file.
 */
package app.media.io;

import android.app.Activity;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.Arrays;

import jp.quatenex.line.android.common.LineCommonFileProvider;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import ou.FileUtils;

public final class MediaItemFiles {
	public static final MediaItemFiles INSTANCE = new MediaItemFiles();

	public static File getMediaItemsDir(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");

		// A null root means the base directory could not be ensured, so no child path is built.
		File cacheDir = MediaItemFiles.getCacheDir(context);
		if (cacheDir == null) {
			return null;
		}

		File directory = new File(cacheDir, "media_items");

		Object result;
		// Catching Throwable means even errors during directory creation become a failure value
		// rather than escaping.
		try {
			FileUtils.ensureDirectory(directory);
			result = Unit.INSTANCE;
		} catch (Throwable exception) {
			result = ResultKt.createFailure(exception);
		}

		boolean hasFailure = result instanceof Result.Failure;

		return directory;
	}

	// Returns null when the directory cannot be created.
	public static File getCacheDir(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");

		// The base directory comes from the provider, and this method only ensures it exists.
		File baseDir = LineCommonFileProvider.Companion.getBaseDir(context);

		Object result;
		try {
			FileUtils.ensureDirectory(baseDir);
			result = Unit.INSTANCE;
		} catch (Throwable exception) {
			result = ResultKt.createFailure(exception);
		}

		if (!(result instanceof Result.Failure)) {
			return baseDir;
		}

		return null;
	}

	public static File getVideoTranscodeFile(Activity context) {
		Intrinsics.checkNotNullParameter(context, "context");

		File cacheDir = MediaItemFiles.getCacheDir(context);
		if (cacheDir == null) {
			return null;
		}

		// Transcode outputs get their own subdirectory next to media_items under the same root.
		File tempDir = new File(cacheDir, "video_transcode");

		Object result;
		try {
			FileUtils.ensureDirectory(tempDir);
			result = Unit.INSTANCE;
		} catch (Throwable exception) {
			result = ResultKt.createFailure(exception);
		}

		Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
		// If the subdirectory cannot be created, no file path is returned.
		if (error != null) {
			return null;
		}

		// The name embeds the current millisecond clock, so a clock value of 12345 gives
		// "TALKLY_transcode_12345.mp4". Two calls within the same millisecond produce the same
		// name.
		String fileName = String.format("TALKLY_transcode_%d.mp4", Arrays.copyOf(new Object[]{ Long.valueOf(System.currentTimeMillis()) }, 1));
		Intrinsics.checkNotNullExpressionValue(fileName, "format(this, *args)");

		return new File(tempDir, fileName);
	}
}

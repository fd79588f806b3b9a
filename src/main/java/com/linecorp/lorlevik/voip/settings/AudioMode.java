/*
 * Enum of the two audio modes, each carrying a string form. A string-to-constant map is built once
 * at class initialisation and backs Companion.fromValue, which turns a stored string back into a
 * mode.
 */
package com.linecorp.lorlevik.voip.settings;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum AudioMode {
	AUDIO_MODE_IN_COMMUNICATION("AUDIO_MODE_IN_COMMUNICATION"),
	AUDIO_MODE_NORMAL("AUDIO_MODE_NORMAL");

	public static final Companion Companion = new Companion(null);
	private static final Map<String, AudioMode> valueMap;
	private final String value;

	static {
		AudioMode[] modes = values();
		// The map's capacity is never below 16, even though it holds only two entries.
		int capacity = kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(modes.length), 16);
		Map<String, AudioMode> map = new LinkedHashMap<>(capacity);
		for (AudioMode audioMode : modes) {
			// Keys are each constant's value string, which here matches its name, so
			// "AUDIO_MODE_NORMAL" maps to AUDIO_MODE_NORMAL.
			map.put(audioMode.value, audioMode);
		}
		valueMap = map;
	}

	AudioMode(String value) {
		this.value = value;
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/** Unknown values fall back to {@link AudioMode#AUDIO_MODE_IN_COMMUNICATION}. */
		public final AudioMode fromValue(String value) {
			Intrinsics.checkNotNullParameter(value, "value");
			AudioMode audioMode = (AudioMode) AudioMode.getValueMap().get(value);
			return audioMode != null ? audioMode : AudioMode.AUDIO_MODE_IN_COMMUNICATION;
		}
	}

	public static final Map getValueMap() {
		return valueMap;
	}

	public final String getValue() {
		return this.value;
	}
}

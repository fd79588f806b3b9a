/*
 * Enum of two video quality levels, each carrying a string form. A map from those strings to
 * constants, built once at class initialisation, serves Companion.fromValue.
 */
package com.linecorp.lorlevik.voip.settings;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum VideoQuality {
	VIDEO_QUALITY_HD("VIDEO_QUALITY_HD"),
	VIDEO_QUALITY_VGA("VIDEO_QUALITY_VGA");

	public static final Companion Companion = new Companion(null);
	private static final Map<String, VideoQuality> valueMap;
	private final String value;

	static {
		VideoQuality[] qualities = values();
		// The map's capacity is never below 16, however few constants there are.
		int capacity = kotlin.ranges.RangesKt.coerceAtLeast(MapsKt.mapCapacity(qualities.length), 16);
		Map<String, VideoQuality> map = new LinkedHashMap<>(capacity);
		for (VideoQuality videoQuality : qualities) {
			map.put(videoQuality.value, videoQuality);
		}
		valueMap = map;
	}

	VideoQuality(String value) {
		this.value = value;
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Unlike the audio mode lookup, there is no fallback here: an unknown string returns null,
		 * so callers must handle a missing quality.
		 */
		public final VideoQuality fromValue(String value) {
			Intrinsics.checkNotNullParameter(value, "value");
			return (VideoQuality) VideoQuality.getValueMap().get(value);
		}
	}

	public static final Map getValueMap() {
		return valueMap;
	}

	public final String getValue() {
		return this.value;
	}
}

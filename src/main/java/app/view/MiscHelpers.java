/*
 * Stateless static helpers: byte sizes for a unit ordinal, one hash-combining step exposed under
 * several names, merging of Values, serializing a JavaScript event to a string, and an iterator
 * over a fixed service list.
 */
package app.view;

import app.bridge.JavaScriptEvent;
import app.plugin.StickerRepository;
import app.plugin.UnsupportedStickerRepository;
import app.value.Values;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import org.json.JSONObject;

public final class MiscHelpers {
  /**
   * Powers of 1024: ordinal 1 is 2^40 bytes, 2 is 2^30, 3 is 2^20, 4 is 1024 and 5 is 1. The long
   * literal keeps the products from overflowing int, and any other ordinal throws
   * NullPointerException.
   */
  public static long unitBytes(int ordinal) {
    switch (ordinal) {
      case 1: return 1024L * 1024 * 1024 * 1024;
      case 2: return 1024L * 1024 * 1024;
      case 3: return 1024L * 1024;
      case 4: return 1024L;
      case 5: return 1L;
      default: throw null;
    }
  }

  public static int hashMix(int h, int term, int mul) {
    // Integer.hashCode returns h unchanged, so h=7, term=3 and mul=31 gives 310; overflow wraps
    // silently.
    return (Integer.hashCode(h) + term) * mul;
  }

  /** The same step under the names the generated hashCode methods call. */
  public static int combineHash(int h, int term, int mul) {
    return hashMix(h, term, mul);
  }

  public static int hashStep(int h, int term, int mul) {
    return hashMix(h, term, mul);
  }

  public static int mixInt(int h, int term, int mul) {
    return hashMix(h, term, mul);
  }

  public static int addIntHash(int h, int term, int mul) {
    return hashMix(h, term, mul);
  }

  public static Values mergeValues(Values base, Values first, Values second) {
    return base.builder().add(first).add(second);
  }

  public static String serializeAndWrite(JavaScriptEvent.EventCompanion companion, String type,
                                         String value, JSONObject payload, String label) {
    JSONObject event = JavaScriptEvent.EventCompanion.buildEvent(companion, type, value, payload);
    String result = event.toString();
    // Throws with label in the message if toString returned null.
    Intrinsics.checkNotNullExpressionValue(result, label);
    return result;
  }

  /**
   * Always yields exactly one UnsupportedStickerRepository. Any failure while building the list is
   * rethrown as ServiceConfigurationError with the same message.
   */
  public static Iterator loadServices() {
    try {
      List<?> services = Arrays.asList(new StickerRepository[] { new UnsupportedStickerRepository() });
      return services.iterator();
    } catch (Throwable e) {
      throw new ServiceConfigurationError(e.getMessage(), e);
    }
  }
}

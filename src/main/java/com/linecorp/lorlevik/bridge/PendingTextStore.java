/*
 * Holds at most one pending text per key type in a SparseArray keyed by the type's code, so put
 * replaces any earlier text for that key. forEachText hands each stored text to a callback in
 * ascending code order, for example PUSH_PAYLOAD (0) before URL_SCHEME (1). clear drops them all.
 */
package com.linecorp.lorlevik.bridge;

import android.util.SparseArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PendingTextStore {
   private final SparseArray<String> textByKey = new SparseArray<>();

   public final void clear() {
      textByKey.clear();
   }

   public final void forEachText(Function1<? super String, Unit> action) {
      SparseArray<String> texts = textByKey;
      // The size is read once before the loop, so the action must not add or remove entries while
      // iteration is running.
      int size = texts.size();

      for(int i = 0; i < size; ++i) {
         texts.keyAt(i);
         action.invoke(texts.valueAt(i));
      }

   }

   public final void put(PendingTextStore.KeyType key, String text) {
      textByKey.put(key.getCode(), text);
   }

   public static enum KeyType {
      PUSH_PAYLOAD(0),
      URL_SCHEME(1);

      private final int code;

      private KeyType(int code) {
         this.code = code;
      }

      public final int getCode() {
         return this.code;
      }
   }
}

/*
 * Pairs a priority with the handler array it is given; a passed array is stored as the same array,
 * not copied.
 */
package app.call.ui;

import app.item.ItemHandler;

public final class ItemGroup {
   public final ItemHandler[] handlers;
   public final int priority;

   public ItemGroup(int priority, ItemHandler... handlers) {
      this.priority = priority;
      this.handlers = handlers;
   }
}

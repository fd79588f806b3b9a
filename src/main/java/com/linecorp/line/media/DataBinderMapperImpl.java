/*
 * Maps layout resource ids and view tag strings to the data binding classes for fourteen layouts,
 * for the androidx data binding framework. getDataBinder turns a layout id into a case number
 * through layoutIdMap. It then checks that the root view's tag names the matching layout and
 * builds that case's binding. getLayoutId does the reverse lookup from a tag string through the
 * nested LayoutTagMap. Both tables and the switch list the same fourteen layouts, so adding or
 * removing a layout means changing all three.
 */
package com.linecorp.line.media;

import app.binding2.ItemStatusBinding;
import app.binding2.BadgeBinding;
import app.binding2.StickerImageBinding;
import app.binding2.ImageItemBinding;
import app.binding2.TextItemBinding;
import app.binding2.StickerItemBinding;
import app.binding2.MediaItemBinding;
import app.binding2.ItemBinding;
import app.binding2.DownloadItemBinding;
import app.binding2.CardActionBinding;
import app.binding2.RowActionBinding;
import app.binding2.StickerDetailBinding;
import app.binding2.StickerItemBinding2;
import app.binding2.SolleToBinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res.LayoutIds;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Layout id to case number 1 to 14 for the switch in getDataBinder. SparseIntArray.get yields 0
   * for an id that was never put, so case numbers start at 1 and 0 means an unknown layout.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(14);

  static {
    layoutIdMap.put(LayoutIds.avatar_official_account_add_container, 1);
    layoutIdMap.put(LayoutIds.camera_gesture_category_item, 2);
    layoutIdMap.put(LayoutIds.gallery_gesture_category_item, 3);
    layoutIdMap.put(LayoutIds.gallery_sticker_package_item, 4);
    layoutIdMap.put(LayoutIds.gesture_camera_normal_item, 5);
    layoutIdMap.put(LayoutIds.gesture_face_tracking_item, 6);
    layoutIdMap.put(LayoutIds.gesture_gallery_normal_item, 7);
    layoutIdMap.put(LayoutIds.line_sticker_item_list_item, 8);
    layoutIdMap.put(LayoutIds.line_sticker_package_list_item, 9);
    layoutIdMap.put(LayoutIds.line_melderel_item_list_item, 10);
    layoutIdMap.put(LayoutIds.line_melderel_package_list_item, 11);
    layoutIdMap.put(LayoutIds.sticker_drawer_layout, 12);
    layoutIdMap.put(LayoutIds.sticker_emoji_row, 13);
    layoutIdMap.put(LayoutIds.sticker_normal_row, 14);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a one-element list holding the base adapters mapper from the data binding library,
    // so that mapper is consulted alongside this one.
    ArrayList<DataBinderMapper> mapper = new ArrayList<DataBinderMapper>(1);
    mapper.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return mapper;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: a layoutId equal to LayoutIds.sticker_emoji_row becomes 13, and a view tagged
    // "layout/sticker_emoji_row_0" then yields a StickerItemBinding. An id missing from the table
    // gives 0 and falls through to the final return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag records which layout file the root view came from. An untagged view is rejected
      // before the switch, so no case needs its own null check.
      Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case 1: {
          // Each case compares the tag with the exact string for its layout, calling equals on the
          // string constant. A mismatch throws with the received tag in the message instead of
          // binding a view from another layout with this class.
          if("layout/avatar_official_account_add_container_0".equals(tag)) {
            return new ItemStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for avatar_official_account_add_container is invalid. Received: " + tag);
        }
        case 2: {
          if("layout/camera_gesture_category_item_0".equals(tag)) {
            return new BadgeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for camera_gesture_category_item is invalid. Received: " + tag);
        }
        case 3: {
          if("layout/gallery_gesture_category_item_0".equals(tag)) {
            return new TextItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gallery_gesture_category_item is invalid. Received: " + tag);
        }
        case 4: {
          if("layout/gallery_sticker_package_item_0".equals(tag)) {
            return new ImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gallery_sticker_package_item is invalid. Received: " + tag);
        }
        case 5: {
          if("layout/gesture_camera_normal_item_0".equals(tag)) {
            return new MediaItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gesture_camera_normal_item is invalid. Received: " + tag);
        }
        case 6: {
          if("layout/gesture_face_tracking_item_0".equals(tag)) {
            return new ItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gesture_face_tracking_item is invalid. Received: " + tag);
        }
        case 7: {
          if("layout/gesture_gallery_normal_item_0".equals(tag)) {
            return new DownloadItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for gesture_gallery_normal_item is invalid. Received: " + tag);
        }
        case 8: {
          if("layout/line_sticker_item_list_item_0".equals(tag)) {
            return new CardActionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for line_sticker_item_list_item is invalid. Received: " + tag);
        }
        case 9: {
          if("layout/line_sticker_package_list_item_0".equals(tag)) {
            return new RowActionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for line_sticker_package_list_item is invalid. Received: " + tag);
        }
        case 10: {
          if("layout/line_melderel_item_list_item_0".equals(tag)) {
            return new StickerDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for line_melderel_item_list_item is invalid. Received: " + tag);
        }
        case 11: {
          if("layout/line_melderel_package_list_item_0".equals(tag)) {
            return new StickerItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for line_melderel_package_list_item is invalid. Received: " + tag);
        }
        case 12: {
          if("layout/sticker_drawer_layout_0".equals(tag)) {
            return new SolleToBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sticker_drawer_layout is invalid. Received: " + tag);
        }
        case 13: {
          if("layout/sticker_emoji_row_0".equals(tag)) {
            return new StickerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sticker_emoji_row is invalid. Received: " + tag);
        }
        case 14: {
          if("layout/sticker_normal_row_0".equals(tag)) {
            return new StickerImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sticker_normal_row is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIdMap, and signals that this mapper has no
    // binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and a missing tag throws the same
    // RuntimeException as the single-view overload. Otherwise this method returns null on every
    // path.
    if(layoutIdMap.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, so callers test for 0.
    if (tag == null) {
      return 0;
    }
    // get returns null for an unknown tag, and that null is mapped to 0 before unboxing so no
    // NullPointerException is thrown.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }


  /**
   * The reverse table sits in its own nested class, so the Java runtime fills the map when
   * getLayoutId first touches it, not when the outer class loads.
   */
  private static class LayoutTagMap {

    /**
     * Keys are the same tag strings the switch in getDataBinder checks, each paired with its
     * LayoutIds value, so both directions agree on the fourteen layouts.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(14);

    static {
      tagToLayoutId.put("layout/avatar_official_account_add_container_0", LayoutIds.avatar_official_account_add_container);
      tagToLayoutId.put("layout/camera_gesture_category_item_0", LayoutIds.camera_gesture_category_item);
      tagToLayoutId.put("layout/gallery_gesture_category_item_0", LayoutIds.gallery_gesture_category_item);
      tagToLayoutId.put("layout/gallery_sticker_package_item_0", LayoutIds.gallery_sticker_package_item);
      tagToLayoutId.put("layout/gesture_camera_normal_item_0", LayoutIds.gesture_camera_normal_item);
      tagToLayoutId.put("layout/gesture_face_tracking_item_0", LayoutIds.gesture_face_tracking_item);
      tagToLayoutId.put("layout/gesture_gallery_normal_item_0", LayoutIds.gesture_gallery_normal_item);
      tagToLayoutId.put("layout/line_sticker_item_list_item_0", LayoutIds.line_sticker_item_list_item);
      tagToLayoutId.put("layout/line_sticker_package_list_item_0", LayoutIds.line_sticker_package_list_item);
      tagToLayoutId.put("layout/line_melderel_item_list_item_0", LayoutIds.line_melderel_item_list_item);
      tagToLayoutId.put("layout/line_melderel_package_list_item_0", LayoutIds.line_melderel_package_list_item);
      tagToLayoutId.put("layout/sticker_drawer_layout_0", LayoutIds.sticker_drawer_layout);
      tagToLayoutId.put("layout/sticker_emoji_row_0", LayoutIds.sticker_emoji_row);
      tagToLayoutId.put("layout/sticker_normal_row_0", LayoutIds.sticker_normal_row);
    }
  }
}

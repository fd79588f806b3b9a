/*
 * Connects four data-binding layouts of this module to their binding classes, and lists other
 * modules' mappers for layouts it does not own. A layout id is first translated to a local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP. The view's tag, which must read "layout/<name>_0",
 * is checked before the binding is built. getLayoutId works in the reverse direction, from tag to
 * layout resource id.
 */
package com.linecorp.lorlevik;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ErrorViewBindingImpl;
import app.databinding.FileDownloadWaitingViewBindingImpl;
import app.databinding.LineAtWebAppBindingImpl;
import app.databinding.LiveVisibilityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ERRORVIEW = 1;

  private static final int LAYOUT_FILEDOWNLOADWAITINGVIEW = 2;

  private static final int LAYOUT_FRAGMENTLINEATWEBAPP = 3;

  private static final int LAYOUT_WHITELISTSYNCWAITINGVIEW = 4;

  /**
   * SparseIntArray.get returns 0 for an absent key, so the local constants start at 1 and a 0
   * means the layout is not in this table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_view, LAYOUT_ERRORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_download_waiting_view, LAYOUT_FILEDOWNLOADWAITINGVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_line_at_web_app, LAYOUT_FRAGMENTLINEATWEBAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.whitelist_sync_waiting_view, LAYOUT_WHITELISTSYNCWAITINGVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Mappers of other modules, returned for layouts this table does not contain.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.linecorp.line.media.DataBinderMapperImpl());
    result.add(new com.linecorp.linesdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A result of 0 means the layout is not in this module, and the method falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with no tag throws rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ERRORVIEW: {
          // The tag must match exactly. Any other tag throws IllegalArgumentException naming the
          // received tag; the other three cases follow the same pattern.
          if("layout/error_view_0".equals(tag)) {
            return new ErrorViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for error_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEDOWNLOADWAITINGVIEW: {
          if("layout/file_download_waiting_view_0".equals(tag)) {
            return new FileDownloadWaitingViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_download_waiting_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINEATWEBAPP: {
          if("layout/fragment_line_at_web_app_0".equals(tag)) {
            return new LineAtWebAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_line_at_web_app is invalid. Received: " + tag);
        }
        case  LAYOUT_WHITELISTSYNCWAITINGVIEW: {
          if("layout/whitelist_sync_waiting_view_0".equals(tag)) {
            return new LiveVisibilityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for whitelist_sync_waiting_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root variant. An empty or null array gives null. For a known layout, only the first
    // view's tag is checked, and a missing tag throws; every other path returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse lookup. For example, "layout/error_view_0" gives R.layout.error_view, while an
    // unknown or null tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder class, so sKeys is filled on the first getLayoutId call, not when the mapper
   * class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/error_view_0", R.layout.error_view);
      sKeys.put("layout/file_download_waiting_view_0", R.layout.file_download_waiting_view);
      sKeys.put("layout/fragment_line_at_web_app_0", R.layout.fragment_line_at_web_app);
      sKeys.put("layout/whitelist_sync_waiting_view_0", R.layout.whitelist_sync_waiting_view);
    }
  }
}

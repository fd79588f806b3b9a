/*
 * Observer that ignores null and treats any other value as a Number index. It calls f on the
 * adapter with the index, calls c0 on the recycler view with it, and moves the view pager to that
 * page.
 */
package app.sticker;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

public final class PageIndexObserver<T> implements Observer {

  public final GalleryStickerBinder host;

  public PageIndexObserver(GalleryStickerBinder host) {
    this.host = host;
  }

  @Override
  public final void onChanged(Object it) {
    if(it == null) return;
    GalleryStickerBinder binder = this.host;
    int index = ((Number)it).intValue();
    RecyclerView.Adapter adapter = binder.recyclerView.getAdapter();
    if (adapter != null) adapter.f(index);
    binder.recyclerView.c0(index);
    binder.viewPager.setCurrentItem(index);
  }
}

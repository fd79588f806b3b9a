package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * The fragment library's FragmentStatePagerAdapter under its merged name, with the state its
 * subclasses keep themselves: c the manager, d the behaviour (1: only the current page is resumed,
 * 0: user-visible hints), e_4 the open transaction, f the saved states and g the fragments by
 * position, h the current page. a, c, d and e are destroyItem, getCount, getItemPosition and
 * instantiateItem.
 */
public abstract class e0_2 extends PagerAdapter {
    public final FragmentManager c;
    public final int d;
    public a_2 e_4;
    public final ArrayList<Fragment.SavedState> f = new ArrayList<>();
    public final ArrayList<Fragment> g = new ArrayList<>();
    public Fragment h;

    public e0_2(FragmentManager manager) {
        this.c = manager;
        this.d = 0;
    }

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract int c();

    public abstract int d(Object object);

    public abstract Object e(ViewGroup container, int position);

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public int getItemPosition(Object object) {
        return d(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return e(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == h) {
            return;
        }
        if (h != null) {
            h.setMenuVisibility(false);
            if (d == 1) {
                transaction().k(h, Lifecycle.State.STARTED);
            } else {
                h.setUserVisibleHint(false);
            }
        }
        fragment.setMenuVisibility(true);
        if (d == 1) {
            transaction().k(fragment, Lifecycle.State.RESUMED);
        } else {
            fragment.setUserVisibleHint(true);
        }
        h = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (e_4 != null) {
            e_4.transaction.commitNowAllowingStateLoss();
            e_4 = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private a_2 transaction() {
        if (e_4 == null) {
            e_4 = new a_2(c);
        }
        return e_4;
    }
}

/*
 * Item decoration for the folder grid that pads every item by a fixed spacing on all four sides
 * and draws a divider drawable in that gap: one horizontal strip under each visible child and one
 * vertical strip to its right. Both fields must be set before the first draw; a null divider
 * throws as soon as the list has a child.
 */
package app.gallery.folder;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;

    public int spacing;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side gets the full spacing, so two neighbouring items sit 2 × spacing apart.
        rect.set(spacing, spacing, spacing, spacing);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        Drawable drawable = divider;
        int spacing = this.spacing;

        // Horizontal dividers below each child.
        if (parent.getChildCount() != 0) {
            for (int i = 0, count = parent.getChildCount(); i < count; i++) {
                View view = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int left = view.getLeft() - params.leftMargin - spacing;
                int right = view.getRight() + params.rightMargin + spacing;
                // Example: child bottom 200, bottom margin 4, spacing 8 and a 2px-high drawable
                // give a strip from y 212 to 214, spanning the child's width widened by spacing on
                // both sides.
                int top = view.getBottom() + params.bottomMargin + spacing;
                int bottom = top + drawable.getIntrinsicHeight();
                drawable.setBounds(left, top, right, bottom);
                drawable.draw(c);
            }
        }

        // Vertical dividers to the right of each child.
        for (int i = 0, count = parent.getChildCount(); i < count; i++) {
            View view = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int left = view.getRight() + params.rightMargin + spacing;
            int right = left + drawable.getIntrinsicWidth();
            int top = view.getTop() - params.topMargin - spacing;
            int bottom = view.getBottom() + params.bottomMargin + spacing;
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
        }
    }
}

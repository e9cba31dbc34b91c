/*
 * Draws a drawable as a divider between RecyclerView children. getItemOffsets reserves a gap as
 * thick as the drawable's intrinsic height: below each child in vertical lists and to its right
 * otherwise. onDraw then paints the drawable into those gaps beneath the children, and only does
 * so when the layout manager is a LinearLayoutManager. An optional DividerPredicate is checked per
 * child and can suppress the gap; with no predicate, every child qualifies.
 */
package ui.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final DividerItemDecoration.DividerPredicate predicate;

    public DividerItemDecoration(Context context, int divider, DividerItemDecoration.DividerPredicate predicate) {
        // The int is a drawable resource id and is resolved once here; the same Drawable is then
        // moved with setBounds and redrawn for each child.
        this.divider = ContextCompat.getDrawable(context, divider);
        this.predicate = predicate;
    }

    /**
     * Used for horizontal lists. It draws a bar to the right of each child that spans the padded
     * height, with the intrinsic height as its width, as in getItemOffsets. The loop stops before
     * the last child and does not consult the predicate.
     */
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int start = parent.getPaddingTop();
        final int end = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + this.divider.getIntrinsicHeight();
            this.divider.setBounds(left, start, right, end);
            this.divider.draw(canvas);
        }
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int start = parent.getPaddingLeft();
        final int end = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Children the predicate rejects got no offset in getItemOffsets, so they are skipped
            // here too.
            if (predicate != null && !predicate.isDividerEnabled(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just past the bottom margin. For example, bottom 200, margin 8 and
            // intrinsic height 2 give bounds from top 208 to bottom 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + this.divider.getIntrinsicHeight();
            this.divider.setBounds(start, top, end, bottom);
            this.divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (predicate != null && !predicate.isDividerEnabled(view, parent)) {
            return;
        }
        // Only a LinearLayoutManager with a non-vertical orientation gets space on the right; any
        // other manager, or none, gets space at the bottom.
        if (parent.getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() != LinearLayoutManager.VERTICAL) {
            outRect.right = this.divider.getIntrinsicHeight();
        } else {
            outRect.bottom = this.divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            var recyclerLayoutManager = ((LinearLayoutManager) parent.getLayoutManager());

            // 1 is the vertical orientation: lines are drawn below the children.
            if (recyclerLayoutManager.getOrientation() == 1) {
                this.drawHorizontalDividers(c, parent);
            } else {
                this.drawVerticalDividers(c, parent);
            }
        }
    }


    public interface DividerPredicate {
        boolean isDividerEnabled(View view, RecyclerView parent);
    }
}

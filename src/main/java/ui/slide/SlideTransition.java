/*
 * Animates a side-anchored view during a back gesture carried by BackEventCompat.
 * prepareTransition hands the start event to the base transition, and updateForProgress then maps
 * each event's progress to a horizontal stretch of the view, with direct children counter-scaled.
 * slideIn translates the view past its anchored edge, then clears the translation and reapplies
 * progress 0. resetScale animates the scales back to 1. The scale offsets come from three
 * dimension resources read once in the constructor.
 */
package ui.slide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.BackEventCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import interpolation.SlideInterpolator;
import res.DimenIds;
import animation.AnimationMath;

public class SlideTransition extends BaseTransition {

    private final float startScaleOffsetX;
    private final float endScaleOffsetX;
    private final float scaleOffsetY;

    public SlideTransition(View view) {
        super(view);

        Resources res = view.getResources();
        this.startScaleOffsetX = res.getDimension(DimenIds.START_SCALE_OFFSET_X);
        this.endScaleOffsetX = res.getDimension(DimenIds.END_SCALE_OFFSET_X);
        this.scaleOffsetY = res.getDimension(DimenIds.SCALE_OFFSET_Y);
    }

    /**
     * START and END are resolved against the view's layout direction before testing bits, so START
     * counts as LEFT only in left-to-right layouts.
     */
    private boolean hasGravityFlag(int gravity, int flag) {
        int absGravity = GravityCompat.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this.view));
        return (absGravity & flag) == flag;
    }

    /**
     * Returns the left margin for the left edge and the right margin otherwise. Layouts whose
     * params carry no margins give 0.
     */
    private int getEdgeMargin(boolean isLeftEdge) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return (params instanceof ViewGroup.MarginLayoutParams)
                ? (isLeftEdge ? ((ViewGroup.MarginLayoutParams) params).leftMargin : ((ViewGroup.MarginLayoutParams) params).rightMargin)
                : 0;
    }

    /**
     * Each playTogether call adds one more unordered animator, so the view's X and Y scale and
     * each direct child's Y scale reach 1 together over duration.
     */
    public void resetScale() {
        if (super.getView() == null) {
            return;
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f));
        set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f));

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                set.playTogether(ObjectAnimator.ofFloat(group.getChildAt(i), View.SCALE_Y, 1.0f));
            }
        }

        set.setDuration(super.duration);
        set.start();
    }

    /**
     * Slides the view out past its anchored edge when the back gesture is committed.
     *
     * @param backEvent             the BackEventCompat object associated with the gesture.
     * @param gravity               the gravity of the view.
     * @param altAnimatorListener   the animation listener for the base animation.
     * @param altAnimatorUpdateListener the update listener for the base animation.
     */
    public void slideIn(
            BackEventCompat backEvent,
            int gravity,
            Animator.AnimatorListener altAnimatorListener,
            ValueAnimator.AnimatorUpdateListener altAnimatorUpdateListener) {
        // The swipe edge is used only by the final applyProgress in the end listener.
        final int swipeEdge = backEvent.getSwipeEdge();
        final boolean isLeftEdge = (swipeEdge == BackEventCompat.EDGE_LEFT);

        final int paddingRight = getEdgeMargin(hasGravityFlag(gravity, Gravity.LEFT));
        final boolean isSlideTowardsRight = hasGravityFlag(gravity, Gravity.LEFT);

        // A left-anchored view moves by a negative amount, toward the left. Example: width 300,
        // scaleX 0.9 and left margin 16 give -(270 + 16) = -286.
        final float endValue = (isSlideTowardsRight ? -1 : 1) * (view.getWidth() * view.getScaleX() + paddingRight);
        ObjectAnimator tempViewAnimator = ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_X,
                endValue
        );
        if (altAnimatorUpdateListener != null) {
            tempViewAnimator.addUpdateListener(altAnimatorUpdateListener);
        }

        tempViewAnimator.setInterpolator(new SlideInterpolator());
        // Duration runs from maxDuration at progress 0 down to minDuration at progress 1, so a
        // gesture dragged further finishes faster.
        tempViewAnimator.setDuration(
                (long) AnimationMath.lerp(maxDuration, minDuration, backEvent.getProgress()));

        tempViewAnimator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing the translation returns the view to its laid-out position once
                        // it has slid off.
                        SlideTransition.this.view.setTranslationX(0);
                        applyProgress(0f, isLeftEdge, gravity);
                    }
                });
        // The caller's listener is added after the internal one.
        if (altAnimatorListener != null) {
            tempViewAnimator.addListener(altAnimatorListener);
        }
        tempViewAnimator.start();
    }

    public void prepareTransition(BackEventCompat backEvent) {
        super.onPrepare(backEvent);
    }

    /**
     * Apply the progress of the gesture to the view transform, and scale the
     * view based on the position of the finger
     *
     * @param progress   the progress of the animation.
     * @param isLeftEdge boolean that indicates which edge the swipe starts from.
     * @param gravity    gravity of the view.
     */
    public void applyProgress(float progress, boolean isLeftEdge, int gravity) {
        progress = interpolate(progress);
        boolean hasGravity = hasGravityFlag(gravity, Gravity.LEFT);

        // Whether the swipe started from the edge the view is anchored to
        boolean isSwipingEdge = (isLeftEdge == hasGravity);

        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();

        // Avoid dividing by 0
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }

        // Pixel offsets become fractions of the view size. Example: endScaleOffsetX 30 on a
        // 300-wide view is 0.1, so a full swipe from the anchored edge sets scaleX 1.1. A
        // startScaleOffsetX of 30 from the other edge gives 0.9.
        float scaledOffSetX = startScaleOffsetX / viewWidth;
        float scaledEndOffSetX = endScaleOffsetX / viewWidth;
        float scaledOffSetY = scaleOffsetY / viewHeight;

        // Pivoting on the anchored edge keeps that edge fixed while the view scales.
        view.setPivotX(hasGravity ? 0 : viewWidth);

        float scaleDelta = AnimationMath.lerp(0f, isSwipingEdge ? scaledEndOffSetX : -scaledOffSetX, progress);
        float scaleX = scaleDelta + 1.0f;
        view.setScaleX(scaleX);

        float scaleY = 1.0f - AnimationMath.lerp(0f, scaledOffSetY, progress);
        view.setScaleY(scaleY);

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // In child coordinates, (viewWidth - right) + width equals viewWidth - left, which
                // is the parent's right edge, while -left is its left edge and -top its top. Each
                // child therefore pivots on the parent edge opposite the parent's own pivot.
                group.getChildAt(i).setPivotX(hasGravity
                        ? (viewWidth - group.getChildAt(i).getRight()) + group.getChildAt(i).getWidth()
                        : -group.getChildAt(i).getLeft());
                group.getChildAt(i).setPivotY(-group.getChildAt(i).getTop());

                // When the parent stretches from the anchored edge, children shrink by the same
                // delta, so a parent at 1.1 gives a child at 0.9.
                float scaleXChild = isSwipingEdge
                        ? 1.0f - scaleDelta
                        : 1.0f;

                // Makes the child's combined scale equal on both axes. With scaleX 1.1, scaleY
                // 0.95 and child X 0.9, child Y is about 1.042, and both axes end at 0.99. A zero
                // scaleY falls back to 1 instead of dividing.
                float scaleYChild = scaleY != 0f
                        ? (scaleX / scaleY) * scaleXChild
                        : 1.0f;

                group.getChildAt(i).setScaleX(scaleXChild);
                group.getChildAt(i).setScaleY(scaleYChild);
            }
        }
    }

    /**
     * Does nothing while the base transition returns no start state for this event.
     */
    public void updateForProgress(BackEventCompat backEvent, int gravity) {
        if (super.getStartState(backEvent) == null) {
            return;
        }

        boolean isSwipeEdgeLeft = backEvent.getSwipeEdge() == BackEventCompat.EDGE_LEFT;
        float progress = backEvent.getProgress();
        applyProgress(progress, isSwipeEdgeLeft, gravity);
    }
}

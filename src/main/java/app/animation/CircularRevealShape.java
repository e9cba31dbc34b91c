/*
 * Draws a filled circle that grows from the reveal surface's centre toward a computed anchor as
 * the open progress rises, and fades as the close progress falls. prepare() must run first: it
 * fixes anchor and maxRadius from the container's geometry. update() then sets center and radius
 * for the current progress and rebuilds path, which getPath() returns; draw() draws from center and
 * radius, and contains() tests a point against them. setColour() sets the colour and stores its
 * alpha, which update() scales.
 */
package app.animation;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptBackground;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptText;
import uk.co.samuelwall.materialtaptargetprompt.extras.PromptUtils;

/**
 *  Fondo circular que se expande desde el centro de la superficie de revelado.
 */
public class CircularRevealShape extends PromptBackground {

    float radius;
    float maxRadius;
    /**
     * Base alpha taken from the colour in setColour(); update() scales it every frame.
     */
    int alpha;

    Paint paint;
    PointF anchor;
    PointF center;
    Path path;

    public CircularRevealShape() {
        paint = new Paint();
        paint.setAntiAlias(true);
        center = new PointF();
        anchor = new PointF();
        path = new Path();
    }

    @Override
    public boolean contains(float x, float y) {
        // is point inside "clear circle" ?
        return PromptUtils.isPointInCircle(x, y, center, radius);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(center.x, center.y, radius, paint);
    }

    @Override
    public Path getPath() {
        return path;
    }

    @Override
    public void prepare(PromptOptions container, boolean isOpening, Rect rect) {
        PromptText revealInfo = container.getPromptText();
        RectF revealSurface = container.getPromptFocal().getBounds();

        float r_boundsX = revealSurface.centerX();
        float r_boundsY = revealSurface.centerY();

        float h_boundsX = container.getFocalPadding();

        // reveal source triangle
        RectF trianglePoligon = revealInfo.getBounds();

        // gap from parent edges that concealer wont cross
        float gap = container.getTextPadding();

        // parent bounds shrunk by 88dp on every side
        RectF actualPoligon = new RectF(rect);

        // Converts 88dp to pixels; e.g. at density 2.0 each side moves in by 176 px.
        float inset = container.getResourceFinder().getResources().getDisplayMetrics().density * 88.0f;
        actualPoligon.inset(inset, inset);

        // is reveal surface overlapping actual area ?
        if ((actualPoligon.left < r_boundsX && r_boundsX < actualPoligon.right) ||
                (actualPoligon.top < r_boundsY && r_boundsY < actualPoligon.bottom)) {

            // Reached when the surface centre lies strictly inside the inset rectangle on either
            // axis; one axis is enough.
            float width = trianglePoligon.width();
            // The 100 factors cancel, leaving 90 * (r_boundsX - left + width/2) / width; e.g.
            // width 200, left 0 and centre x 100 give 90 * 200 / 200 = 90 degrees.
            float angle = 100.0f / width * (r_boundsX - trianglePoligon.left + width / 2.0f) / 100.0f * 90.0f;

            // A triangle above the surface gives 180 - angle, otherwise 180 + angle; with angle 90
            // that is 90 or 270.
            float rotation = trianglePoligon.top < revealSurface.top ? 180.0f - angle : 180.0f + angle;

            // intersection of circle and reveal surface diagonal
            PointF circleIntersection = container.getPromptFocal().calculateAngleEdgePoint(rotation, h_boundsX);

            float x1 = circleIntersection.x;
            float y1 = circleIntersection.y;

            float x0 = trianglePoligon.left - gap;
            float y0 = trianglePoligon.top;
            // Uses the triangle's top edge when it starts above the surface, otherwise its bottom
            // edge.
            if (!(y0 < revealSurface.top)) {
                y0 = trianglePoligon.bottom;
            }

            float x2 = trianglePoligon.right + gap;
            // When the surface reaches past the triangle's right edge plus gap, x2 moves to the
            // surface's right edge plus h_boundsX.
            if (revealSurface.right > x2) {
                x2 = revealSurface.right + h_boundsX;
            }

            // circle through (x0, y0), (x1, y1) and (x2, y0)
            double sq0 = Math.pow(x0, 2) + Math.pow(y0, 2);
            double b1 = (Math.pow(x1, 2) + Math.pow(y1, 2) - sq0) / 2;
            double b2 = (sq0 - Math.pow(x2, 2) - Math.pow(y0, 2)) / 2;
            float ax = x1 - x0;
            float ay = y0 - y0;
            float bx = x0 - x2;
            float by = y1 - y0;
            double det = 1.0 / (ax * ay - bx * by);

            // centre of "clear circle"
            anchor.set((float) ((ay * b1 - by * b2) * det), (float) ((b2 * ax - b1 * bx) * det));

            // maximum distance to trianglePoligon point
            maxRadius = (float) Math.sqrt(Math.pow(x0 - anchor.x, 2) + Math.pow(y0 - anchor.y, 2));

        } else {
            anchor.set(r_boundsX, r_boundsY);

            float refA = Math.max(Math.abs(trianglePoligon.right - r_boundsX), Math.abs(trianglePoligon.left - r_boundsX));
            float refB = revealSurface.height() / 2 + h_boundsX + trianglePoligon.height();

            // maxRadius is the hypotenuse of the horizontal and vertical reach; e.g. refA 30, gap
            // 10 and refB 30 give sqrt(1600 + 900) = 50.
            maxRadius = (float) Math.sqrt(Math.pow(refA + gap, 2) + Math.pow(refB, 2));
        }

        // center starts at the anchor, so the circle sits at its final place until f() runs.
        center.set(anchor);
    }

    @Override
    public void setColour(int color) {
        paint.setColor(color);
        alpha = Color.alpha(color);
        paint.setAlpha(alpha);
    }

    @Override
    public void update(PromptOptions container, float openProgress, float closeProgress) {
        RectF revealSurface = container.getPromptFocal().getBounds();
        float parentX = revealSurface.centerX();
        float parentY = revealSurface.centerY();

        // Radius and center move linearly with openProgress, the centre going from the surface
        // centre at 0 to the anchor at 1; e.g. maxRadius 200 at 0.25 gives radius 50.
        radius = maxRadius * openProgress;
        // e.g. a stored alpha of 200 at closeProgress 0.5 draws with 100; at 0 the fill is fully
        // transparent.
        paint.setAlpha((int) (alpha * closeProgress));

        // animate
        center.set(
                parentX + (anchor.x - parentX) * openProgress,
                parentY + (anchor.y - parentY) * openProgress);

        // x and y are start cords for clear transparent "circle"
        path.reset();
        // path was reset just above, so c() returns only this frame's circle.
        path.addCircle(
                center.x, center.y, radius, Path.Direction.CW);
    }

}

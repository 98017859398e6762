package app.listeners2;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A shape drawable that leaves a rectangular area undrawn.
 */
public final class ClippedShapeDrawable extends MaterialShapeDrawable {
  public final RectF bounds;

  public ClippedShapeDrawable() {
    this(null);
  }

  public ClippedShapeDrawable(ShapeAppearanceModel shapeState) {
    super(shapeState == null ? new ShapeAppearanceModel() : shapeState);
    bounds = new RectF();
  }

  /**
   * Draws the shape with the rect area clipped out of the Canvas.
   *
   * @param canvas Canvas to draw
   */
  @Override
  public final void draw(Canvas canvas) {
    // An empty rect means nothing is clipped, so the save/restore pair is skipped.
    if (bounds.isEmpty()) {
      super.draw(canvas);
      return;
    }

    // save and restore bracket the clip so it does not carry over to later drawing on the same
    // canvas.
    canvas.save();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      canvas.clipOutRect(bounds);
    } else {
      // Below API 26 the rect is cut out with Region.Op.DIFFERENCE.
      canvas.clipRect(bounds, Region.Op.DIFFERENCE);
    }
    super.draw(canvas);
    canvas.restore();
  }

  /**
   * The four values are stored as absolute rect edges. The drawable redraws only when one of them
   * differs.
   */
  public final void setInsets(float left, float top, float right, float bottom) {
    if (left != bounds.left
        || top != bounds.top
        || right != bounds.right
        || bottom != bounds.bottom) {
      bounds.set(left, top, right, bottom);
      invalidateSelf();
    }
  }
}

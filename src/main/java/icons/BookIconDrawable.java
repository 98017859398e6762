/*
 * Draws a badge: the chosen Shape filled with one colour, with bold white text centred on it.
 * IconDrawableBuilder holds the current shape choice and stamps out badges that share it. The text
 * size is worked out from the drawable's bounds on every draw, so one badge scales to whatever
 * size its view gives it.
 */
package icons;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * A badge: a shape filled with one colour and a short text (a number or a code) centred on it.
 */
public final class BookIconDrawable extends ShapeDrawable {
    /** Size of a badge that has no bounds of its own, in pixels. */
    public static final int DEFAULT_SIZE = 96;

    public final String text;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BookIconDrawable(Shape shape, int color, String text) {
        super(shape);
        this.text = text;
        getPaint().setColor(color);
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Views that measure by intrinsic size get a 96 px square from this badge when nothing
        // else sets its size.
        setIntrinsicWidth(DEFAULT_SIZE);
        setIntrinsicHeight(DEFAULT_SIZE);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect r = getBounds();
        // The text height is a third of the shorter side for three or more characters and half of
        // it for one or two. On a 96 px badge, "12" gets 48 px and "123" gets 32 px.
        textPaint.setTextSize(Math.min(r.width(), r.height()) / (text.length() > 2 ? 3f : 2f));
        // The ascent is negative and the descent positive, so subtracting half their sum moves the
        // baseline down until the glyphs' vertical middle sits on centerY.
        canvas.drawText(text, r.centerX(), r.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    /** Picks the badge shape, then builds badges of it. */
    public static final class IconDrawableBuilder {
        /**
         * The builder starts with a plain rectangle, and each shape method replaces it. Badges
         * already built keep the Shape object they were given.
         */
        public Shape shape = new RectShape();

        /** Round badges. */
        public IconDrawableBuilder init() {
            return round();
        }

        /** Badges with rounded corners. */
        public IconDrawableBuilder prepare() {
            float r = 12;
            // RoundRectShape takes an x and a y radius for each corner, hence eight values of 12
            // px. The two nulls leave the shape solid, with no inner cut-out.
            shape = new RoundRectShape(new float[]{r, r, r, r, r, r, r, r}, null, null);
            return this;
        }

        public IconDrawableBuilder round() {
            shape = new OvalShape();
            return this;
        }

        public IconDrawableBuilder rectShape() {
            shape = new RectShape();
            return this;
        }

        public BookIconDrawable build(int color, String text) {
            return new BookIconDrawable(shape, color, text);
        }
    }
}

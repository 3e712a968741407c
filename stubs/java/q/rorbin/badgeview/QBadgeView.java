// Stand-in for q.rorbin.badgeview.QBadgeView (qstumn BadgeView, not served by any registry): draws
// a red bubble with the badge text in the bound view's overlay, at the chosen gravity. Built in
// code, with no resources of its own (its R class is the given q/rorbin/badgeview/R.java).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * Paints the text at the chosen gravity through a drawable in the bound view's overlay; each
 * setter invalidates the target so it repaints.
 */
public class QBadgeView extends View implements Badge {

    private String text;
    private int gravity = Gravity.END | Gravity.TOP;
    private View target;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private final Drawable bubble = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            if (text == null || text.isEmpty()) return;
            paint.setTextSize(10 * density);
            float h = 16 * density, w = Math.max(h, paint.measureText(text) + 8 * density);
            Rect out = new Rect();
            Gravity.apply(gravity, (int) w, (int) h, getBounds(), out, getLayoutDirection());
            paint.setColor(Color.RED);
            canvas.drawRoundRect(new RectF(out), h / 2, h / 2, paint);
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, out.exactCenterX(), out.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public Badge bindTarget(View view) {
        target = view;
        bubble.setBounds(0, 0, view.getWidth(), view.getHeight());
        view.getOverlay().add(bubble);
        view.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                bubble.setBounds(0, 0, r - l, b - t);
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        this.text = text;
        if (target != null) target.invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        if (target != null) target.invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored and the text is cleared at once, unlike the library, which
        // animates the hide when the flag is true.
        setBadgeText(null);
    }

    @Override
    public String getBadgeText() {
        return text;
    }
}

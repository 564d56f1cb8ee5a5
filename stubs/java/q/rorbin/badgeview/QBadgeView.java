// Stand-in for BadgeView's QBadgeView: a red round badge with a text, drawn in its target's overlay.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View implements Badge {
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private String text;
    private boolean hidden;
    private int gravity = Gravity.END | Gravity.TOP;
    private int offsetX;
    private int offsetY;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        offsetX = offsetY = (int) (1 * density);
    }

    private final Drawable badge = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            if (hidden || text == null || target == null) {
                return;
            }
            float pad = 3 * density;
            float radius = Math.max(paint.measureText(text) / 2, paint.getTextSize() / 2) + pad;
            int size = (int) (2 * radius);
            Rect out = new Rect();
            Gravity.apply(gravity, size, size, new Rect(0, 0, target.getWidth(), target.getHeight()),
                    offsetX, offsetY, out, target.getLayoutDirection());
            paint.setColor(Color.RED);
            canvas.drawCircle(out.exactCenterX(), out.exactCenterY(), radius, paint);
            paint.setColor(Color.WHITE);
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

    @Override
    public Badge bindTarget(final View targetView) {
        target = targetView;
        targetView.getOverlay().add(badge);
        badge.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
        targetView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                badge.setBounds(0, 0, r - l, b - t);
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        // Every number is shown as plain text here, 0 included; the library hides the badge for 0,
        // shows a dot for a negative number and "99+" above 99.
        return setBadgeText(String.valueOf(badgeNum));
    }

    @Override
    public Badge setBadgeText(String badgeText) {
        text = badgeText;
        badge.invalidateSelf();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = (int) (isDpValue ? offsetX * density : offsetX);
        this.offsetY = (int) (isDpValue ? offsetY * density : offsetY);
        badge.invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        badge.invalidateSelf();
        return this;
    }

    @Override
    public void hide(boolean hide) {
        // The argument is taken as the hidden flag, so hide(false) shows the badge again; the
        // library's hide always hides and reads the argument as whether to animate.
        hidden = hide;
        badge.invalidateSelf();
    }
}

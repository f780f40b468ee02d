// Stand-in for the showcase library's GuideView: a dim overlay over the activity that
// highlights a target view, shows a title and text near it, and closes on a touch inside it.
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/**
 * Adds a full-window overlay to the activity's decor view that dims all but the target's
 * rectangle, outlines it in white, and places a title-and-text box centred below it, or above when
 * below would overflow. The rectangle is rebuilt on each layout, draw and touch. Unlike the
 * library, there is no arrow, indicator or animation.
 */
public class GuideView extends FrameLayout {
    private final Builder b;
    private final LinearLayout box;
    private final RectF rect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GuideView(Builder b) {
        super(b.context);
        this.b = b;
        setWillNotDraw(false);
        box = new LinearLayout(b.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(24, 16, 24, 16);
        box.addView(text(b.title, 18, Typeface.DEFAULT_BOLD));
        box.addView(text(b.content, 14, Typeface.DEFAULT));
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView text(String s, int sp, Typeface face) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextSize(sp);
        t.setTypeface(face);
        t.setTextColor(Color.BLACK);
        return t;
    }

    // The target's bounds in this overlay's coordinates.
    private void locate() {
        if (b.target == null) return;
        int[] t = new int[2], me = new int[2];
        b.target.getLocationOnScreen(t);
        getLocationOnScreen(me);
        rect.set(t[0] - me[0], t[1] - me[1], t[0] - me[0] + b.target.getWidth(), t[1] - me[1] + b.target.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        locate();
        int w = box.getMeasuredWidth(), h = box.getMeasuredHeight();
        int x = Math.max(0, Math.min((int) rect.centerX() - w / 2, getWidth() - w));
        int y = (int) rect.bottom + 20;
        if (y + h > getHeight()) y = Math.max(0, (int) rect.top - 20 - h);
        box.layout(x, y, x + w, y + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        locate();
        Path dim = new Path();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        dim.addRect(rect, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xB0000000);
        canvas.drawPath(dim, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(Color.WHITE);
        canvas.drawRect(rect, paint);
    }

    // Swallows every touch; with DismissType.targetView one ending inside the target closes the guide.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        locate();
        // The target gets no click here, unlike the library, which clicks it before dismissing;
        // with no dismiss type set, nothing closes the overlay.
        if (e.getAction() == MotionEvent.ACTION_UP && b.dismissType == DismissType.targetView
                && rect.contains(e.getX(), e.getY())) dismiss();
        return true;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (b.listener != null) b.listener.onDismiss(b.target);
    }

    public static class Builder {
        private final Context context;
        private String title, content;
        private View target;
        private DismissType dismissType;
        private GuideListener listener;

        public Builder(Context context) { this.context = context; }
        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setContentText(String content) { this.content = content; return this; }
        public Builder setTargetView(View target) { this.target = target; return this; }
        public Builder setDismissType(DismissType dismissType) { this.dismissType = dismissType; return this; }
        public Builder setGuideListener(GuideListener listener) { this.listener = listener; return this; }
        public GuideView build() { return new GuideView(this); }
    }
}

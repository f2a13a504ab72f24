package tech.veldenix.projectx.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Shows a contact's initials centred on a filled circle. The circle's colour is picked from a
 * fixed set by index, so the same name always gets the same colour.
 */
public class CircularTextView extends AppCompatTextView {

    /**
     * Ten colours dark enough for white initials, one for each index 0 to 9.
     */
    private static final int[] CIRCLE_COLORS = {
            0xFF1E88E5, 0xFFE53935, 0xFF43A047, 0xFF8E24AA, 0xFFF4511E,
            0xFF00897B, 0xFF3949AB, 0xFFD81B60, 0xFF6D4C41, 0xFF546E7A
    };

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularTextView(Context context) {
        this(context, null);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        circlePaint.setColor(CIRCLE_COLORS[0]);
    }

    public void setTextFromInitials(String initials) {
        setText(initials);
    }

    /**
     * Callers pass 0 to 9, one of the set's indices.
     */
    public void setRandomColor(int index) {
        circlePaint.setColor(CIRCLE_COLORS[index]);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, circlePaint);
        super.onDraw(canvas);
    }
}

package tech.veldenix.projectx.customviews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import tech.veldenix.projectx.utils.DataBindingUtils;

/**
 * A contact's initials are drawn on a circle whose colour follows the first letter.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularTextViewTest {

    @Test
    public void namesWithFirstLettersTenApartShareAColourAndOthersDiffer() {
        // 'A' (65) and 'K' (75) both give colour 5, 'B' (66) gives 6.
        int a = circleColour("AR");
        assertEquals(a, circleColour("KS"));
        assertNotEquals(a, circleColour("BT"));
        assertNotEquals(0, a);
    }

    private static int circleColour(String initials) {
        CircularTextView view = new CircularTextView(RuntimeEnvironment.getApplication());
        DataBindingUtils.setCircularTextView(view, initials);
        assertEquals(initials, view.getText().toString());
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Inside the circle but above the text; the corner lies outside the circle.
        assertEquals(0, bitmap.getPixel(1, 1));
        return bitmap.getPixel(50, 6);
    }
}

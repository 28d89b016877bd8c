// Working replacement for the blur dialog library's SupportBlurDialogFragment; written from the
// app's calls. A support DialogFragment whose dialog shows over the screen while the activity's
// content behind it is covered by a blurred copy of itself (blur strength from getBlurRadius()).
package fr.tvbarthel.lib.blurdialogfragment;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Unlike the library, there are no dimming, action-bar or down-scale hooks: only getBlurRadius can
 * be overridden, and the blur is computed on the calling thread during onStart rather than in a
 * background task.
 */
public class SupportBlurDialogFragment extends DialogFragment {
    /** The screen is copied at 1/DOWN_SCALE of its size before blurring. */
    private static final int DOWN_SCALE = 4;

    private ImageView blurView;

    protected int getBlurRadius() {
        return 8;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (blurView == null && getActivity() != null) {
            ViewGroup decor = (ViewGroup) getActivity().getWindow().getDecorView();
            int width = decor.getWidth() / DOWN_SCALE;
            int height = decor.getHeight() / DOWN_SCALE;
            if (width > 0 && height > 0) {
                Bitmap copy = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(copy);
                canvas.scale(1f / DOWN_SCALE, 1f / DOWN_SCALE);
                decor.draw(canvas);
                blur(copy, Math.max(1, getBlurRadius() / DOWN_SCALE));
                blurView = new ImageView(getActivity());
                blurView.setScaleType(ImageView.ScaleType.FIT_XY);
                blurView.setImageBitmap(copy);
                decor.addView(blurView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (blurView != null) {
            ((ViewGroup) blurView.getParent()).removeView(blurView);
            blurView = null;
        }
        super.onDismiss(dialog);
    }

    /** Box blur, one horizontal and one vertical pass, each over 2 * radius + 1 pixels. */
    private static void blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        boxPass(pixels, out, w, h, radius, 1, w);
        boxPass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Averages each line of `length` pixels (step `step`), for `lines` lines `lineStep` apart. */
    private static void boxPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[start + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}

package net.evvera.android.tu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap compression, encoding and local storage.
 */
public class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Decodes the image at path and re-encodes it as JPEG at quality (0-100), returning the
     * re-decoded result.
     */
    public static Bitmap compressImage(String path, int quality) {
        Bitmap origin = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        origin.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * PNG bytes of bmp.
     */
    public static byte[] bmpToArray(Bitmap bmp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Writes bitmap as JPEG to fileName in the external storage directory, replacing any file
     * there. Returns false if it could not be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String fileName) {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The image in dir/fileName, or null if there is none.
     */
    public static Bitmap getUserHeadImgFromLocalStorage(String dir, String fileName) {
        return BitmapFactory.decodeFile(new File(dir, fileName).getPath());
    }

    /**
     * Decodes the image at path scaled to width pixels wide, its height scaled by the same factor:
     * a 1000 x 500 image at width 688 gives 688 x 344.
     */
    public static Bitmap decodeScaleHeightBitmapFromFile(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Decode no larger than needed before the exact scaling.
        options.inSampleSize = Math.max(1, options.outWidth / width);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int height = bitmap.getHeight() * width / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}

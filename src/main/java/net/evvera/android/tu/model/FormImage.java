/*
 * Wraps a single bitmap, kept unchanged and possibly null; RegisterRequest skips entries whose
 * bitmap is null.
 */
package net.evvera.android.tu.model;

import android.graphics.Bitmap;

/**
 * One image of a multipart form upload. RegisterRequest writes its bitmap into the request body.
 */
public class FormImage {
    private Bitmap bitmap;

    public FormImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

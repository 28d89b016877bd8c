/*
 * Mutable holder of one path string, set and read through plain accessors.
 */
package net.evvera.android.tu.model;

/**
 * A picked photo, known only by its local file path. Not Parcelable.
 */
public class Photo {
    private String Path;

    public String getPath() {
        return Path;
    }

    public void setPath(String path) {
        Path = path;
    }
}

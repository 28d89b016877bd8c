// Working replacement for the photo picker library's PickConfig; written from the app's calls.
// build() opens PickPhotosActivity for a result with request code 10607; the picked image paths
// come back to the calling activity's onActivityResult, RESULT_OK, under EXTRA_STRING_ARRAYLIST.
package me.crosswall.photo.pick;

import android.app.Activity;
import android.content.Intent;

public class PickConfig {
    public static final int MODE_SINGLE_PICK = 1;
    public static final int MODE_MULTIP_PICK = 2;
    public static final int PICK_REQUEST_CODE = 10607;
    public static final String EXTRA_STRING_ARRAYLIST = "extra_string_array_list";

    static final String EXTRA_PICK_MODE = "pick_mode";
    static final String EXTRA_MAX_SIZE = "max_pick_size";
    static final String EXTRA_SPAN_COUNT = "span_count";
    static final String EXTRA_TOOLBAR_COLOR = "toolbar_color";

    public static class Builder {
        private final Activity activity;
        private int pickMode = MODE_SINGLE_PICK;
        private int maxPickSize = 1;
        private int spanCount = 3;
        private int toolbarColor;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder pickMode(int pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        public Builder maxPickSize(int maxPickSize) {
            this.maxPickSize = maxPickSize;
            return this;
        }

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        /** A colour resource id. */
        public Builder toolbarColor(int toolbarColor) {
            this.toolbarColor = toolbarColor;
            return this;
        }

        public void build() {
            Intent intent = new Intent(activity, PickPhotosActivity.class);
            intent.putExtra(EXTRA_PICK_MODE, pickMode);
            intent.putExtra(EXTRA_MAX_SIZE, maxPickSize);
            intent.putExtra(EXTRA_SPAN_COUNT, spanCount);
            intent.putExtra(EXTRA_TOOLBAR_COLOR, toolbarColor);
            activity.startActivityForResult(intent, PICK_REQUEST_CODE);
        }
    }
}

// Working replacement for the photo picker library's picker screen; written from the app's calls.
// Lists the device's images (MediaStore, newest first) in a grid. Single mode returns the tapped
// image at once; multi mode toggles up to the maximum and returns them on "完成". The paths go
// back with RESULT_OK under PickConfig.EXTRA_STRING_ARRAYLIST. Views are built in code.
package me.crosswall.photo.pick;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class PickPhotosActivity extends AppCompatActivity {

    private final ArrayList<String> photos = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private boolean singleMode;
    private int maxPickSize;
    private Toolbar toolbar;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        singleMode = intent.getIntExtra(PickConfig.EXTRA_PICK_MODE, PickConfig.MODE_SINGLE_PICK) == PickConfig.MODE_SINGLE_PICK;
        maxPickSize = singleMode ? 1 : Math.max(1, intent.getIntExtra(PickConfig.EXTRA_MAX_SIZE, 1));
        int toolbarColor = intent.getIntExtra(PickConfig.EXTRA_TOOLBAR_COLOR, 0);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        toolbar = new Toolbar(this);
        toolbar.setTitleTextColor(Color.WHITE);
        if (toolbarColor != 0) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, toolbarColor));
        }
        if (!singleMode) {
            toolbar.getMenu().add("完成").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    finishWithPicked();
                    return true;
                }
            });
        }
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridView grid = new GridView(this);
        grid.setNumColumns(Math.max(1, intent.getIntExtra(PickConfig.EXTRA_SPAN_COUNT, 3)));
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        grid.setHorizontalSpacing(gap);
        grid.setVerticalSpacing(gap);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        loadPhotos();
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position);
                if (singleMode) {
                    picked.add(path);
                    finishWithPicked();
                    return;
                }
                if (picked.contains(path)) {
                    picked.remove(path);
                } else if (picked.size() < maxPickSize) {
                    picked.add(path);
                }
                updateTitle();
                adapter.notifyDataSetChanged();
            }
        });
        updateTitle();
    }

    private void loadPhotos() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                photos.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
    }

    private void updateTitle() {
        toolbar.setTitle(singleMode ? "选择图片" : "选择图片 " + picked.size() + "/" + maxPickSize);
    }

    private void finishWithPicked() {
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putStringArrayListExtra(PickConfig.EXTRA_STRING_ARRAYLIST, new ArrayList<>(picked));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public String getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView != null ? (ImageView) convertView : new SquareImageView(PickPhotosActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            boolean isPicked = picked.contains(photos.get(position));
            // A picked image is shown dimmed.
            image.setColorFilter(isPicked ? 0x80000000 : Color.TRANSPARENT);
            Glide.with(PickPhotosActivity.this).load(new File(photos.get(position))).centerCrop().into(image);
            return image;
        }
    }

    private static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}

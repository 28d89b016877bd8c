/*
 * Lets the user pick one local JPEG or PNG image from the media store and returns its file path as
 * the activity result. initViewAndData sizes the thumbnails, attaches a 3-column grid to an empty
 * path list and starts a background query. The worker thread reports start (100) and completion
 * (200, paths in a Bundle) through PhotoSelectHandler, which runs on the main thread, toggles the
 * progress bar and refills the shared list. Tapping a cell puts its path under imagePath in the
 * result intent with RESULT_OK and finishes.
 */
package net.evvera.android.tu.ui.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.evvera.android.tu.R;
import net.evvera.android.tu.ui.activity.base.BaseActivity;
import net.evvera.android.tu.util.ScreenUtils;
import net.evvera.android.tu.util.ToastUtils;
import net.evvera.android.tu.util.ViewUtils;

public class PhotoSelectActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;
    @Bind(R.id.recycler_view_get)
    RecyclerView recyclerView;

    /**
     * Created on the main thread, so messages sent from the worker thread are handled there.
     */
    private PhotoSelectHandler handler;
    /**
     * The same list object the adapter reads; only the handler changes it, on the main thread.
     */
    private List<String> imagePath;
    private RecyclerViewAdapter adapter;
    /**
     * Thumbnail edge in pixels, 0 until getImgItemSize sets it, which happens before the adapter
     * is attached.
     */
    private int size;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_photo_select);
        // Binds the @Bind fields right after inflation, so they are set before they are used.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViewAndData() {

        ViewUtils.initSimpleToolbar(this, toolbar, "选择上传头像");

        getImgItemSize();

        handler = new PhotoSelectHandler(this);
        imagePath = new ArrayList<>();
        adapter = new RecyclerViewAdapter(imagePath);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

        getImages();
    }

    @Override
    protected void initListener() {

    }

    private void getImages() {
        // 100: loading started
        handler.sendEmptyMessage(100);
        // The media store query and cursor walk run off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver resolver = getContentResolver();
                // Matches any of three MIME types, ordered by DATE_MODIFIED ascending by default,
                // so the oldest image comes first in the grid.
                Cursor cursor = resolver.query(imageUri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/jpg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
                if (cursor != null) {
                    List<String> datas = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        // DATA holds the file path that the adapter later loads with new File.
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        datas.add(path);
                    }

                    Message msg = new Message();
                    Bundle data = new Bundle();

                    // The cast holds because datas was created as an ArrayList, and the handler
                    // reads it back under the same imagePath key.
                    data.putStringArrayList("imagePath", (ArrayList<String>) datas);
                    msg.setData(data);
                    // 200: loading completed
                    msg.what = 200;

                    handler.sendMessage(msg);
                    cursor.close();
                } else {
                    // On a null cursor only a toast is shown, and no 200 message is sent.
                    ToastUtils.showShort(PhotoSelectActivity.this, "获取相册图片失败");
                }
            }
        }).start();
    }

    /**
     * Thumbnail edge in pixels for each density range, e.g. 320 dpi gives 228 and 480 dpi gives
     * 342. Outside 241–640 dpi, size is a third of the screen width, matching the 3-column grid.
     */
    private void getImgItemSize( ) {
        int dpi = ScreenUtils.getDensityDpi(this);

        if (dpi > 240 && dpi <= 320)
            size = 228;
        if (dpi > 320 && dpi <= 480)
            size = 342;
        if (dpi > 480 && dpi <= 640)
            size = 456;
        // Still 0 only when no range matched; for example, 160 dpi on a 1080-pixel-wide screen
        // gives 360.
        if (size == 0)
            size = getResources().getDisplayMetrics().widthPixels / 3;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After this, a 200 sent late by the worker finds a null activity and is ignored instead
        // of touching unbound views.
        handler.removeCallbacksAndMessages(null);
        handler.activityWeakReference.clear();
        ButterKnife.unbind(this);
    }

    /**
     * Static, with only a weak reference to the activity, so a queued message does not keep a
     * finished activity alive.
     */
    static class PhotoSelectHandler extends Handler {
        WeakReference<PhotoSelectActivity> activityWeakReference;

        public PhotoSelectHandler(PhotoSelectActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PhotoSelectActivity activity = activityWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 100:
                        activity.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case 200:
                        activity.progressBar.setVisibility(View.GONE);
                        List<String> datas = msg.getData().getStringArrayList("imagePath");

                        // An empty or missing list leaves the grid as it is; otherwise the shared
                        // list is cleared and refilled in place, because the adapter holds the
                        // same object, and the whole grid is then redrawn.
                        if (datas!=null && datas.size()>0){
                            activity.imagePath.clear();
                            for (int i = 0; i < datas.size(); i++) {
                                activity.imagePath.add(i, datas.get(i));
                            }
                            activity.adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        }


    }

    /**
     * Non-static, so it can read the outer size and call setResult and finish.
     */
    class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

        private LayoutInflater layoutInflater = LayoutInflater.from(PhotoSelectActivity.this);
        private List<String> imagePath;

        public RecyclerViewAdapter( List<String> imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(layoutInflater.inflate(R.layout.grid_list_photo_select, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each file is decoded at size×size and center-cropped, so every cell shows a square
            // thumbnail.
            Picasso.with(PhotoSelectActivity.this)
                    .load(new File(imagePath.get(position)))
                    .resize(size, size)
                    .centerCrop()
                    .into(holder.photo);
        }

        @Override
        public int getItemCount() {
            return imagePath.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView photo;

            public ViewHolder(View itemView) {
                super(itemView);
                photo = (ImageView) itemView.findViewById(R.id.photo_item);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();

                        // getLayoutPosition indexes the shared list, so the path returned is the
                        // one shown in the tapped cell.
                        intent.putExtra("imagePath", imagePath.get(getLayoutPosition()));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }
    }
}

/*
 * Offers three actions on one diary post: delete, make public and make private. Each is sent
 * through the post service with the post id from the "postID" argument. When a call succeeds, the
 * registered DeleteListener receives the list position from the "position" argument plus an action
 * code, and on both success and failure the dialog closes itself. If setDeleteListener was never
 * called, the server change still happens but no one is notified.
 */
package net.evvera.android.tu.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.PostService;
import net.evvera.android.tu.bmob_service.impl.PostServiceImpl;
import net.evvera.android.tu.util.ToastUtils;

public class DiarySettingDialog extends DialogFragment {

    public static final String TAG = "DIARY_SETTING_DIALOG";

    @Bind(R.id.btn_delete_diary)
    TextView btnDeleteDiary;

    @Bind(R.id.btn_set_public)
    TextView btnSetPublic;

    @Bind(R.id.btn_set_private)
    TextView btnSetPrivate;

    /**
     * Service instance obtained from PostServiceImpl.getInstance() when the dialog object is
     * constructed.
     */
    private PostService postService = PostServiceImpl.getInstance();

    /**
     * Optional, and null until setDeleteListener runs; every callback checks it before use.
     */
    private DeleteListener deleteListener;

    public static DiarySettingDialog newInstance(){
        return new DiarySettingDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.dialog_diary_setting, container, false);
        ButterKnife.bind(this, view);

        // Read once and declared final so the anonymous callbacks below can capture it; a missing
        // key gives position 0.
        final int position = getArguments().getInt("position");

        // Only deletion shows a success toast. The public and private paths report success solely
        // through the listener.
        btnDeleteDiary.setOnClickListener(v -> {
            postService.deletePost(getActivity(), getArguments().getString("postID"), new
                    BmobDataWrapper.NoDataWrapper(){
                @Override
                public void onSuccess() {
                    ToastUtils.showShort("删除成功");
                    if (deleteListener != null)
                        deleteListener.done(position, 0);
                    // The reply arrives asynchronously and may come after the fragment has left
                    // its activity, so dismiss runs only while isAdded is still true.
                    if (DiarySettingDialog.this.isAdded())
                        DiarySettingDialog.this.dismiss();
                }

                @Override
                public void onFailure(int i, String s) {
                    ToastUtils.showShort("删除失败");
                    if (DiarySettingDialog.this.isAdded())
                        DiarySettingDialog.this.dismiss();
                }
            });
        });

        btnSetPublic.setOnClickListener(v -> {
            // Here a missing "postID" yields an empty string rather than null.
            postService.unlockPost(getActivity(), getArguments().getString("postID", ""),
                    new BmobDataWrapper.NoDataWrapper(){
                @Override
                public void onSuccess() {
                    // The listener is told only after the service confirms success. A failure
                    // sends it nothing and just shows a toast before closing.
                    if (deleteListener != null)
                        deleteListener.done(position, 1);
                    if (DiarySettingDialog.this.isAdded())
                        DiarySettingDialog.this.dismiss();
                }

                @Override
                public void onFailure(int i, String s) {
                    ToastUtils.showShort("操作失败");
                    if (DiarySettingDialog.this.isAdded())
                        DiarySettingDialog.this.dismiss();
                }
            });
        });

        btnSetPrivate.setOnClickListener(v -> {
            postService.lockPost(getActivity(), getArguments().getString("postID", ""), new
                    BmobDataWrapper.NoDataWrapper() {
                @Override
                public void onSuccess() {
                    if (deleteListener != null)
                        deleteListener.done(position, 2);
                    if (DiarySettingDialog.this.isAdded())
                        DiarySettingDialog.this.dismiss();
                }

                @Override
                public void onFailure(int i, String s) {
                    ToastUtils.showShort("操作失败");
                    if (DiarySettingDialog.this.isAdded())
                        DiarySettingDialog.this.dismiss();
                }
            });
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setDeleteListener(DeleteListener listener) {
        this.deleteListener = listener;
    }

    public interface DeleteListener {
        // action: 0 deleted, 1 set public, 2 set private
        void done(int position, int action);
    }
}

/*
 * Lets the user write a comment on a post and send it through PostService. The post id comes from
 * the "postID" argument when the view is built. Send reads the editor text and rejects empty input
 * with a toast; otherwise it sends the comment with a callback. On success the dialog closes and
 * PostDetailActivity opens for the same post with a scroll-to-comment flag, and on failure a toast
 * appears and the dialog stays open.
 */
package net.evvera.android.tu.ui.dialog;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rockerhieu.emojicon.EmojiconEditText;

import net.evvera.android.tu.R;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.bmob_service.PostService;
import net.evvera.android.tu.bmob_service.impl.PostServiceImpl;
import net.evvera.android.tu.ui.activity.PostDetailActivity;
import net.evvera.android.tu.util.ToastUtils;

/**
 * Send comment dialog
 * 发送评论的对话框
 */
public class SendCommentDialog extends DialogFragment {
    @Bind(R.id.edit_comment_content)
    EmojiconEditText editCommentContent;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.btn_send)
    Button btnSend;

    /**
     * Shared service instance from PostServiceImpl.getInstance, used for every send.
     */
    private PostService postService = PostServiceImpl.getInstance();

    private String postID;

    public static SendCommentDialog newInstance() {
        return new SendCommentDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_send_comment, container, false);
        ButterKnife.bind(this, view);

        // Overwrites any id set through setPostID, so the dialog must be created with an arguments
        // Bundle that holds "postID".
        postID = getArguments().getString("postID");

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editCommentContent.getText().toString();
                // TextUtils.isEmpty only catches null or zero length, so text made only of spaces
                // is still sent.
                boolean isCommentEmpty = TextUtils.isEmpty(content);

                if(!isCommentEmpty) {
                    postService.sendComment(getActivity(), postID,
                            content, new BmobDataWrapper.NoDataWrapper() {
                                @Override
                                public void onSuccess() {
                                    // The dialog closes and the editor is emptied before the
                                    // detail screen is opened.
                                    dismiss();
                                    editCommentContent.setText("");

                                    ToastUtils.showShort("评论成功");
                                    Intent intent = new Intent(getActivity(), PostDetailActivity.class);
                                    intent.putExtra("postID", postID);
                                    // Passes postID together with a true "ScrollToComment" flag to
                                    // the detail screen.
                                    intent.putExtra("ScrollToComment", true);
                                    startActivity(intent);
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    // Nothing is cleared on failure, so the typed text stays and
                                    // Send can be tapped again.
                                    ToastUtils.showShort("评论失败");
                                }
                            }
                    );
                } else {
                    ToastUtils.showShort("输入内容不能为空");
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Stores an id, but onCreateView replaces it with the "postID" argument, so only the argument
     * decides which post gets the comment.
     */
    public void setPostID(String postID) {
        this.postID = postID;
    }
}

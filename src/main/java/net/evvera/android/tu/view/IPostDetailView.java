/*
 * View contract for the post detail screen. A presenter pushes each part of a loaded post into it
 * through setters: author name and head image, date, place, tags, description, photos, likers,
 * comments, counts and rank score. It can also switch the like, follow and rank-layout state,
 * clear the input box and show or hide a loading dialog.
 */
package net.evvera.android.tu.view;

import java.util.List;

import net.evvera.android.tu.bmob_model.PostsComments;
import net.evvera.android.tu.bmob_model.PostsTags;
import net.evvera.android.tu.ui.activity.base.MVPBaseActivity;

public interface IPostDetailView extends IBaseView<MVPBaseActivity>{
    void setPostDate(String postDate);

    void setPostTag(List<PostsTags> postTags);

    void setPostPlace(String place);

    void setPostDescription(String description);

    void setUserHead(String url);

    void setUserName(String userName);

    void setNumberOfLover(int number);

    void setCommentCount(int count);

    void setPostLoverList(List<String> loverList);

    void setLikeOrUnLike(int whichImg);

    void setPostCommentList(List<PostsComments> commentList);

    void setPhotoList(List<String> photoList);

    void showLoadingProgressDialog();

    void hideLoadingProgressDialog();

    void setCurrentRankScore(String score);

    void resetEditText();

    void setFollowOrUnFollow(int MakeOrImgbtn);

    void showOrNotShowRankLayout(boolean isShownRankLayout);
}

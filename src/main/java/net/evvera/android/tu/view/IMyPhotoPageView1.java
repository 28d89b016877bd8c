/*
 * Contract for MyPhotoPageActivity1 that shows a head image, a Gaussian-blur background from a
 * URL, a nickname, following and follower numbers and a score, all as strings.
 */
package net.evvera.android.tu.view;

import net.evvera.android.tu.ui.activity.MyPhotoPageActivity1;

public interface IMyPhotoPageView1 extends IBaseView<MyPhotoPageActivity1>{
        void showUserHead(String url);
        void showGaussianBlurBg(String url);
        void showNickName(String userNickName);
        void showFollowingNumber(String followingNumber);
        void showFollowerNumber(String followerNumber);
        void showYanzuScore(String score);
}

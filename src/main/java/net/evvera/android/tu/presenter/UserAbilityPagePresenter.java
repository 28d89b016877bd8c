/*
 * Builds a user's ability page. It fetches the default abilities, then the user's own, keeps both
 * in one list, and shows their names as titles plus the photos of the first entry. The list order
 * defines positions: defaults come first, then the user's abilities. The photo and schedule
 * methods both read the list by that position.
 */
package net.evvera.android.tu.presenter;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.Ability;
import net.evvera.android.tu.model.ProveFile;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.ui.activity.ScheduleSelectorActivity;
import net.evvera.android.tu.ui.activity.UserAbilityPageActivity;
import net.evvera.android.tu.view.IUserAbilityPageView;

public class UserAbilityPagePresenter extends BasePresenter<IUserAbilityPageView> {

    private BUUserApi mBUUserApi;
    /**
     * Filled only by getUserAbility; later positions index into this list, so those calls assume a
     * load has succeeded.
     */
    private List<Ability> datas;

    public UserAbilityPagePresenter() {
        mBUUserApi = BUUserApi.getInstance();
        datas = new ArrayList<>();
    }

    public void getUserAbility(final long userId, final boolean available, final String avatar) {
        getView().showLoadingDialog();
        // The user request starts only after the defaults arrive, so defaults always come before
        // the user's abilities in datas. A failure at either step hides the dialog and shows the
        // service message.
        mBUUserApi.getDefaultAbility(new WebAccessResponseWrapper<List<Ability>>() {
            @Override
            public void OnSuccess() {
                datas.addAll((Collection) this.getData());

                mBUUserApi.getUserAbility(userId, available, new WebAccessResponseWrapper<List<Ability>>() {
                    @Override
                    public void OnSuccess() {
                        getView().hideLoadingDialog();
                        datas.addAll((Collection) this.getData());
                        List<String> titleList = new ArrayList<String>();
                        for (Ability item : datas) {
                            titleList.add(item.Name);
                        }
                        getView().showUserAbilityTitle(titleList);

                        // Shows photos for position 0, the first entry in datas.
                        getUserAbilityImgPathList(0, avatar);
                    }

                    @Override
                    public void OnFailure() {
                        getView().hideLoadingDialog();
                        getView().showToast(this.getMessage());
                    }
                });
            }

            @Override
            public void OnFailure() {
                getView().hideLoadingDialog();
                getView().showToast(this.getMessage());
            }
        });
    }

    /**
     * Collects the BasePath of each proof file of the ability at position. An ability with none
     * (null or empty list) shows the single defaultCover instead. For example, 3 proof files give
     * 3 paths, and no proof files give [defaultCover].
     */
    public void getUserAbilityImgPathList(int position, final String defaultCover) {
        List<String> imgPathList = new ArrayList<>();
        Ability ability = datas.get(position);
        if(ability.ProveFiles != null && ability.ProveFiles.size() > 0) {
            for (ProveFile item : ability.ProveFiles) {
                imgPathList.add(item.BasePath);
            }
        } else {
            imgPathList.add(defaultCover);
        }
        getView().showUserAbilityPhotos(imgPathList);
    }

    /**
     * Starts the schedule selector for a result, passing the user ID and the ID of the ability at
     * position. The view's weak reference must hold a UserAbilityPageActivity for this call.
     */
    public void goSheduleSelectorActivity(long userID, int position) {
        Intent intent = new Intent((Context) getView().getWeakReference().get(), ScheduleSelectorActivity.class);
        intent.putExtra("userID", userID);
        intent.putExtra("abilityId", datas.get(position).ID);
        ((UserAbilityPageActivity) getView().getWeakReference().get()).startActivityForResult(intent, 100);
    }
}

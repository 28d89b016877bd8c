/*
 * Fetches bounty questions through the BUUserApi singleton and hands the resulting list to
 * IAskView, or shows the failure message as a toast.
 */
package net.evvera.android.tu.presenter;

import java.util.List;

import net.evvera.android.tu.WebClient.WebAccessResponseWrapper;
import net.evvera.android.tu.model.Bounty;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.service.BUUserApi;
import net.evvera.android.tu.view.IAskView;

public class AskPresenter extends BasePresenter<IAskView> {

    BUUserApi mBuUserApi;

    public AskPresenter(){
        mBuUserApi = BUUserApi.getInstance();
    }

    /**
     * The flag is passed through unchanged. Inside the callbacks, getData and getMessage read the
     * wrapper's response.
     */
    public void receiveQuetion(boolean justNotReadedQuestion){
        mBuUserApi.receiveQuetion(justNotReadedQuestion, new WebAccessResponseWrapper<List<Bounty>>() {
            @Override
            public void OnSuccess() {
                getView().refreshRecyclerView(getData());
            }

            @Override
            public void OnFailure() {
                getView().showToast(getMessage());
            }
        });
    }
}

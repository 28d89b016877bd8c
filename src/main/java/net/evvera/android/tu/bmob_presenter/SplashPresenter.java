/*
 * Routes the splash screen. With a logged-in user it opens MainActivity with the channel list
 * attached, and otherwise it opens LoginActivity. In both cases it finishes the splash activity so
 * Back does not return to it.
 */
package net.evvera.android.tu.bmob_presenter;

import android.content.Intent;

import cn.bmob.v3.BmobUser;

import java.util.ArrayList;

import net.evvera.android.tu.bmob_model.CommandChannel;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.presenter.base.BasePresenter;
import net.evvera.android.tu.ui.activity.LoginActivity;
import net.evvera.android.tu.ui.activity.MainActivity;
import net.evvera.android.tu.view.ISplashView;

public class SplashPresenter extends BasePresenter<ISplashView> {

    public void getLayoutConfig() {
        _User currentUser=BmobUser.getCurrentUser(getView().getWeakReference().get(),_User.class);
        // A null current user selects the login branch, and any non-null user goes to the main
        // screen.
        if(currentUser!=null){
            Intent intent=new Intent(getView().getWeakReference().get(),MainActivity.class);
            // The extra needs an ArrayList, so this cast holds only if getChannels returns one.
            // The receiver reads it under the key "channelList".
            intent.putParcelableArrayListExtra("channelList",((ArrayList)CommandChannel.getChannels()));
            getView().getWeakReference().get().startActivity(intent);
            // Finishing right after startActivity removes the splash from the back stack.
            getView().getWeakReference().get().finish();
        }else{
            // No extras are passed to the login screen.
            Intent intent=new Intent(getView().getWeakReference().get(),LoginActivity.class);
            getView().getWeakReference().get().startActivity(intent);
            getView().getWeakReference().get().finish();
        }
    }
}

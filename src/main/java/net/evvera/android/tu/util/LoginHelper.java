/*
 * Single shared holder of the login state that forwards each of five user actions to the current
 * UserState. It starts in LogoutState, so every action opens the login screen until setState
 * installs another state.
 */
package net.evvera.android.tu.util;

import android.content.Context;

public class LoginHelper {
    private static LoginHelper mInstance;
    private UserState mState;
    private LoginHelper(){
        mState=new LogoutState();
    }
    public static LoginHelper getInstance(){
        if (mInstance==null)
            mInstance=new LoginHelper();
        return mInstance;
    }

    public void setState(UserState state) {
        mState = state;
    }

    public void like(Context context){
        mState.like(context);
    }
    public void comment(Context context){
        mState.comment(context);
    }
    public void checkSchedule(Context context){
        mState.checkSchedule(context);
    }
    public void askMe(Context context){
        mState.askMe(context);
    }
    public void myInfo(Context context){
        mState.myInfo(context);
    }
}

/*
 * Logged-in UserState whose five actions are all empty, so LoginHelper calls made while it is
 * current do nothing here.
 */
package net.evvera.android.tu.util;

import android.content.Context;

//用户状态：已登陆
public class LoginedState implements UserState {
    @Override
    public void like(Context context) {

    }

    @Override
    public void comment(Context context) {

    }

    @Override
    public void checkSchedule(Context context) {

    }

    @Override
    public void askMe(Context context) {

    }

    @Override
    public void myInfo(Context context) {

    }
}

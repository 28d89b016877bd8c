/*
 * UserState for a user who is not logged in: each of the five actions starts LoginActivity from
 * the given context and does nothing else.
 */
package net.evvera.android.tu.util;

import android.content.Context;
import android.content.Intent;

import net.evvera.android.tu.ui.activity.LoginActivity;

public class LogoutState implements UserState{
    @Override
    public void like(Context context) {
        goLoginActivity(context);
    }

    @Override
    public void comment(Context context) {
        goLoginActivity(context);
    }

    @Override
    public void checkSchedule(Context context) {
        goLoginActivity(context);
    }

    @Override
    public void askMe(Context context) {
        goLoginActivity(context);
    }

    @Override
    public void myInfo(Context context) {
        goLoginActivity(context);
    }

    private void goLoginActivity(Context context){
        // The intent carries no extras, so the login screen is not told which action led there.
        context.startActivity(new Intent(context, LoginActivity.class));
    }
}

package net.evvera.android.tu;

import static org.junit.Assert.assertEquals;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.listener.SaveListener;

import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.ui.activity.LoginActivity;
import net.evvera.android.tu.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashLeadsToSignInWhenNobodyIsSignedIn() {
        assertEquals(LoginActivity.class, new AppDriver().launch().getClass());
    }

    @Test
    public void splashLeadsToMainScreenForTheSignedInUser() {
        _User user = new _User();
        user.setUsername("13800000000");
        user.setPassword("pass1234");
        user.signUp(AppDriver.app(), new SaveListener() {
            @Override public void onSuccess() { }
            @Override public void onFailure(int code, String msg) { }
        });
        Promotions promotion = new Promotions();
        promotion.Name = "六一宝贝秀";
        AppDriver.save(promotion);
        assertEquals(MainActivity.class, new AppDriver().launch().getClass());
    }
}

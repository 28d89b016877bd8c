/*
 * Runs the account flows end to end under Robolectric: registration across the phone, SMS code,
 * password and profile screens, phone sign-in and its refusals, the three third-party sign-in
 * buttons, profile editing from the me tab, and sign-out. Each test clicks real views and calls
 * driver.follow() to open whatever the app starts. It then checks the landing activity, the latest
 * toast, and the signed-in user and related rows read back from the cloud. register, smsCode,
 * pickImage, pickDate and babiesOf at the bottom are the steps the tests share.
 */
package net.evvera.android.tu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.RadioButton;

import cn.bmob.v3.BmobUser;

import com.tencent.mm.sdk.openapi.LoopbackWebApi;

import java.util.List;

import net.evvera.android.tu.bmob_model.Baby;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.ui.activity.LoginActivity;
import net.evvera.android.tu.ui.activity.MainActivity;
import net.evvera.android.tu.ui.activity.RegisterActivity2;
import net.evvera.android.tu.ui.activity.RegisterActivity3;
import net.evvera.android.tu.ui.activity.RegisterOrEditInfoActivity;
import net.evvera.android.tu.ui.dialog.ChooseRelationDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh driver with an empty
     * activity stack.
     */
    private final AppDriver driver = new AppDriver();

    @Before
    public void seedPromotion() {
        // Runs before each test. promotion() seeds its organiser through account(), which signs
        // out again, so every test starts with nobody signed in and a promotion in the cloud.
        AppDriver.promotion();
    }

    @Test
    public void registerWithSmsCodeAndProfileLandsSignedIn() throws Exception {
        // register goes through all four screens with the real code and returns the screen the app
        // settles on after finishing.
        Activity main = register("13900000001", "pass1234", "小雨妈妈", "小雨");

        assertEquals(MainActivity.class, main.getClass());
        _User me = BmobUser.getCurrentUser(AppDriver.app(), _User.class);
        assertEquals("小雨妈妈", me.getUsername());
        assertEquals("妈妈", me.role);
        // pickDate's months are zero-based, so register's 1990, 4, 20 is stored as 1990-05-20;
        // startsWith allows for anything after the date.
        assertTrue(me.birthday.getDate().startsWith("1990-05-20"));
        assertNotNull(me.avatar.getFileUrl(AppDriver.app()));
        // babiesOf queries the user's babies relation; get(0) fails if registration made none.
        Baby baby = babiesOf(me).get(0);
        assertEquals("小雨", baby.NickName);
        assertTrue(baby.Birthday.getDate().startsWith("2015-06-01"));
        assertNotNull(baby.avatar.getFileUrl(AppDriver.app()));
    }

    @Test
    public void registrationRefusesWrongCodeShortPasswordAndMissingAvatar() throws Exception {
        Activity step1 = openRegistration();
        ((EditText) step1.findViewById(R.id.edit_phone)).setText("13900000002");
        step1.findViewById(R.id.btn_get_validate_code).performClick();
        Activity step2 = driver.follow();
        // The real code comes from the SMS log. The wrong code typed below always differs from it:
        // 000000, or 111111 when the real code is 000000.
        String code = smsCode("13900000002");
        ((EditText) step2.findViewById(R.id.edit_validate_code)).setText(code.equals("000000") ? "111111" : "000000");
        step2.findViewById(R.id.btn_next).performClick();
        // Still being on RegisterActivity2 after follow means the wrong code did not move
        // registration forward.
        assertEquals(RegisterActivity2.class, driver.follow().getClass());
        assertEquals("SMS code is wrong.", ShadowToast.getTextOfLatestToast());

        ((EditText) step2.findViewById(R.id.edit_validate_code)).setText(code);
        // The same step2 activity is reused, so the retry also checks that the screen stays usable
        // after a refusal.
        step2.findViewById(R.id.btn_next).performClick();
        Activity step3 = driver.follow();
        ((EditText) step3.findViewById(R.id.edit_pwd)).setText("abc");
        // abc is three characters long.
        step3.findViewById(R.id.btn_next).performClick();
        assertEquals(RegisterActivity3.class, driver.follow().getClass());
        assertEquals("密码至少6位字母或数字", ShadowToast.getTextOfLatestToast());

        ((EditText) step3.findViewById(R.id.edit_pwd)).setText("pass1234");
        step3.findViewById(R.id.btn_next).performClick();
        Activity info = driver.follow();
        // Finishing with no avatar picked must be refused.
        info.findViewById(R.id.btn_finish).performClick();
        assertEquals(RegisterOrEditInfoActivity.class, driver.follow().getClass());
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        // The refused finish leaves no signed-in user.
        assertNull(BmobUser.getCurrentUser(AppDriver.app()));
    }

    @Test
    public void signInWithPhoneAndPassword() {
        // Seeded accounts are signed out, so signIn starts from the login screen.
        AppDriver.account("13800000001", "小明妈妈", "pass1234");
        Activity main = driver.signIn("13800000001", "pass1234");

        assertEquals(MainActivity.class, main.getClass());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明妈妈", BmobUser.getCurrentUser(AppDriver.app()).getUsername());
    }

    @Test
    public void signInRefusesWrongPasswordAndEmptyFields() {
        AppDriver.account("13800000002", "小红妈妈", "pass1234");
        // A wrong password keeps the login screen up.
        assertEquals(LoginActivity.class, driver.signIn("13800000002", "wrong999").getClass());
        assertEquals("没有该注册用户哦~", ShadowToast.getTextOfLatestToast());

        assertEquals(LoginActivity.class, driver.signIn("", "").getClass());
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt leaves a current user.
        assertNull(BmobUser.getCurrentUser(AppDriver.app()));
    }

    @Test
    public void signInWithWeChat() throws Exception {
        // The property is set before the app is launched, so it already holds what
        // LoopbackWebApi.start() returned when the WeChat button is clicked.
        System.setProperty("tu.wechat.api", LoopbackWebApi.start());
        Activity login = driver.launch();
        login.findViewById(R.id.img_btn_wechat).performClick();

        // followUntil is used instead of follow because the answers arrive on other threads, and a
        // single follow may return before they do.
        Activity main = followUntil(MainActivity.class);
        assertEquals(MainActivity.class, main.getClass());
        _User me = BmobUser.getCurrentUser(AppDriver.app(), _User.class);
        assertTrue(me.getUsername().startsWith("用户"));
        assertEquals(Boolean.FALSE, me.isMale);
        assertNotNull(me.avatar);
    }

    @Test
    public void signInWithQQ() {
        Activity login = driver.launch();
        login.findViewById(R.id.img_btn_qq).performClick();

        // One follow is enough here, unlike the WeChat test's followUntil.
        Activity main = driver.follow();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(BmobUser.getCurrentUser(AppDriver.app()).getUsername().startsWith("qq_"));
    }

    @Test
    public void signInWithWeibo() {
        Activity login = driver.launch();
        login.findViewById(R.id.img_btn_weibo).performClick();

        Activity main = driver.follow();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(BmobUser.getCurrentUser(AppDriver.app()).getUsername().startsWith("weibo_"));
    }

    @Test
    public void editMyProfileFromMeTab() throws Exception {
        Activity main = register("13900000003", "pass1234", "乐乐妈妈", "乐乐");
        ((RadioButton) main.findViewById(R.id.rb_mycenter)).performClick();
        // Lets the tab switch run before the me tab's button is clicked.
        AppDriver.idle(100);
        main.findViewById(R.id.btn_edit_my_info).performClick();
        Activity edit = driver.follow();
        assertEquals(RegisterOrEditInfoActivity.class, edit.getClass());
        assertEquals("乐乐妈妈", AppDriver.text(edit, R.id.edit_nick_name));
        assertEquals("1990-05-20", AppDriver.text(edit, R.id.tv_birthday));
        assertEquals("乐乐", AppDriver.text(edit, R.id.edit_bb_nick_name));
        assertEquals("2015-06-01", AppDriver.text(edit, R.id.tv_bb_birthday));

        ((EditText) edit.findViewById(R.id.edit_nick_name)).setText("乐乐的妈妈");
        ((EditText) edit.findViewById(R.id.edit_bb_nick_name)).setText("小乐乐");
        pickImage(edit, R.id.img_bb_avatar, "new_baby.png");
        edit.findViewById(R.id.btn_finish).performClick();

        // The edit screen finishes and follow resumes the same MainActivity instance, so main can
        // be checked directly afterwards.
        assertEquals(main, driver.follow());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("乐乐的妈妈", AppDriver.text(main, R.id.tv_my_nickname));
        _User me = BmobUser.getCurrentUser(AppDriver.app(), _User.class);
        assertEquals("乐乐的妈妈", me.getUsername());
        Baby baby = babiesOf(me).get(0);
        assertEquals("小乐乐", baby.NickName);
        // The baby's avatar URL ends with the file name given to pickImage, so the new file
        // replaced the one from registration.
        assertTrue(baby.avatar.getFileUrl(AppDriver.app()).endsWith("new_baby.png"));
    }

    @Test
    public void aQQUserWithNoAvatarOrBabyEditsTheirNameFromMeTab() {
        Activity login = driver.launch();
        login.findViewById(R.id.img_btn_qq).performClick();
        Activity main = driver.follow();
        ((RadioButton) main.findViewById(R.id.rb_mycenter)).performClick();
        AppDriver.idle(100);
        main.findViewById(R.id.btn_edit_my_info).performClick();
        Activity edit = driver.follow();
        ((EditText) edit.findViewById(R.id.edit_nick_name)).setText("QQ妈妈");
        // No avatar or baby is picked here: unlike registration, editing an existing profile
        // finishes without them.
        edit.findViewById(R.id.btn_finish).performClick();

        assertEquals(main, driver.follow());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("QQ妈妈", BmobUser.getCurrentUser(AppDriver.app()).getUsername());
    }

    @Test
    public void signOutFromSettings() {
        AppDriver.account("13800000004", "豆豆妈妈", "pass1234");
        Activity main = driver.signIn("13800000004", "pass1234");

        // signOut hands the settings result back to main, which finishes, and the app lands on
        // LoginActivity.
        assertEquals(LoginActivity.class, driver.signOut(main).getClass());
        assertTrue(main.isFinishing());
        assertNull(BmobUser.getCurrentUser(AppDriver.app()));
    }

    // ---------------------------------------------------------------- shared steps

    private Activity openRegistration() {
        Activity login = driver.launch();
        login.findViewById(R.id.btn_go_register).performClick();
        return driver.follow();
    }

    /** Registers through the four registration screens; returns the screen it lands on. */
    private Activity register(String phone, String password, String nick, String babyNick) throws Exception {
        // Each step's button starts the next screen, and follow opens it and returns it as the
        // next step.
        Activity step1 = openRegistration();
        ((EditText) step1.findViewById(R.id.edit_phone)).setText(phone);
        step1.findViewById(R.id.btn_get_validate_code).performClick();
        Activity step2 = driver.follow();
        ((EditText) step2.findViewById(R.id.edit_validate_code)).setText(smsCode(phone));
        step2.findViewById(R.id.btn_next).performClick();
        Activity step3 = driver.follow();
        ((EditText) step3.findViewById(R.id.edit_pwd)).setText(password);
        step3.findViewById(R.id.btn_next).performClick();
        Activity info = driver.follow();

        pickImage(info, R.id.img_avatar, "me.png");
        ((EditText) info.findViewById(R.id.edit_nick_name)).setText(nick);
        pickDate(info, R.id.tv_birthday, 1990, 4, 20);
        info.findViewById(R.id.tv_role).performClick();
        // Gives the role dialog time to show; its getView is null until the fragment's view
        // exists.
        AppDriver.idle(100);
        // The dialog is looked up by ChooseRelationDialog.TAG in the support fragment manager, so
        // it must have been shown under that tag.
        DialogFragment roles = (DialogFragment) ((AppCompatActivity) info).getSupportFragmentManager()
                .findFragmentByTag(ChooseRelationDialog.TAG);
        roles.getView().findViewById(R.id.btn_mom).performClick();
        AppDriver.idle(100);
        pickImage(info, R.id.img_bb_avatar, "baby.png");
        ((EditText) info.findViewById(R.id.edit_bb_nick_name)).setText(babyNick);
        // Month 5 is June in DatePickerDialog's zero-based months, which gives 2015-06-01.
        pickDate(info, R.id.tv_bb_birthday, 2015, 5, 1);
        info.findViewById(R.id.btn_finish).performClick();
        return driver.follow();
    }

    /** The code the text-message stand-in logged for this phone. */
    private static String smsCode(String phone) {
        // Stays null when no log line matches.
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMS")) {
            String prefix = "code for " + phone + ": ";
            // Every match overwrites code, so the latest code logged for the phone wins.
            if (item.msg.startsWith(prefix)) {
                // Takes exactly six characters after the prefix: "code for 13900000002: 123456"
                // gives "123456", and a shorter message throws.
                code = item.msg.substring(prefix.length(), prefix.length() + 6);
            }
        }
        return code;
    }

    /** Clicks the view that opens the photo picker and answers it with one new image. */
    private static void pickImage(Activity activity, int viewId, String name) {
        // The click must start the picker activity, since answerPicker answers the next started
        // Intent.
        activity.findViewById(viewId).performClick();
        AppDriver.answerPicker(activity, AppDriver.photo(name));
    }

    private static void pickDate(Activity activity, int viewId, int year, int month, int day) {
        activity.findViewById(viewId).performClick();
        // The cast fails unless the click just opened a DatePickerDialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // Pressing the positive button delivers the date to the screen's listener; idle lets the
        // view update.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
    }

    private static List<Baby> babiesOf(_User user) {
        // The empty braces make the anonymous subclass that Rows needs in order to know the Baby
        // table.
        return AppDriver.related("babies", user, new AppDriver.Rows<Baby>() {});
    }

    /** Follows the app while answers from the loopback web API arrive on other threads. */
    private Activity followUntil(Class<? extends Activity> screen) throws InterruptedException {
        // At most 50 rounds of a 100 ms sleep, about 5 s of wall time, each followed by a follow
        // that also runs 3 s of looper time. It returns the current screen even if the wanted one
        // never came, leaving the check to the caller.
        for (int i = 0; i < 50 && !screen.isInstance(driver.current()); i++) {
            Thread.sleep(100);
            driver.follow();
        }
        return driver.current();
    }
}

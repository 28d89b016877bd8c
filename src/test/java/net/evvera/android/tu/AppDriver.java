/*
 * Runs the app's activities from a stack of Robolectric ActivityControllers, and seeds and reads
 * cloud data through the Bmob SDK. open builds an activity from an Intent and pauses the one
 * below. follow runs the main looper, opens each Intent the top activity started and drops
 * finished ones until the top starts nothing; current reads the top. Tests therefore click a view
 * and call follow to get the resulting screen. The static helpers write accounts, files and rows
 * and read them back, each idling the looper so the listener has answered before returning; error
 * answers throw AssertionError.
 */
package net.evvera.android.tu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.BmobUser;
import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.datatype.BmobFile;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;
import cn.bmob.v3.listener.SaveListener;
import cn.bmob.v3.listener.UpdateListener;
import cn.bmob.v3.listener.UploadFileListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.evvera.android.tu.bmob_model.Promotions;
import net.evvera.android.tu.bmob_model._User;
import net.evvera.android.tu.bmob_service.BmobDataWrapper;
import net.evvera.android.tu.util.MD5Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app as the system would under Robolectric: the launcher activity comes from the
 * manifest, each activity the app starts is created, shown and focused in turn, and finished ones
 * are torn down. The main looper runs between steps.
 */
public class AppDriver {

    /**
     * Bottom to top; the last controller is the shown activity.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the launcher activity and follows what it starts. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        open(intent);
        return follow();
    }

    /** Opens one activity from an Intent, as startActivity would. */
    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            if (!stack.isEmpty()) {
                // The activity below is paused before the new one starts, as the system does.
                stack.get(stack.size() - 1).pause();
            }
            stack.add(controller);
            // setup runs create, start, post-create and resume and makes the window visible; focus
            // is then given as it would be for the front window.
            controller.setup();
            controller.windowFocusChanged(true);
            // Runs the posts queued by startup before returning.
            idle(100);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the looper, opens every activity the shown one starts and drops the finished ones. */
    public Activity follow() {
        // 3 s of looper time lets delayed posts and listener callbacks run before the screen is
        // read.
        idle(3000);
        while (true) {
            Activity shown = current();
            // Each call consumes one started Intent, so every Intent is opened only once.
            Intent next = shadowOf(shown).getNextStartedActivity();
            // Finished activities are dropped every round. The one under them is resumed only when
            // nothing new was started; a new activity would pause it again at once.
            dropFinished(next == null);
            if (next == null) {
                if (current().isFinishing()) {
                    continue;
                }
                return current();
            }
            // Opens the started screen and runs 3 s more, then looks for what that screen started
            // in turn.
            open(next);
            idle(3000);
        }
    }

    public Activity current() {
        // Throws when the stack is empty.
        return stack.get(stack.size() - 1).get();
    }

    /**
     * Tears down the finished activities; the one left on top comes back only when nothing was
     * started over it, and only when it is not finishing itself.
     */
    private void dropFinished(boolean resumeTop) {
        // Walks from the top down, so removing index i leaves the indices still to visit
        // unchanged.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                stack.remove(i);
                // Finished activities are paused, stopped and destroyed in the system's order.
                controller.pause().stop().destroy();
                // i == stack.size() holds only when the removed controller was the top. With
                // [Login, Main, Settings] and Settings finishing, removing index 2 leaves size 2,
                // so Main is resumed; removing a finished Login at index 0 resumes nothing.
                if (resumeTop && i == stack.size() && i > 0 && !stack.get(i - 1).get().isFinishing()) {
                    stack.get(i - 1).resume();
                }
            }
        }
    }

    /** Seeds an account as the cloud's console would; nobody is signed in afterwards. */
    public static _User account(String phone, String nickName, String password) {
        _User user = new _User();
        user.setMobilePhoneNumber(phone);
        user.setUsername(nickName);
        // The stored password is md5_32 of the given one, not the plain text.
        user.setPassword(MD5Utils.md5_32(password));
        user.signUp(app(), new SaveListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        // Runs 10 ms of looper time so the sign-up can finish before logging out.
        idle(10);
        // signUp leaves the new user signed in; logging out keeps seeding from changing who is
        // signed in.
        BmobUser.logOut(app());
        return user;
    }

    /**
     * Seeds the cloud's current promotion as the console would, before anyone signs in: the home
     * tab shows it, with its cover, organiser, rules and deadline.
     */
    public static Promotions promotion() {
        Promotions promotion = new Promotions();
        promotion.Name = "六一宝贝秀";
        // The organiser is a seeded account given an avatar.
        promotion.Author = withAvatar(account("13900000000", "园长", "org12345"));
        promotion.CoverImage = upload(photo("cover.png"));
        promotion.PromotionRule = upload(photo("rule.png"));
        // Three days and one hour from now: 3 × 86,400,000 + 3,600,000 = 262,800,000 ms ahead.
        promotion.Deadline = new BmobDate(new Date(System.currentTimeMillis() + 3 * 86400000L + 3600000L));
        // Saved after both uploads, so the row refers to stored files.
        save(promotion);
        return promotion;
    }

    /** Starts the app and signs in through the sign-in screen; returns the screen it lands on. */
    public Activity signIn(String phone, String password) {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return follow();
    }

    /** Signs out in the me tab's settings; returns the screen it lands on. */
    public Activity signOut(Activity main) {
        main.findViewById(R.id.rb_mycenter).performClick();
        idle(100);
        main.findViewById(R.id.btn_my_settings).performClick();
        Activity settings = follow();
        settings.findViewById(R.id.btn_exit_current_account).performClick();
        // Delivers the settings screen's result code to main's onActivityResult, as the system
        // does when settings finishes.
        shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), null);
        // follow then drops what finished and opens whatever the result led to.
        return follow();
    }

    /** Saves rows as the cloud's console would, for content no screen of the app creates. */
    public static void save(BmobObject... rows) {
        for (BmobObject row : rows) {
            row.save(app(), new SaveListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(int code, String msg) {
                    throw new AssertionError(msg);
                }
            });
        }
        // A single 10 ms idle after starting all the saves lets their answers come in.
        idle(10);
    }

    /** Changes a stored row as the cloud's console would. */
    public static void update(BmobObject row) {
        row.update(app(), new UpdateListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        idle(10);
    }

    /** A callback for the app's services that fails the test on an error. */
    public static BmobDataWrapper.NoDataWrapper failOnError() {
        return new BmobDataWrapper.NoDataWrapper() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        };
    }

    /** Gives a seeded account an avatar, as the sign-up screen requires one. */
    public static _User withAvatar(_User user) {
        // Named after the objectId, so each account gets its own file; update then stores the new
        // avatar field.
        user.avatar = upload(photo(user.getObjectId() + ".png"));
        update(user);
        return user;
    }

    /** Writes a small PNG photo of the given file name into the app's cache folder. */
    public static File photo(String name) {
        File file = new File(app().getCacheDir(), name);
        // A 16 × 16 single-colour bitmap keeps files small; an existing file with the same name is
        // overwritten.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 160));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** Uploads a file to the cloud as a BmobFile. */
    public static BmobFile upload(File file) {
        BmobFile uploaded = new BmobFile(file);
        // uploadblock sends the file, and the BmobFile is returned after the looper has run 10 ms
        // for the answer.
        uploaded.uploadblock(app(), new UploadFileListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        idle(10);
        return uploaded;
    }

    /** Answers the photo picker the activity has just started with the given photos. */
    public static void answerPicker(Activity activity, File... photos) {
        // Must be called right after the click that started the picker, because the next started
        // Intent is taken as the picker's.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        for (File photo : photos) {
            paths.add(photo.getPath());
        }
        // The paths go back as a RESULT_OK answer under the extra_string_array_list key, in the
        // order given.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_string_array_list", paths));
        idle(100);
    }

    /**
     * Collects the rows a query finds. Make it as a subclass naming the model,
     * {@code new AppDriver.Rows<Posts>() {}}: the query reads the table its type argument names.
     */
    public abstract static class Rows<T> extends FindListener<T> {
        /**
         * Grows with every answer, so one Rows object used for two queries holds the rows of both.
         */
        private final List<T> rows = new ArrayList<>();

        @Override
        public void onSuccess(List<T> list) {
            rows.addAll(list);
        }

        @Override
        public void onError(int code, String msg) {
            throw new AssertionError(msg);
        }
    }

    /** The rows the query finds in the cloud. */
    public static <T> List<T> find(BmobQuery<T> query, Rows<T> rows) {
        query.findObjects(app(), rows);
        idle(10);
        // The list holds only the rows delivered during the 10 ms idle.
        return rows.rows;
    }

    /** The rows held in the owner's relation of the given key. */
    public static <T> List<T> related(String key, BmobObject owner, Rows<T> rows) {
        BmobQuery<T> query = new BmobQuery<>();
        query.addWhereRelatedTo(key, new BmobPointer(owner));
        return find(query, rows);
    }

    /** Receives one row; made as a subclass naming the model, as {@link Rows} is. */
    public abstract static class Row<T> extends GetListener<T> {
        private T row;

        @Override
        public void onSuccess(T object) {
            row = object;
        }

        @Override
        public void onFailure(int code, String msg) {
            throw new AssertionError(msg);
        }
    }

    /** The stored row of the given objectId. */
    public static <T> T get(String objectId, Row<T> row) {
        new BmobQuery<T>().getObject(app(), objectId, row);
        idle(10);
        // null when no answer was delivered during the idle.
        return row.row;
    }

    public static void idle(long millis) {
        // In Robolectric's paused looper mode, this advances the fake clock by millis and runs
        // every task due by then, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of the activity's view of the given id. */
    public static String text(Activity activity, int id) {
        // Searches the whole window, starting from its decor view.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the view of the given id inside root. */
    public static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view has the id.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view of the given type in a view tree, depth first. */
    public static <V extends View> V findView(View root, Class<V> type) {
        // Pre-order: root itself is checked before its children, and the first match in child
        // order wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = findView(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown list row (a direct child of a RecyclerView) in a view tree that shows the text. */
    public static View rowWithText(View root, String text) {
        // isShown needs the view and all of its ancestors to be visible, so rows in a hidden page
        // or tab are skipped; children are still searched when a row does not match.
        if (root.getParent() instanceof RecyclerView && root.isShown()
                && visibleTexts(root).contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                texts.add(text.toString());
            }
            CharSequence hint = ((TextView) view).getHint();
            // An empty field shows its hint in brackets: an empty EditText with the hint "Phone"
            // adds "(Phone)".
            if (text.length() == 0 && hint != null) {
                texts.add("(" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must have been laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file needs a parent folder in its path; any missing folders are created first.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

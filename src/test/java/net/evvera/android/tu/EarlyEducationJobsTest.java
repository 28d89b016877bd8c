/*
 * Checks the early-education screens end to end with AppDriver. Each test signs in, opens the tab
 * reached through rb_notification, and moves through the agency list and its filters, an agency
 * page, a course page, the booking form, the favourites screen or the schedule calendar. It then
 * compares the screen text and the saved cloud rows. The @Before method seeds one article, one
 * cover, three courses and two agencies, keeping the agencies and one course for id checks. The
 * navigation helpers chain as openEarlyTab, openAgency, openCourse and openBooking, while the view
 * helpers search the decor view tree by text, menu id or list.
 */
package net.evvera.android.tu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.datatype.BmobRelation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.evvera.android.tu.bmob_model.Agency;
import net.evvera.android.tu.bmob_model.Articles;
import net.evvera.android.tu.bmob_model.Classes;
import net.evvera.android.tu.bmob_model.EarlyLearning;
import net.evvera.android.tu.bmob_model.Favorite;
import net.evvera.android.tu.bmob_model.Place;
import net.evvera.android.tu.bmob_model.ReserveClass;
import net.evvera.android.tu.ui.activity.AppointmentActivity;
import net.evvera.android.tu.ui.activity.BookClassActivity;
import net.evvera.android.tu.ui.activity.CourseDetailActivity;
import net.evvera.android.tu.ui.activity.MainActivity;
import net.evvera.android.tu.ui.activity.MakeADateActivity;
import net.evvera.android.tu.ui.activity.MyFavoriteActivity;
import net.evvera.android.tu.ui.activity.OrgnazationPageActivity;
import net.evvera.android.tu.ui.activity.ScheduleSelectorActivity;
import net.evvera.android.tu.ui.fragment.MyFavoriteFragment;
import net.evvera.android.tu.util.DateUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Early education: the agencies list and its filters, an agency's page, a course, favourites,
 * class bookings, and the schedule calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class EarlyEducationJobsTest {

    /**
     * A new instance is made for each test, so every test's navigation through signIn, follow and
     * current starts from scratch.
     */
    private final AppDriver driver = new AppDriver();

    /**
     * Holds the art course (ages 3 to 6) and the language course (ages 2 to 4).
     */
    private Agency sunny;
    /**
     * Holds only the dance course (ages 1.5 to 3), which every course, booking and favourite test
     * uses.
     */
    private Agency starry;
    private Classes dance;

    @Before
    public void seedConsole() {
        AppDriver.promotion();

        // The article that the favourites test favourites from the Discover tab.
        Articles article = new Articles();
        article.Title = "宝宝辅食怎么做";
        article.Tags = "育儿";
        AppDriver.save(article);

        EarlyLearning cover = new EarlyLearning();
        cover.CoverImage = AppDriver.upload(AppDriver.photo("cover.png"));
        AppDriver.save(cover);

        // The ages give ranges of 3–6, 2–4 and 1.5–3. The list, filter and course texts below are
        // derived from these numbers.
        Classes painting = course("创意美术", "艺术类课程", 3, 6);
        Classes english = course("趣味英语", "语言类课程", 2, 4);
        dance = course("亲子律动", "成长类课程", 1.5f, 3);
        // The courses are saved inside course(), before agency() links them through its Classes
        // relation.
        sunny = agency("阳光早教", "天河区", place("天河路 1 号"), painting, english);
        starry = agency("星星早教", "越秀区", place("中山五路 8 号"), dance);

        // The account that signedIn uses. It has no avatar, unlike the accounts in the circle
        // tests.
        AppDriver.account("13800000000", "小明妈妈", "pass1234");
    }

    // ---- jobs ----

    @Test
    public void earlyTabListsTheAgenciesWithTheirAgeRanges() {
        Activity main = openEarlyTab();

        // The agency with art and language courses shows "2-6岁", running from its lowest minimum
        // (2) to its highest maximum (6). filtered keeps only these four texts in screen order, so
        // each name must be followed by its range.
        assertEquals(Arrays.asList("阳光早教", "2-6岁", "星星早教", "1.5-3岁"),
                filtered(listTexts(main), "阳光早教", "星星早教", "2-6岁", "1.5-3岁"));
    }

    @Test
    public void bottomSheetsFilterTheAgenciesByAreaTypeAndAge() {
        Activity main = openEarlyTab();

        // pick opens the filter sheet behind the button and taps one choice. The button then shows
        // the chosen text, and the list shows only matching agencies.
        pick(main, R.id.btn_seleced_range, R.id.btn_yuexiu);
        assertEquals("越秀区", AppDriver.text(main, R.id.btn_seleced_range));
        assertEquals(Arrays.asList("星星早教"), filtered(listTexts(main), "阳光早教", "星星早教", "2-6岁"));

        // Picking the whole city brings both agencies back, in their original order.
        pick(main, R.id.btn_seleced_range, R.id.btn_guangzhou);
        assertEquals(Arrays.asList("阳光早教", "星星早教"), agencies(main));

        // Only the first agency has an art course, so only it remains.
        pick(main, R.id.btn_selected_course, R.id.btn_art_course);
        assertEquals("艺术类课程", AppDriver.text(main, R.id.btn_selected_course));
        assertEquals(Arrays.asList("阳光早教"), agencies(main));

        // the filters combine: no art course suits 0-3
        pick(main, R.id.btn_seleced_age, R.id.btn_0_3);
        assertEquals("0-3 岁", AppDriver.text(main, R.id.btn_seleced_age));
        assertEquals(Arrays.asList(), agencies(main));
    }

    @Test
    public void agencyPageShowsItsDetailsCoursesAndIntroduction() {
        Activity page = openAgency("星星早教");

        assertEquals(OrgnazationPageActivity.class, page.getClass());
        List<String> texts = AppDriver.visibleTexts(page.getWindow().getDecorView());
        // The seeded introduction uses <br/>, which is expected to appear on screen as a line
        // break.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("中山五路 8 号", "020-12345678",
                "星星早教成立于 2010 年\n专注 0-6 岁")));

        page.findViewById(R.id.btn_read_more).performClick();
        AppDriver.idle(100);
        // The read-more dialog must show the agency's name along with the introduction.
        List<String> intro = AppDriver.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(intro.toString(), intro.contains("星星早教"));

        ShadowDialog.getLatestDialog().dismiss();
        View row = rowWithText(page, "亲子律动");
        // 800 comes from the 10 lessons times 80 per lesson that course() sets.
        assertTrue(AppDriver.visibleTexts(row).contains("800元/10课时"));
    }

    @Test
    public void favouritingAnAgencyKeepsItInTheUsersFavourites() {
        Activity page = openAgency("星星早教");

        // clickMenu finds the action-bar item by its id and fails if the item is not shown as an
        // action.
        clickMenu(page, R.id.menu_favorite);
        AppDriver.idle(100);

        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Exactly this one agency must be in the Agencies relation of the single Favorite row.
        assertEquals(Arrays.asList(starry.getObjectId()), ids(favouriteAgencies()));
    }

    @Test
    public void favouritingAnAgencyTwiceTakesItOutAgain() {
        Activity page = openAgency("星星早教");
        // The course is favourited first. The agency is then tapped twice on its own page, and the
        // second tap must leave the Agencies relation empty.
        clickRow(page, "亲子律动");
        Activity course = driver.follow();
        clickMenu(course, R.id.menu_favorite);
        AppDriver.idle(100);
        course.finish();
        // Finishing the course page must bring back the same agency page object.
        assertEquals(page, driver.follow());

        clickMenu(page, R.id.menu_favorite);
        AppDriver.idle(100);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        clickMenu(page, R.id.menu_favorite);
        AppDriver.idle(100);

        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(), ids(favouriteAgencies()));

        page.finish();
        Activity main = driver.follow();
        main.findViewById(R.id.rb_mycenter).performClick();
        AppDriver.idle(100);
        main.findViewById(R.id.btn_my_favorites).performClick();
        Activity favourites = driver.follow();
        // With its agency taken out, tapping the favourite course from the courses tab shows a
        // toast and starts nothing, so the favourites screen stays current.
        clickText(favourites, "课程");
        clickText(favourites, "亲子律动");
        AppDriver.idle(100);
        assertEquals("暂无关注", ShadowToast.getTextOfLatestToast());
        assertEquals(favourites, driver.current());
    }

    @Test
    public void coursePageShowsTheCourse() {
        Activity course = openCourse("星星早教", "亲子律动");

        assertEquals(CourseDetailActivity.class, course.getClass());
        // The fee text is built from 10 lessons at 80 each, and the age text from the seeded range
        // of 1.5 to 3.
        assertEquals("课程费用：800元/10课时", AppDriver.text(course, R.id.course_price));
        assertEquals("适合学员：1.5-3岁的儿童", AppDriver.text(course, R.id.tv_course_range));
        assertEquals("课程特色：小班教学，互动体验", AppDriver.text(course, R.id.tv_course_feature));
    }

    @Test
    public void sharingACourseWithoutPicturesToWeChatReportsSuccess() {
        Activity course = openCourse("星星早教", "亲子律动");
        // Sharing starts an activity through the WeChat button, and the success toast is expected
        // after following it.
        clickMenu(course, R.id.menu_share);
        AppDriver.idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_to_wechat).performClick();
        AppDriver.idle(100);
        assertNotNull("no share request reached the chat app", shadowOf(course).peekNextStartedActivity());
        driver.follow();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritingACourseKeepsItAndItsAgencyInTheUsersFavourites() {
        Activity course = openCourse("星星早教", "亲子律动");

        clickMenu(course, R.id.menu_favorite);
        AppDriver.idle(100);

        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Favouriting a course must also put its agency in the Agencies relation.
        assertEquals(Arrays.asList(dance.getObjectId()), ids(favouriteCourses()));
        assertEquals(Arrays.asList(starry.getObjectId()), ids(favouriteAgencies()));
    }

    @Test
    public void bookingAClassSavesItAndReturnsToTheMainScreen() {
        Activity book = openBooking();
        fillBooking(book);
        // Day 20 is picked, then the two pickers are dragged 18 and 20 items. The expected period
        // text is the one these drags land on, shown with the current month.
        pickTime(book, "20", 18, 20);
        assertEquals(DateUtils.getCurrentMonth() + "月20日-09:00~10:00", AppDriver.text(book, R.id.btn_select_time));

        Activity main = finishBooking(book);

        assertEquals(MainActivity.class, main.getClass());
        // bookings reads every ReserveClass row, so exactly one must exist after a single booking.
        List<ReserveClass> saved = bookings();
        assertEquals(1, saved.size());
        ReserveClass booking = saved.get(0);
        assertEquals("王芳", booking.ParentName);
        assertEquals("小明", booking.BabyName);
        assertEquals("13912345678", booking.PhoneNumber);
        assertEquals(DateUtils.getCurrentMonth() + "月20日-09:00~10:00", booking.DatePeriod);
        // The booking must point at both the agency and the course it was made from.
        assertEquals(starry.getObjectId(), booking.ReserveAgency.getObjectId());
        assertEquals(dance.getObjectId(), booking.ReserveClass.getObjectId());
    }

    @Test
    public void myClassBookingsListTheBookedClass() {
        Activity book = openBooking();
        fillBooking(book);
        pickTime(book, "20", 18, 20);
        Activity main = finishBooking(book);

        // The path to the bookings list goes through the early tab's notification button, the
        // message button and the book button.
        main.findViewById(R.id.rb_notification).performClick();
        AppDriver.idle(100);
        main.findViewById(R.id.btn_go_notification).performClick();
        Activity notifications = driver.follow();
        notifications.findViewById(R.id.btn_msg).performClick();
        AppDriver.idle(100);
        notifications.findViewById(R.id.btn_book).performClick();
        Activity list = driver.follow();

        assertEquals(AppointmentActivity.class, list.getClass());
        View row = rowWithText(list, "小明");
        // The booking row, found by the child's name, must also show the parent, the phone number,
        // the agency's address and the period.
        assertTrue(AppDriver.visibleTexts(row).containsAll(Arrays.asList("王芳", "13912345678",
                "中山五路 8 号", DateUtils.getCurrentMonth() + "月20日-09:00~10:00")));
    }

    @Test
    public void myFavouritesShowTheFavouriteArticleCourseAndAgency() {
        Activity main = signedIn();
        main.findViewById(R.id.rb_discover).performClick();
        AppDriver.idle(100);
        // The article is favourited from the Discover tab's picks page, and the course from the
        // early tab; the test then checks all three favourites tabs.
        clickText(main, "精选");
        clickRow(main, "宝宝辅食怎么做");
        Activity article = driver.follow();
        clickMenu(article, R.id.menu_favorite);
        AppDriver.idle(100);
        article.finish();
        main = driver.follow();
        main.findViewById(R.id.rb_notification).performClick();
        AppDriver.idle(100);
        clickRow(main, "星星早教");
        clickRow(driver.follow(), "亲子律动");
        Activity course = driver.follow();
        clickMenu(course, R.id.menu_favorite);
        AppDriver.idle(100);
        course.finish();
        // Closes the agency page that was under the course page, so the main screen is next.
        driver.follow().finish();
        main = driver.follow();

        main.findViewById(R.id.rb_mycenter).performClick();
        AppDriver.idle(100);
        main.findViewById(R.id.btn_my_favorites).performClick();
        Activity favourites = driver.follow();

        assertEquals(MyFavoriteActivity.class, favourites.getClass());
        // pageTexts reads only the page the ViewPager currently shows, so each tab is tapped
        // before its texts are checked.
        assertTrue(pageTexts(favourites).contains("宝宝辅食怎么做"));
        clickText(favourites, "课程");
        assertTrue(pageTexts(favourites).contains("亲子律动"));
        clickText(favourites, "机构");
        assertTrue(pageTexts(favourites).contains("星星早教"));
    }

    /** Nothing in the app opens UserAbilityPageActivity, the only starter: opened as it would. */
    @Test
    public void scheduleSelectorShowsTheMonthAndPassesThePickedDayOn() {
        Activity schedule = openSchedule();
        List<String> texts = AppDriver.visibleTexts(schedule.getWindow().getDecorView());
        // Days 1 and 28 exist in every month, so the check holds whatever the current month is.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList(
                DateUtils.getCurrentYear() + "年" + DateUtils.getCurrentMonth() + "月", "1", "28", "下一步")));

        clickText(schedule, "20");
        // With day 20 selected, the button starts MakeADateActivity carrying the day, the current
        // month and the userID of 7 that openSchedule passed in.
        schedule.findViewById(R.id.btn_edit_schedule).performClick();

        Intent next = shadowOf(schedule).getNextStartedActivity();
        assertEquals(MakeADateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(20, next.getIntExtra("dayOfDate", 0));
        assertEquals(DateUtils.getCurrentMonth(), next.getIntExtra("month", 0));
        assertEquals(7L, next.getLongExtra("userID", 0));
        // Waits for the calendar's failed load, so that its reply does not arrive during a later
        // test.
        awaitCalendarLoadFailure();
    }

    // ---- rules and error paths ----

    @Test
    public void bookingWithAnEmptyFieldIsRefused() {
        Activity book = openBooking();
        ((EditText) book.findViewById(R.id.edit_parent_name)).setText("王芳");
        pickTime(book, "20", 18, 20);

        clickMenu(book, R.id.menu_finish);
        AppDriver.idle(100);

        assertEquals("填写内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, bookings().size());
    }

    @Test
    public void timePickerWithoutADayIsRefused() {
        Activity book = openBooking();

        // A null day means no day is clicked. The confirm is refused, and the time button text
        // stays empty.
        pickTime(book, null, 18, 20);

        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", AppDriver.text(book, R.id.btn_select_time));
    }

    @Test
    public void scheduleSelectorWithoutADayStartsNothing() {
        Activity schedule = openSchedule();

        // No day is selected, so the button shows a toast and starts nothing.
        schedule.findViewById(R.id.btn_edit_schedule).performClick();

        assertEquals("请选中约会日期哦~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(schedule).getNextStartedActivity());
        awaitCalendarLoadFailure();
    }

    // ---- steps ----

    private Activity signedIn() {
        return driver.signIn("13800000000", "pass1234");
    }

    private Activity openEarlyTab() {
        Activity main = signedIn();
        // rb_notification is the bottom tab that leads to the agency list in these tests.
        main.findViewById(R.id.rb_notification).performClick();
        AppDriver.idle(100);
        return main;
    }

    private Activity openAgency(String name) {
        clickRow(openEarlyTab(), name);
        return driver.follow();
    }

    private Activity openCourse(String agency, String course) {
        clickRow(openAgency(agency), course);
        return driver.follow();
    }

    private Activity openBooking() {
        // The course page's booking button starts BookClassActivity, which the assert requires.
        openCourse("星星早教", "亲子律动").findViewById(R.id.btn_book_class).performClick();
        Activity book = driver.follow();
        assertEquals(BookClassActivity.class, book.getClass());
        return book;
    }

    private static void fillBooking(Activity book) {
        ((EditText) book.findViewById(R.id.edit_parent_name)).setText("王芳");
        ((EditText) book.findViewById(R.id.edit_baby_name)).setText("小明");
        ((EditText) book.findViewById(R.id.edit_phone)).setText("13912345678");
    }

    /** Opens the time dialog, picks the day (none when null), drags both pickers and confirms. */
    private static void pickTime(Activity book, String day, int startItems, int endItems) {
        book.findViewById(R.id.btn_select_time).performClick();
        AppDriver.idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (day != null) {
            // The day is clicked through the nearest clickable view inside the dialog.
            clickText(dialog.getWindow().getDecorView(), day);
        }
        drag(dialog.findViewById(R.id.minute_pv), startItems);
        drag(dialog.findViewById(R.id.second_pv), endItems);
        // Confirming uses the positive button, and the booking form then shows the picked time.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
    }

    private Activity finishBooking(Activity book) {
        clickMenu(book, R.id.menu_finish);
        AppDriver.idle(100);
        // The latest dialog must be the success dialog; its positive button leads back to the main
        // screen.
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.visibleTexts(done.getWindow().getDecorView()).contains("预约课程成功"));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return driver.follow();
    }

    /** As UserAbilityPagePresenter.goSheduleSelectorActivity starts it, for another user's schedule. */
    private Activity openSchedule() {
        // The sign-in runs first, then the screen is started with new-task and clear-task flags, a
        // user id of 7 and an ability id of 3.
        signedIn();
        Intent intent = new Intent(AppDriver.app(), ScheduleSelectorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("userID", 7L);
        intent.putExtra("abilityId", 3L);
        return driver.open(intent);
    }

    /**
     * The calendar's busy days come from the REST API, which nothing here serves: its request
     * fails and the screen says so. Waiting for that keeps the reply out of later tests.
     */
    private static void awaitCalendarLoadFailure() {
        // Runs at most 400 rounds of a 50 ms sleep plus a 50 ms idle, about 40 seconds, and stops
        // as soon as the toast shows. The assert below fails if it never showed.
        for (int i = 0; i < 400 && !ShadowToast.showedToast("当前网络信号不良"); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt during the wait turns into a test failure rather than being
                // swallowed.
                throw new AssertionError(e);
            }
            AppDriver.idle(50);
        }
        assertTrue(ShadowToast.showedToast("当前网络信号不良"));
    }

    private static void pick(Activity main, int filterButton, int choice) {
        main.findViewById(filterButton).performClick();
        AppDriver.idle(100);
        // The latest dialog is the filter sheet that was just opened by the button click.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(choice).performClick();
        AppDriver.idle(100);
    }

    private static List<String> agencies(Activity main) {
        // Keeps only the two agency names, in screen order. An empty list means no agency matched.
        return filtered(listTexts(main), "阳光早教", "星星早教");
    }

    private static List<String> listTexts(Activity main) {
        // recyclerview_course is the list that holds the agency rows on the early tab.
        return AppDriver.visibleTexts(main.findViewById(R.id.recyclerview_course));
    }

    private static List<String> filtered(List<String> texts, String... wanted) {
        // Keeps the texts that appear in wanted, preserving screen order and duplicates; every
        // other text is dropped.
        List<String> kept = new ArrayList<>();
        for (String text : texts) {
            if (Arrays.asList(wanted).contains(text)) {
                kept.add(text);
            }
        }
        return kept;
    }

    /** The texts of the favourites page now shown. */
    private static List<String> pageTexts(Activity favourites) {
        int shown = ((ViewPager) favourites.findViewById(R.id.view_pager_my_favorite)).getCurrentItem();
        for (Fragment page : ((FragmentActivity) favourites).getSupportFragmentManager().getFragments()) {
            // The page is the MyFavoriteFragment whose FRAGMENT_TYPE argument equals the
            // ViewPager's current index. If no fragment matches, the test fails.
            if (page instanceof MyFavoriteFragment
                    && page.getArguments().getInt(MyFavoriteFragment.FRAGMENT_TYPE) == shown) {
                return AppDriver.visibleTexts(page.getView());
            }
        }
        throw new AssertionError("no page " + shown);
    }

    // ---- views ----

    private static void clickMenu(Activity activity, int itemId) {
        ActionMenuItemView item = menuItem(activity.getWindow().getDecorView(), itemId);
        assertTrue("menu item shown", item != null);
        item.performClick();
    }

    private static ActionMenuItemView menuItem(View view, int itemId) {
        // A depth-first search that returns the first ActionMenuItemView with the id. Items not
        // shown as action views are not found, so the result is null.
        if (view instanceof ActionMenuItemView
                && ((ActionMenuItemView) view).getItemData().getItemId() == itemId) {
            return (ActionMenuItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ActionMenuItemView found = menuItem(((ViewGroup) view).getChildAt(i), itemId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row showing text. */
    private static void clickRow(Activity activity, String text) {
        rowWithText(activity, text).performClick();
    }

    /** The list row showing text, scrolling the lists down as a user would to reach it. */
    private static View rowWithText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        View row = AppDriver.rowWithText(root, text);
        // Tries up to 5 more times, each after scrolling every shown list by half its height,
        // before the assert fails.
        for (int i = 0; row == null && i < 5; i++) {
            scrollLists(root);
            AppDriver.idle(100);
            row = AppDriver.rowWithText(root, text);
        }
        assertTrue("row " + text + " shown", row != null);
        return row;
    }

    private static void scrollLists(View view) {
        // Only shown RecyclerViews are scrolled, and their children are not searched further.
        if (view instanceof RecyclerView && view.isShown()) {
            view.scrollBy(0, view.getHeight() / 2);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void clickText(Activity activity, String text) {
        clickText(activity.getWindow().getDecorView(), text);
        AppDriver.idle(100);
    }

    /** Clicks the shown text, through the nearest clickable view holding it. */
    private static void clickText(View root, String text) {
        View view = withText(root, text);
        assertTrue(text + " shown", view != null);
        // Climbs to the nearest clickable ancestor. If none is clickable, the climb ends at the
        // top of the tree, and that view is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View withText(View view, String text) {
        // A depth-first search for the first shown TextView whose whole text equals text exactly;
        // partial matches do not count.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags a time picker up by the given number of items, as a finger would. */
    private static void drag(View picker, int items) {
        // One item is 36dp in pixels. At density 2 that is 72 px, so dragging 18 items moves the
        // finger up 1296 px.
        float step = picker.getResources().getDisplayMetrics().density * 36;
        long t = SystemClock.uptimeMillis();
        float x = picker.getWidth() / 2f;
        float y = picker.getHeight() / 2f;
        // The touch starts at the picker's centre, moves up one step per item with a timestamp 1
        // ms apart each time, and lifts at the last position.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= items; i++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y - step * i, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + items + 1, MotionEvent.ACTION_UP, x, y - step * items, 0));
    }

    // ---- cloud ----

    private static List<ReserveClass> bookings() {
        return AppDriver.find(new BmobQuery<ReserveClass>(), new AppDriver.Rows<ReserveClass>() {});
    }

    private static Favorite favourite() {
        // Exactly one Favorite row must exist, so the course, agency and article favourites of one
        // user all share that row.
        List<Favorite> found = AppDriver.find(new BmobQuery<Favorite>(), new AppDriver.Rows<Favorite>() {});
        assertEquals(1, found.size());
        return found.get(0);
    }

    private static List<Agency> favouriteAgencies() {
        // The favourite agencies are read through the Agencies relation of that one Favorite row.
        return AppDriver.related("Agencies", favourite(), new AppDriver.Rows<Agency>() {});
    }

    private static List<Classes> favouriteCourses() {
        return AppDriver.related("Classes", favourite(), new AppDriver.Rows<Classes>() {});
    }

    private static List<String> ids(List<? extends cn.bmob.v3.BmobObject> rows) {
        // Maps the rows to their object ids in list order, so comparisons with expected lists
        // depend on order.
        List<String> ids = new ArrayList<>();
        for (cn.bmob.v3.BmobObject row : rows) {
            ids.add(row.getObjectId());
        }
        return ids;
    }

    // ---- console content ----

    private static Classes course(String name, String category, float min, float max) {
        // Every course gets the same fixed values: 10 lessons at 80 each (800 in total), the same
        // feature text and the same content text.
        Classes course = new Classes();
        course.Name = name;
        course.Category = category;
        course.MinAge = min;
        course.MaxAge = max;
        course.Lesson = 10;
        course.PricePerLesson = 80;
        course.Character = "小班教学，互动体验";
        course.Content = "每周一次，每次一小时";
        AppDriver.save(course);
        return course;
    }

    private static Place place(String address) {
        Place place = new Place();
        place.Address = address;
        // The name is set to the address, so the place shows the same text whichever of the two
        // fields the screens read.
        place.Name = address;
        AppDriver.save(place);
        return place;
    }

    private static Agency agency(String name, String district, Place address, Classes... courses) {
        Agency agency = new Agency();
        agency.Name = name;
        agency.SubLocality = district;
        agency.Address = address;
        agency.Telephone = "020-12345678";
        // The <br/> in the introduction is what the agency page test expects to see as a line
        // break.
        agency.Introduction = name + "成立于 2010 年<br/>专注 0-6 岁";
        agency.Score = 4;
        // The relation is filled with the given courses; with no courses passed, it stays empty.
        agency.Classes = new BmobRelation();
        for (Classes course : courses) {
            agency.Classes.add(course);
        }
        AppDriver.save(agency);
        return agency;
    }
}

/*
 * Drives the app end to end under Robolectric: each test seeds the SQLite tables through
 * MyOpenHelper, starts the manifest's launcher screen, follows the intents it records into the
 * goal and task screens, and checks lists, fields, toasts, dialogs and the rows left in the
 * database. The Globals application object is shared state: its goalid holds the selected goal
 * that the screens read and that tests set or assert. Every helper that acts on the UI then idles
 * the main looper, so list refreshes, dialogs and started intents exist before an assertion reads
 * them.
 */
package com.calrino.mygoal2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Each job of the app, tried through its screens as the manifest joins them. */
@RunWith(RobolectricTestRunner.class)
public class MyGoal2Test {

    /**
     * The application the runner builds for each test; the cast holds only if the manifest names
     * Globals as the application class.
     */
    private final Globals globals = (Globals) RuntimeEnvironment.getApplication();

    /** Starts the app as Android does: the manifest's launcher activity. */
    private ActivityController<? extends Activity> launch() throws Exception {
        // getLaunchIntentForPackage returns null when no activity is declared as launcher, and the
        // next line then throws NullPointerException.
        Intent intent = globals.getPackageManager().getLaunchIntentForPackage(globals.getPackageName());
        // Resolving the class by name means the test follows whatever the manifest launches;
        // asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the screen through create, start, post-create, resume and visible, as a
        // real launch would.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    /** Opens the screen that the given activity last started. */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Takes the next recorded intent and removes it from the shadow, so two calls never return
        // the same start; with none recorded it is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails on the wrong target before anything is built, so a test never silently opens the
        // wrong screen.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The new screen gets the same intent, extras included; the caller is not paused by this,
        // so tests that need its lifecycle drive its controller themselves.
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return screen;
    }

    private static void idle() {
        // Runs everything queued on the main looper so far, including work posted by clicks and
        // dialog buttons.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void menu(Activity screen, int id) {
        // performIdentifierAction returns false when no item has that id, so a missing menu item
        // fails here instead of doing nothing.
        assertTrue(((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0));
        idle();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private static void yes(AlertDialog dialog) {
        // getButton works only on a dialog already shown; every caller passes the latest shown
        // dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Row i of a list: its date badge and its text. */
    private static String row(Activity main, int list, int i) {
        // Each list child is a row group whose child 0 is the date badge and child 1 the text, so
        // a row reads like "01/05 Cook".
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(list)).getChildAt(i);
        return ((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText();
    }

    /**
     * Clicks child 1, the text view, because that is where the row's tap is expected to be
     * handled.
     */
    private static void tapRow(Activity main, int list, int i) {
        ((ViewGroup) ((ViewGroup) main.findViewById(list)).getChildAt(i)).getChildAt(1).performClick();
        idle();
    }

    private static int count(Activity main, int list) {
        return ((ViewGroup) main.findViewById(list)).getChildCount();
    }

    /**
     * Pairs alternate column name and value, all stored as strings, e.g. "_id", "3"; an odd count
     * throws ArrayIndexOutOfBoundsException.
     */
    private long insert(String table, String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        // A fresh helper per call, closed after the insert, so the row is committed before a
        // screen opens its own connection.
        SQLiteDatabase db = new MyOpenHelper(globals).getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed.
        long id = db.insert(table, null, values);
        db.close();
        return id;
    }

    /**
     * Reads the first two columns of each row as strings, joins them with a space and rows with
     * ";", e.g. "Run 2027/01/05;Read 3 books 2027/02/05"; no rows give "", which tests use to
     * prove nothing was saved.
     */
    private String rows(String sql, String... args) {
        SQLiteDatabase db = new MyOpenHelper(globals).getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, args);
        StringBuilder out = new StringBuilder();
        while (cursor.moveToNext()) {
            out.append(out.length() == 0 ? "" : ";").append(cursor.getString(0)).append(' ').append(cursor.getString(1));
        }
        cursor.close();
        db.close();
        return out.toString();
    }

    private static String today() {
        // Same pattern the due date fields show, in the default locale and time zone.
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date());
    }

    /** The goal screen as the subject button opens it. */
    private static SubjectActivity openSubject(Activity main) {
        click(main, R.id.subject);
        return follow(main, SubjectActivity.class);
    }

    /** The task screen as the idea button opens it once the first goal is selected. */
    private static IdeaActivity openIdeaOfFirstGoal(Activity main) {
        // Row 0 is tapped first because the idea button only opens the task screen when a goal is
        // selected.
        tapRow(main, R.id.LinearLayout2, 0);
        click(main, R.id.idea);
        return follow(main, IdeaActivity.class);
    }

    private static void assertEmptyFieldsRefused(Activity screen) {
        // On open the due date holds today and the task is empty, so this click checks the
        // empty-task message.
        click(screen, R.id.upt);
        assertEquals(screen.getString(R.string.msg004), ShadowToast.getTextOfLatestToast());
        type(screen, R.id.editTask, "Shoes");
        // Now the task is filled and the date emptied, checking the other message; the screen must
        // stay open after both.
        type(screen, R.id.editDueDate, "");
        click(screen, R.id.upt);
        assertEquals(screen.getString(R.string.msg003), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void startListsGoalsByDateAndTasksOfTheSelectedGoal() throws Exception {
        insert("mygoal2", "goal", "Swim", "duedate", "2027/03/01");
        // Read and Cook share 2027/01/05; the test expects Cook listed before Read even though
        // Read was inserted first.
        long read = insert("mygoal2", "goal", "Read", "duedate", "2027/01/05");
        insert("mygoal2", "goal", "Cook", "duedate", "2027/01/05");
        // A task row's _id column holds its goal's id, tying these tasks to Read.
        insert("tasklist", "_id", String.valueOf(read), "task", "Chapter 2", "duedate", "2027/02/01");
        insert("tasklist", "_id", String.valueOf(read), "task", "Chapter 1", "duedate", "2027/01/02");
        // Set before launch so the main screen starts with Read's tasks shown.
        globals.goalid = (int) read;

        Activity main = launch().get();

        assertTrue(main instanceof MainActivity);
        // Badges show only month and day, so "2027/01/05" becomes "01/05".
        assertEquals("01/05 Cook", row(main, R.id.LinearLayout2, 0));
        assertEquals("01/05 Read", row(main, R.id.LinearLayout2, 1));
        assertEquals("03/01 Swim", row(main, R.id.LinearLayout2, 2));
        assertEquals("01/02 Chapter 1", row(main, R.id.LinearLayout3, 0));
        assertEquals("02/01 Chapter 2", row(main, R.id.LinearLayout3, 1));
    }

    @Test
    public void addGoalFromMenuOrButtonInsertsIt() throws Exception {
        Activity main = launch().get();
        menu(main, R.id.action_add);
        // This consumes the menu's intent, so the follow inside openSubject reads the button's
        // intent instead.
        assertEquals(SubjectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SubjectActivity subject = openSubject(main);
        // A new goal defaults its due date to today.
        assertEquals(today(), text(subject, R.id.editDueDate));
        type(subject, R.id.editTask, "Run 10km");
        click(subject, R.id.upt);

        assertEquals("Run 10km " + today(), rows("select goal, duedate from mygoal2"));
        assertTrue(subject.isFinishing());
    }

    @Test
    public void emptyFieldsShowToastAndSaveNothing() throws Exception {
        assertEmptyFieldsRefused(openSubject(launch().get()));
        assertEquals("", rows("select goal, duedate from mygoal2"));

        insert("mygoal2", "goal", "Run", "duedate", "2027/01/05");
        // A goal is needed first, since the task screen opens only for a selected goal.
        assertEmptyFieldsRefused(openIdeaOfFirstGoal(launch().get()));
        assertEquals("", rows("select task, duedate from tasklist"));
    }

    @Test
    public void datePickerWritesTheChosenDateOnBothScreens() throws Exception {
        insert("mygoal2", "goal", "Run", "duedate", "2027/01/05");
        Activity main = launch().get();
        SubjectActivity subject = openSubject(main);
        click(subject, R.id.editDueDate);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 0 is January and the field reads 2027/01/09; 11 below
        // is December.
        dialog.updateDate(2027, 0, 9);
        yes(dialog);
        assertEquals("2027/01/09", text(subject, R.id.editDueDate));

        IdeaActivity idea = openIdeaOfFirstGoal(main);
        click(idea, R.id.editDueDate);
        dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(2027, 11, 31);
        yes(dialog);
        assertEquals("2027/12/31", text(idea, R.id.editDueDate));
    }

    @Test
    public void tappingGoalSelectsItAndListsItsTasks() throws Exception {
        long run = insert("mygoal2", "goal", "Run", "duedate", "2027/01/05");
        long read = insert("mygoal2", "goal", "Read", "duedate", "2027/02/05");
        insert("tasklist", "_id", String.valueOf(run), "task", "Shoes", "duedate", "2027/01/01");
        insert("tasklist", "_id", String.valueOf(read), "task", "Library", "duedate", "2027/01/03");
        Activity main = launch().get();
        // Nothing is selected at launch, so the task list is empty until a goal is tapped.
        assertEquals(0, count(main, R.id.LinearLayout3));

        // Row 1 is Read, the later date; tapping it sets goalid to Read's id and lists its tasks.
        tapRow(main, R.id.LinearLayout2, 1);

        assertEquals(read, globals.goalid);
        assertEquals(1, count(main, R.id.LinearLayout3));
        assertEquals("01/03 Library", row(main, R.id.LinearLayout3, 0));
    }

    @Test
    public void selectedGoalIsEditedAndDeleted() throws Exception {
        insert("mygoal2", "goal", "Run", "duedate", "2027/01/05");
        long read = insert("mygoal2", "goal", "Read", "duedate", "2027/02/05");
        Activity main = launch().get();
        // Selecting Read first makes the goal screen open filled with Read's name and date.
        tapRow(main, R.id.LinearLayout2, 1);
        SubjectActivity subject = openSubject(main);
        assertEquals("Read", text(subject, R.id.editTask));
        assertEquals("2027/02/05", text(subject, R.id.editDueDate));
        type(subject, R.id.editTask, "Read 3 books");
        click(subject, R.id.upt);
        // Only Read's row changes, and its due date is kept.
        assertEquals("Run 2027/01/05;Read 3 books 2027/02/05", rows("select goal, duedate from mygoal2 order by _id"));

        subject = openSubject(main);
        menu(subject, R.id.action_delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        yes(confirm);
        assertEquals("", rows("select goal, duedate from mygoal2 where _id = ?", String.valueOf(read)));
        assertTrue(subject.isFinishing());
    }

    private static void assertDeleteOnlyWarns(Activity screen) {
        menu(screen, R.id.action_delete);
        // No confirmation dialog may appear at all; only the warning toast.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.alart001)));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void deleteOnUnsavedRowOnlyWarns() throws Exception {
        // A screen opened for a new goal has no saved row to delete.
        assertDeleteOnlyWarns(openSubject(launch().get()));
        insert("mygoal2", "goal", "Run", "duedate", "2027/01/05");
        // Likewise a task screen opened for a new task under the selected goal.
        assertDeleteOnlyWarns(openIdeaOfFirstGoal(launch().get()));
    }

    @Test
    public void taskIsAddedUnderTheSelectedGoal() throws Exception {
        long run = insert("mygoal2", "goal", "Run", "duedate", "2027/01/05");
        Activity main = launch().get();
        IdeaActivity idea = openIdeaOfFirstGoal(main);
        // The header shows the selected goal's name and its month/day badge.
        assertEquals("Run", text(idea, R.id.txtVewGoalNm));
        assertEquals("01/05", text(idea, R.id.txtGoalDate));
        assertEquals(today(), text(idea, R.id.editDueDate));
        type(idea, R.id.editTask, "Buy shoes");
        click(idea, R.id.upt);

        // The task's _id is the goal's id, so with run = 1 this reads "1 Buy shoes".
        assertEquals(run + " Buy shoes", rows("select _id, task from tasklist"));
        assertTrue(idea.isFinishing());
    }

    @Test
    public void ideaWithoutSelectedGoalOnlyShowsNotice() throws Exception {
        insert("mygoal2", "goal", "Run", "duedate", "2027/01/05");
        Activity main = launch().get();
        // No goal was tapped, so the button must show the notice and start nothing.
        click(main, R.id.idea);
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.msg005), shadowOf(notice).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tappingTaskEditsItAndDeletesIt() throws Exception {
        long run = insert("mygoal2", "goal", "Run", "duedate", "2027/01/05");
        insert("tasklist", "_id", String.valueOf(run), "task", "Shoes", "duedate", "2027/01/01");
        insert("tasklist", "_id", String.valueOf(run), "task", "Map", "duedate", "2027/01/02");
        Activity main = launch().get();
        tapRow(main, R.id.LinearLayout2, 0);
        // Tasks list by date, so row 1 is Map (01/02) after Shoes (01/01).
        tapRow(main, R.id.LinearLayout3, 1);
        IdeaActivity idea = follow(main, IdeaActivity.class);
        assertEquals("Map", text(idea, R.id.editTask));
        assertEquals("2027/01/02", text(idea, R.id.editDueDate));
        type(idea, R.id.editTask, "Route map");
        click(idea, R.id.upt);
        // Ordered by taskid, i.e. insertion order, to show only Map's row changed.
        assertEquals("Shoes 2027/01/01;Route map 2027/01/02", rows("select task, duedate from tasklist order by taskid"));

        // Row 0 is again Shoes, the earlier date, which is the one deleted.
        tapRow(main, R.id.LinearLayout3, 0);
        idea = follow(main, IdeaActivity.class);
        menu(idea, R.id.action_delete);
        yes(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Route map 2027/01/02", rows("select task, duedate from tasklist"));
        assertTrue(idea.isFinishing());
    }

    @Test
    public void endItemClosesAppAndUpArrowGoesBack() throws Exception {
        Activity main = launch().get();
        SubjectActivity subject = openSubject(main);
        Toolbar toolbar = subject.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The up arrow is the toolbar's ImageButton child; clicking it is expected to finish
            // the goal screen.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
        assertTrue(subject.isFinishing());

        menu(main, R.id.action_end);
        assertTrue(main.isFinishing());
    }

    @Test
    public void swipeRightOnGoalListOpensSubject() throws Exception {
        Activity main = launch().get();
        View list = main.findViewById(R.id.ScrollView1);
        // Mostly vertical: 4 px across against 290 px down, so it fails the horizontal test in
        // OnSwipeTouchListener and nothing starts.
        drag(list, 10, 10, 14, 300);
        assertNull(shadowOf(main).getNextStartedActivity());
        // 290 px to the right against 10 px down, in 40 ms, is well past both 100 thresholds, so
        // the listener on the list fires and the goal screen is started.
        drag(list, 10, 10, 300, 20);
        assertEquals(SubjectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A finger moved from one point to another in 40 ms; the first pair of values is the start. */
    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // All three events share one down time so they form a single gesture; the midpoint MOVE
        // gives the gesture detector a velocity sample.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    @Test
    public void deletedGoalIsNoLongerSelected() throws Exception {
        insert("mygoal2", "goal", "Run", "duedate", "2027/01/05");
        insert("mygoal2", "goal", "Read", "duedate", "2027/02/05");
        // The controller is kept so the main screen can be stopped while the goal screen deletes,
        // then restarted as Android does on return.
        ActivityController<? extends Activity> controller = launch();
        Activity main = controller.get();
        tapRow(main, R.id.LinearLayout2, 1);
        click(main, R.id.subject);
        // Main is paused and stopped after the click, as when the goal screen covers it.
        controller.pause().stop();
        SubjectActivity subject = follow(main, SubjectActivity.class);
        menu(subject, R.id.action_delete);
        yes(ShadowAlertDialog.getLatestAlertDialog());
        // Restart and resume are expected to drop the deleted goal from the selection.
        controller.restart().resume();
        idle();

        SubjectActivity next = openSubject(main);
        // A bare "ID:" label means the next goal screen opens with no goal selected.
        assertEquals("ID:", text(next, R.id.textViewId));
    }

    @Test
    public void shortDueDatesShowPlaceholder() throws Exception {
        // Month and day without leading zeros make the dates shorter than yyyy/MM/dd; the badge is
        // expected to show "00/00".
        long run = insert("mygoal2", "goal", "Run", "duedate", "2027/1/5");
        insert("tasklist", "_id", String.valueOf(run), "task", "Shoes", "duedate", "2027/1/1");
        globals.goalid = (int) run;
        Activity main = launch().get();
        assertEquals("00/00 Shoes", row(main, R.id.LinearLayout3, 0));

        // goalid was set before launch, so the idea button opens the task screen without a tap.
        click(main, R.id.idea);
        assertEquals("00/00", text(follow(main, IdeaActivity.class), R.id.txtGoalDate));
        tapRow(main, R.id.LinearLayout3, 0);
        assertEquals("00/00", text(follow(main, IdeaActivity.class), R.id.txtGoalDate));
    }
}

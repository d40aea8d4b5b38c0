package com.obvetor.zhongfu.changshua;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.luck.picture.lib.tools.DoubleUtils;
import com.obvetor.zhongfu.changshua.base.DebouncedClickListener;
import com.obvetor.zhongfu.changshua.common.mvp.BaseFragment;
import com.obvetor.zhongfu.changshua.util.ClickThrottle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the screen tests do as a user and read off the screens: start screens, tap past the app's real-time click
 * guards, read texts and list rows, and find the started screen, the latest dialog and toast. (The server's write
 * log: StandIn.)
 */
public final class Screens {

    /** Screens open(..) started in the running test, for closeOpened(). */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Screens() {
    }

    // ---- starting screens

    /** An intent addressed to screen. */
    public static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Starts the screen (created, started, resumed, visible) with the intent, which it addresses to that screen. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Starts the screen with an intent without extras. */
    public static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /**
     * Starts the screen like start(..) and keeps it, so that closeOpened() (called after each test) destroys it: a screen
     * left open keeps its event-bus registration and the static state it clears when it closes.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen));
        opened.add(c);
        return c.setup().get();
    }

    /** Destroys the screens open(..) started. */
    public static void closeOpened() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the screen itself
            }
        }
        opened.clear();
    }

    /** The next screen the activity started (taken off its list), or null. */
    public static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The next screen the activity started, which must be target. */
    public static Intent next(Activity a, Class<?> target) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(target.getName(), target(i));
        return i;
    }

    /** The class name of the screen the intent starts. */
    public static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    /** Starts the screen from the intent another screen started, which must address that screen. */
    public static <T extends Activity> T follow(Class<T> screen, Intent started) {
        assertEquals(screen.getName(), target(started));
        return start(screen, started);
    }

    // ---- tapping

    /**
     * Clears the app's global click guards, as a user who paused would find them: util.ClickThrottle and
     * PictureSelector's DoubleUtils (800 ms, real time) and ButterKnife's one-click-per-frame gate.
     */
    public static void clearClickGuards() {
        set(ClickThrottle.class, null, "lastClickTime", 0L);
        set(DoubleUtils.class, null, "lastClickTime", 0L);
        set(DebouncingOnClickListener.class, null, "enabled", true);
    }

    /** Clears the global click guards and the one of v's own click listener (the debounced listeners keep 1 s each). */
    public static void clearClickGuards(View v) {
        clearClickGuards();
        View.OnClickListener l = shadowOf(v).getOnClickListener();
        if (l instanceof DebouncedClickListener) set(DebouncedClickListener.class, l, "lastClickTime", 0L);
        if (l instanceof BaseFragment.DebouncedClickListener) set(BaseFragment.DebouncedClickListener.class, l, "lastClickTime", 0L);
    }

    /** Taps v after a pause (clearClickGuards), then runs the main looper (where ButterKnife opens its gate again). */
    public static void tap(View v) {
        clearClickGuards(v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view with this id (see tap(View)). */
    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Presses v after a pause and asserts that a click listener took it; the main looper does not run. */
    public static void press(View v) {
        settle(v.getRootView());
        clearClickGuards(v);
        assertTrue(v.performClick());
    }

    /**
     * Runs the main looper until no list under root shows its refresh header (10 s at most): a user taps a screen that
     * has loaded, and LRecyclerView ignores refresh() while it refreshes.
     */
    private static void settle(View root) {
        try {
            StandIn.idleUntil(() -> all(root, LRecyclerView.class).stream().noneMatch(l -> (Boolean) field(l, "refreshing")));
        } catch (AssertionError | InterruptedException e) {
            System.err.println("still refreshing: " + root);
        }
    }

    /** Clicks v as a user who sees it: after 10 ms of main looper, only when shown and laid out (see press). */
    public static void click(View v) throws InterruptedException {
        StandIn.idleFor(10);
        assertTrue("not on screen: " + v, v.isShown() && v.getHeight() > 0);
        press(v);
    }

    /** The first view under v (v itself first) that has a click listener, or null. */
    public static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /** Presses the first view under v that has a click listener (a list row, or its clickable part). */
    public static void pressClickable(View v) {
        View target = clickable(v);
        assertTrue("nothing clickable", target != null);
        press(target);
    }

    /**
     * Clicks what shows part under root, as a finger would after a pause: the nearest view around the text that has a
     * click listener, else the clickable view inside the list row that holds the text.
     */
    public static void click(View root, String part) {
        View v = find(root, part);
        assertNotNull("no view shows " + part, v);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        View target = clickable(v);
        clearClickGuards(target);
        target.performClick();
    }

    /** Clicks what shows part on the screen (see click(View, String)). */
    public static void click(Activity a, String part) {
        click(a.getWindow().getDecorView(), part);
    }

    /** Types text into the search box and presses the keyboard's search key. */
    public static void search(EditText box, String text) {
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    // ---- reading the screen

    /** The screen's window view, the root of all its views. */
    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The text of the TextView v. */
    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The text of the TextView with this id on the screen. */
    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** The texts of the shown, laid out TextViews under v. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown() && v.getHeight() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The texts of the shown, laid out TextViews of the screen. */
    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The texts of the visible TextViews under v, as "|text|text|". */
    public static String textLine(View v) {
        StringBuilder out = new StringBuilder("|");
        appendTexts(v, out);
        return out.toString();
    }

    /** Appends the texts of the visible TextViews under v to out, each followed by '|'. */
    private static void appendTexts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) appendTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Lays the screen out tall enough for a page of rows (1080 x 40000 px) and returns its textLine. */
    public static String screenText(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 40000);
        return textLine(root);
    }

    /** Asserts that each part is, within 10 s, the whole text of a visible TextView of the screen (laid out by screenText). */
    public static void assertShows(Activity a, String... parts) {
        try {
            StandIn.idleUntil(() -> java.util.Arrays.stream(parts).allMatch(p -> screenText(a).contains("|" + p + "|")));
        } catch (AssertionError | InterruptedException e) {
            // reported below
        }
        String s = screenText(a);
        for (String part : parts) assertTrue(part + " not in " + s, s.contains("|" + part + "|"));
    }

    /** Runs the main looper until the screen's screenText contains text (10 s at most). */
    public static void waitFor(Activity a, String text) throws InterruptedException {
        StandIn.idleUntil(() -> screenText(a).contains(text));
    }

    /** Whether a shown TextView under v contains part. */
    public static boolean shows(View v, String part) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(part)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), part)) return true;
        }
        return false;
    }

    /** Whether a shown TextView of the screen contains part. */
    public static boolean shows(Activity a, String part) {
        return shows(a.getWindow().getDecorView(), part);
    }

    /** The first visible TextView under v (v visible too) whose text contains part, or null. */
    public static TextView find(View v, String part) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), part);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first TextView under root, shown or not, whose text is text, or null. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first shown view under root with this id whose text is text (null: any view with the id), or null. */
    public static View shown(View root, int id, String text) {
        if (!root.isShown()) return null;
        if (root.getId() == id && (text == null || root instanceof TextView && text.contentEquals(((TextView) root).getText()))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), id, text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first shown view of the screen with this id whose text is text (see shown(View, int, String)). */
    public static View shown(Activity a, int id, String text) {
        return shown(a.getWindow().getDecorView(), id, text);
    }

    /** The visible TextView whose text is text on the screen laid out by screenText (a title bar action, ...). */
    public static View viewShowing(Activity a, String text) {
        screenText(a);
        View v = visibleWithText(a.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, v != null);
        return v;
    }

    /** The first visible TextView under v (v visible too) whose text is text, or null. */
    private static View visibleWithText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = visibleWithText(((ViewGroup) v).getChildAt(i), text);
                if (c != null) return c;
            }
        }
        return null;
    }

    /** The first view of the type under v (v itself first), or null. */
    public static <V extends View> V first(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** All views of the type under v (v itself first), in tree order. */
    public static <V extends View> List<V> all(View v, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    /** A private field of the object (a screen's adapter, list, flag, ...). */
    public static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The categories the chart view was last given, or null before any. */
    public static String[] categories(View chart) {
        try {
            Object options = field(chart, "options");
            return options == null ? null : (String[]) options.getClass().getField("categories").get(options);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ---- lists

    /** The rows of the list: those of the inner adapter when an LRecyclerViewAdapter wraps it (no header or footer). */
    public static int rows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        if (!(adapter instanceof LRecyclerViewAdapter)) return adapter.getItemCount();
        int n = 0;
        for (int p = 0; p < adapter.getItemCount(); p++) if (((LRecyclerViewAdapter) adapter).isContentPosition(p)) n++;
        return n;
    }

    /** The rows of the list with this id under root (see rows(RecyclerView)). */
    public static int rows(View root, int listId) {
        return rows((RecyclerView) root.findViewById(listId));
    }

    /** The rows of the list with this id on the screen (see rows(RecyclerView)). */
    public static int rows(Activity a, int listId) {
        return rows(a.getWindow().getDecorView(), listId);
    }

    /** The rows of the list adapter the screen holds in the field. */
    public static int rows(Object screen, String field) {
        return ((RecyclerView.Adapter<?>) field(screen, field)).getItemCount();
    }

    /** The adapter position of the list's first row (after the headers an LRecyclerViewAdapter adds). */
    private static int firstRow(RecyclerView list) {
        int p = 0;
        if (list.getAdapter() instanceof LRecyclerViewAdapter) {
            LRecyclerViewAdapter adapter = (LRecyclerViewAdapter) list.getAdapter();
            while (p < adapter.getItemCount() && !adapter.isContentPosition(p)) p++;
        }
        return p;
    }

    /** The view of row i of the list, on the screen laid out by screenText. */
    public static View rowAt(Activity a, RecyclerView list, int i) {
        screenText(a);
        return list.findViewHolderForAdapterPosition(firstRow(list) + i).itemView;
    }

    /** The view of row i of the list, scrolled into view (with 100 ms of main looper). */
    public static View scrolledRow(RecyclerView list, int i) {
        int p = firstRow(list) + i;
        list.scrollToPosition(p);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(p).itemView;
    }

    /** Flings the list to its end (where a list asks for its next page), with 3 s of main looper. */
    public static void flingToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The row (the direct child of the nearest list around view) that holds view. */
    public static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /**
     * The view with id viewId in the list row that shows text (see withText): a row of root when root is a list,
     * else of the nearest list around the text.
     */
    public static View rowWith(View root, String text, int viewId) {
        View v = withText(root, text);
        while (root instanceof RecyclerView ? v.getParent() != root : !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v.findViewById(viewId);
    }

    // ---- dialogs, toasts, device

    /** The dialog shown last. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The view with this id in the dialog shown last. */
    public static <V extends View> V dialogView(int id) {
        return dialog().findViewById(id);
    }

    /** The text of the latest toast. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Grants the app these permissions. */
    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** A JPEG (300 x 200) in the app's cache folder, as the camera or gallery hands back a photo: its path. */
    public static String photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    /** Sets a field of target (null: a static field) of cls. */
    static void set(Class<?> cls, Object target, String name, Object value) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Robolectric test of the launcher screen in native graphics mode, so drawing produces real
 * pixels. start resets the backend records, runs MainActivity through setup, then idles the main
 * looper through Backend.until. It waits first until both hot lists have rows and the ticker has
 * children, then until the patent list has finished layout. texts walks the view tree depth first
 * and turns each laid-out RecyclerView row into one joined line tagged with its adapter position.
 * The test prints those lines, writes a PNG snapshot, and checks the ticker and the first row of
 * each list against the seeded server data.
 */
package com.brasaro.yunhulu.cloudgourd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.brasaro.yunhulu.cloudgourd.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The start: MainActivity against the backend replacement. Prints what the home screen shows and
 * saves it as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** Starts the app's launcher once the server's records are fresh and the lists have loaded. */
    public static ActivityController<MainActivity> start() {
        // Resetting first means each start sees the same seeded records, whatever earlier tests
        // changed.
        Backend.SERVER.reset();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        // The lists fill from network answers after setup returns, so the test waits rather than
        // asserting at once. count reports 0 while no adapter is set.
        Backend.until(() -> count(activity, R.id.rv_hot_trademark) > 0 && count(activity, R.id.rv_hot_patent) > 0
                && ((ViewGroup) activity.findViewById(R.id.mv_last_order)).getChildCount() > 0);
        // Having items does not mean rows are laid out. Waiting for the layout pass makes the row
        // children that texts reads exist.
        Backend.until(() -> !activity.findViewById(R.id.rv_hot_patent).isLayoutRequested());
        return controller;
    }

    private static int count(MainActivity activity, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        // A RecyclerView without an adapter counts as empty rather than failing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The texts a view shows, one line each; a list gives one line per row on screen. */
    public static List<String> texts(View view) {
        List<String> lines = new ArrayList<>();
        // a ticker shows all its lines in turn
        if (view.getVisibility() != View.VISIBLE && !(view.getParent() instanceof ViewAnimator)) {
            return lines;
        }
        // RecyclerView is tested before ViewGroup because it is one. Each child on screen becomes
        // one line such as "  row 0: a | b", so rows scrolled off are not listed.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                lines.add("  row " + list.getChildAdapterPosition(list.getChildAt(i)) + ": " + String.join(" | ", texts(list.getChildAt(i))));
            }
        } else if (view instanceof TextView) {
            // TextView subclasses such as Button and EditText are read here too.
            lines.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lines.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return lines;
    }

    @Test
    public void homeShowsTheServersTickerAndHotLists() throws IOException {
        MainActivity activity = start().get();
        View screen = activity.getWindow().getDecorView();
        for (String line : texts(screen)) {
            System.out.println(line);
        }
        // The bitmap takes the decor view's laid-out size, and draw renders the whole window into
        // it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the test run's working directory, and the target directory must
        // already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // the newest step of each order, newest first
        List<String> ticker = texts(activity.findViewById(R.id.mv_last_order));
        // The expected strings are the exact seeded text, including the leading dot and the double
        // spaces.
        assertEquals(10, ticker.size());
        assertEquals("·赵**  软件著作权登记  已下证", ticker.get(0));
        assertEquals("·王**  商标注册  已提交商标局", ticker.get(1));
        // ten mall rows each, newest first
        assertEquals(10, count(activity, R.id.rv_hot_trademark));
        // Row lines follow the RecyclerView format in texts, so row 0 joins name, class and price
        // with " | ".
        assertEquals("  row 0: 悦途 | 第39类 | ¥6200", texts(activity.findViewById(R.id.rv_hot_trademark)).get(0));
        assertEquals(10, count(activity, R.id.rv_hot_patent));
        assertEquals("  row 0: 自动喂料机 | 申请号：202300120407.1 | ¥8800",
                texts(activity.findViewById(R.id.rv_hot_patent)).get(0));
    }
}

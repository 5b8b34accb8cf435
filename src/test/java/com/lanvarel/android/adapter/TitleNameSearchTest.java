/*
 * Checks the older grid adapter's name filter: a three-title list is loaded, then two searches run
 * one after the other, and the adapter's count after each shows how many titles matched.
 */
package com.lanvarel.android.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Filter;

import com.lanvarel.android.model.Title;
import com.lanvarel.android.model.Titles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The older version's title grid searched by name through the adapter's filter: each search
 * text is matched against the whole title list the grid was given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TitleNameSearchTest {

    private static Title title(String name) {
        Title title = new Title();
        title.setName(name);
        return title;
    }

    /**
     * Runs one filter pass and waits for it: Android's Filter works off the main thread and
     * delivers its result on the main looper, so the loop keeps idling that looper until the
     * listener sets the flag, giving up after five seconds.
     */
    private static void search(TitlesBaseAdapter adapter, String text) throws InterruptedException {
        final AtomicBoolean done = new AtomicBoolean();
        adapter.getFilter().filter(text, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                done.set(true);
            }
        });
        long end = System.currentTimeMillis() + 5000;
        while (!done.get() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void shorterSearchTextFindsTitlesThatTheLongerOneLeftOut() throws Exception {
        TitlesGridAdapter adapter = new TitlesGridAdapter(null, null);
        Titles titles = new Titles();
        titles.add(title("Heat"));
        titles.add(title("Heathers"));
        titles.add(title("Hearts"));
        adapter.updateData(titles);

        search(adapter, "heath");
        // Only Heathers contains heath, which also shows that the match ignores case.
        assertEquals(1, adapter.getCount());

        search(adapter, "hea");
        // All three match hea, so the second search started from the full list and not from the
        // one title the first search left.
        assertEquals(3, adapter.getCount());
    }
}

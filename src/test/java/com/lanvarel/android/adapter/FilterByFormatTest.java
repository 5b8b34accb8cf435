package com.lanvarel.android.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvarel.android.model.Format;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The older version's title filter: the formats switched on reach the title list as the
 * product format codes the server uses, and clearing the formats switches them all off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FilterByFormatTest {

    private final FilterListAdapter mAdapter = new FilterListAdapter();

    @After
    public void clearFormats() {
        mAdapter.clearFormatSelection();
    }

    @Test
    public void enabledFormatsGiveTheirProductFormatCodes() {
        mAdapter.setFormats(Arrays.asList(Format.DVD, Format.Bluray, Format.PS4));
        Format.Bluray.setEnabled(true);
        Format.PS4.setEnabled(true);

        assertEquals(Arrays.asList(2, 15), mAdapter.getEnabledFormats());

        mAdapter.clearFormatSelection();
        assertTrue(mAdapter.getEnabledFormats().isEmpty());
    }
}

package com.alrito.simplewhatscanforwebqrscan;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanActTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own freshly set-up
     * activity.
     */
    ScanAct act = Robolectric.setupActivity(ScanAct.class);

    @Test
    public void startShowsSizedButtonsWithArt() {
        int width = act.getResources().getDisplayMetrics().widthPixels;
        // Sizes scale from a 720-pixel design width with integer division: on a 1080-pixel screen,
        // back is 1080*70/720 = 105 and web is 1080*346/720 = 519.
        assertEquals(width * 70 / 720, act.backButton.getLayoutParams().width);
        assertEquals(width * 346 / 720, act.webButton.getLayoutParams().width);
        // Same object, not just equal values, so the web and QR buttons share one size.
        assertSame(act.webButton.getLayoutParams(), act.qrButton.getLayoutParams());
        assertNotNull(act.backButton.getDrawable());
        assertNotNull(act.webButton.getDrawable());
        assertNotNull(act.qrButton.getDrawable());
    }

    @Test
    public void backClosesScreen() {
        act.backButton.performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void webButtonOpensSite() {
        act.webButton.performClick();
        Intent started = shadowOf(act).getNextStartedActivity();
        // Starting WebAct from the captured intent checks what the web button leads to.
        WebAct web = Robolectric.buildActivity(WebAct.class, started).setup().get();
        assertEquals("https://web.whatsapp.com/", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(web.webView.getSettings().getJavaScriptEnabled());
    }

    private void scan(int resultCode, String contents) {
        ComponentName scanner = new ComponentName("com.google.zxing.client.android", "Scan");
        IntentFilter filter = new IntentFilter("com.google.zxing.client.android.SCAN");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The package manager needs an activity answering the SCAN action in the default category
        // before the QR click's request can resolve.
        shadowOf(act.getPackageManager()).addActivityIfNotPresent(scanner);
        shadowOf(act.getPackageManager()).addIntentFilterForActivity(scanner, filter);
        act.qrButton.performClick();
        Intent request = shadowOf(act).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.SCAN", request.getAction());
        // Delivers the result to the activity's onActivityResult with the text under SCAN_RESULT.
        shadowOf(act).receiveResult(request, resultCode, new Intent().putExtra("SCAN_RESULT", contents));
    }

    @Test
    public void scannedTextOpensUrlOrSearch() {
        scan(Activity.RESULT_OK, "https://example.com");
        assertEquals("https://example.com", shadowOf(act).getNextStartedActivity().getDataString());
        scan(Activity.RESULT_OK, "{\"a\":\"http c\"}");
        // Non-URL text goes to a search with form encoding: { becomes %7B, a quote %22, a colon
        // %3A and the space +.
        assertEquals("http://www.google.com/#q=%7B%22a%22%3A%22http+c%22%7D",
                shadowOf(act).getNextStartedActivity().getDataString());
    }

    @Test
    public void cancelledScanShowsToast() {
        // A cancelled scan carries no text.
        scan(Activity.RESULT_CANCELED, null);
        assertEquals("Result Not Found", ShadowToast.getTextOfLatestToast());
    }
}

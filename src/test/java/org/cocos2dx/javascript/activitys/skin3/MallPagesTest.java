/*
 * Exercises the mall activity opened through MallTest.Shop. The grid and the drawer open detail
 * pages whose price, title, renewal line, video and sound button follow the chosen collection, and
 * back returns to the grid and then finishes the activity. Further checks cover the info panel,
 * copying the id, the scroll bar's dot, restoring purchases against three server states, a failed
 * list fetch, and the JS bridge's pay and pay-result calls. Each test starts from the mall loaded
 * in setUp, and tearDown stops the shop.
 */
package org.cocos2dx.javascript.activitys.skin3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvonia.dorvonia.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import gameserver.GameServer;

/** The mall's pages and buttons (job 13) and the JS pay calls (job 14), faker protocol. */
@RunWith(RobolectricTestRunner.class)
public class MallPagesTest {
    private MallTest.Shop shop;
    private DIYCollectionMall3 mall;

    @Before
    public void setUp() throws Exception {
        shop = new MallTest.Shop(false);
        mall = MallTest.Shop.loaded(shop.openMall());
    }

    @After
    public void tearDown() throws Exception {
        shop.stop();
    }

    @Test
    public void detailPagesFromGridAndDrawerThenBack() {
        View grid = mall.findViewById(R.id.heji_home_list);
        ViewGroup page = mall.findViewById(R.id.desparent);
        ViewGroup drawer = mall.findViewById(R.id.scrContent);
        MallTest.Shop.tap(MallTest.Shop.row(mall, 0).findViewById(R.id.ms_bg)); // beautymakeup: 30 days, status 1, video
        // The detail page hides the grid rather than removing it, so back can show it again.
        assertEquals(View.INVISIBLE, grid.getVisibility());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("$4.99", MallTest.Shop.text(page, R.id.mall_price_label1));
        assertEquals("Month subscription ", MallTest.Shop.text(page, R.id.title_text));
        // The 30-day collection has no next-period line; the 7-day one below does.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.next_text).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_view).getVisibility());
        View cover = page.findViewById(R.id.bigItem_img1);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(MallTest.Shop.drawable("ms3_des_icon_1"), MallTest.Shop.art(cover));
        View sound = page.findViewById(R.id.audio_btn);
        // Each click switches the sound button's art between off and on.
        sound.performClick();
        assertEquals(R.drawable.ms3_bigheji_audio_off, MallTest.Shop.art(sound));
        sound.performClick();
        assertEquals(R.drawable.ms3_bigheji_audio_on, MallTest.Shop.art(sound));
        assertEquals(View.VISIBLE, page.findViewById(R.id.buy_btn1).getVisibility());
        // For this collection the buy button shows and the claim button stays hidden.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.lingqu_btn1).getVisibility());

        drawer.getChildAt(1).performClick(); // birthday199: 7 days, status 2, label_id 1
        // Only the chosen drawer row shows its selection mark.
        assertEquals(View.VISIBLE, drawer.getChildAt(1).findViewById(R.id.icon_select).getVisibility());
        assertEquals(View.INVISIBLE, drawer.getChildAt(0).findViewById(R.id.icon_select).getVisibility());
        assertEquals("$1.99", MallTest.Shop.text(page, R.id.mall_price_label1));
        assertEquals("Weekly subscription ", MallTest.Shop.text(page, R.id.title_text));
        assertEquals(View.VISIBLE, page.findViewById(R.id.next_text).getVisibility());
        assertEquals("Next week $1.99 Renewal, Cancel Anytime", MallTest.Shop.text(page, R.id.tishiText));
        drawer.getChildAt(4).performClick(); // adsfree: no video
        assertEquals(View.INVISIBLE, page.findViewById(R.id.video_view).getVisibility());

        View back = mall.findViewById(R.id.bigheji_back);
        // The first back closes the detail page; the second finishes the activity with result code
        // 1542.
        back.performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.INVISIBLE, page.getVisibility());
        assertEquals(View.INVISIBLE, MallTest.Shop.row(mall, 1).findViewById(R.id.new_tips).getVisibility()); // seen now
        back.performClick();
        assertTrue(mall.isFinishing());
        assertEquals(1542, shadowOf(mall).getResultCode());
    }

    @Test
    public void infoRestoreCopyScrollBarAndErrors() throws Exception {
        ((ViewGroup) mall.findViewById(R.id.scrContent)).getChildAt(1).performClick(); // birthday199
        // btishi opens the info panel with the chosen collection's text.
        mall.findViewById(R.id.desparent).findViewById(R.id.btishi).performClick();
        View info = mall.findViewById(R.id.ms3_infomation_layout);
        assertEquals(View.VISIBLE, info.getVisibility());
        assertEquals("Unlock every room of this collection for 7 days.\nOnly $1.99 a period.\tRenews automatically,"
                + " cancel at any time in your store account.", MallTest.Shop.text(info, R.id.ms3_infomation));
        mall.findViewById(R.id.ms3_infoback).performClick();
        assertEquals(View.INVISIBLE, info.getVisibility());
        mall.findViewById(R.id.bigheji_back).performClick();

        // The id button copies 100001 to the clipboard.
        mall.findViewById(R.id.idTextBtn).performClick();
        ClipboardManager clipboard = (ClipboardManager) mall.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the scroll bar's dot follows the list: 3 rows of 180 px in 352 px
        View dot = mall.findViewById(R.id.ms3_dot);
        View bar = mall.findViewById(R.id.ms3_bar_layout);
        MallTest.Shop.loaded(mall);
        mall.<View>findViewById(R.id.heji_home_list).scrollBy(0, 1000);
        // Scrolled to the end, the dot sits at the foot of the bar: its y equals the bar height
        // less the dot height, within half a pixel.
        assertEquals(bar.getHeight() - dot.getHeight(), dot.getY(), 0.5f);
        mall.<View>findViewById(R.id.heji_home_list).scrollBy(0, -1000);
        assertEquals(0f, dot.getY(), 0.5f);
        // a drag goes on from where a finger's scroll left the dot: half-way up, the list goes up
        RecyclerView list = mall.findViewById(R.id.heji_home_list);
        list.scrollBy(0, 1000);
        // The offset at the bottom is the upper bound for the check after the drag.
        int bottom = list.computeVerticalScrollOffset();
        float half = (bar.getHeight() - dot.getHeight()) / 2f;
        // The drag starts at y 500, moves up by half of the dot's travel and lifts there.
        dot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        dot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 500 - half, 0));
        dot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 500 - half, 0));
        int now = list.computeVerticalScrollOffset(); // the estimate of a grid: up, not to the top
        assertTrue(now + " of " + bottom, now > 0 && now < bottom);

        // restore purchases: found, unknown to another server, no server
        View restore = mall.findViewById(R.id.rebuy_text);
        restore.performClick();
        MallTest.Shop.waitFor(() -> "Restore purchase data success!".equals(ShadowToast.getTextOfLatestToast()));
        // A second server with no record of this purchase answers the restore with a failure.
        GameServer other = new GameServer().start();
        OkHttpUtils.initClient(other.client());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600)); // repeated taps are dropped for 1.5 s
        restore.performClick();
        MallTest.Shop.waitFor(() -> "Restore purchase data fail!".equals(ShadowToast.getTextOfLatestToast()));
        // Stopping it while the client still points at it makes the third restore fail to connect.
        other.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        restore.performClick();
        MallTest.Shop.waitFor(() -> "Network fail!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the list cannot be fetched
        shop.openMall();
        MallTest.Shop.waitFor(() -> "Network Error!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void jsPayGoesToStoreAndPayResultReachesPage() throws Exception {
        // order_info is a JSON string nested in the JSON, and _dscbstub names the callback cb; the
        // completion logged for cb carries errcode -1, and the pay helper logs the order id
        // beautymakeup.
        shop.web.call("pay", "{\"data\":{\"order_info\":\"{\\\"orderId\\\":\\\"beautymakeup\\\"}\"},\"_dscbstub\":\"cb\"}");
        MallTest.Shop.waitFor(() -> ShadowLog.getLogsForTag("DWebView").stream()
                .anyMatch(l -> l.msg.startsWith("complete cb: {\"errcode\":-1")));
        assertTrue(ShadowLog.getLogsForTag("global_pay.Helper").stream().anyMatch(l -> l.msg.startsWith("pay beautymakeup:")));

        // notifyPayResult with status true reaches the page as an onPayComplete call whose
        // arguments are [true].
        shop.web.call("ad.notifyPayResult", "{\"data\":{\"status\":true}}");
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(shop.web).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"method\":\"onPayComplete\"") && script.contains("[true]"));
    }
}

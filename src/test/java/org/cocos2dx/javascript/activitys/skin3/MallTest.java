/*
 * Runs the mall and purchase flows once with the main protocol and once with the other, against a
 * local GameServer. setUp builds a Shop, which resets DataManager and HttpUtils for the protocol,
 * starts the server, sends OkHttpUtils through its client and waits for the lobby's login;
 * tearDown stops the server and clears Helper.paidToken and the protocol flag. Tests open the mall
 * through the lobby's web view and lay it out with loaded. They then poll with waitFor, which
 * advances the main looper, until server replies and store callbacks arrive. Each store checkout
 * answers unpaid while Helper.paidToken is null and paid with that token otherwise.
 */
package org.cocos2dx.javascript.activitys.skin3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calsanex.libs.global_pay.Helper;
import com.dorvonia.dorvonia.R;
import com.example.littleGame.StartGameActivity;
import com.example.littleGame.game.GameConst;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.utils.HttpUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.cocos2dx.javascript.pay.PayActivity;
import org.cocos2dx.javascript.ui.UiUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;
import wendu.dsbridge.DWebView;

/** Jobs 13 and 14 (mall, purchase) with each server protocol, from the lobby. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MallTest {

    /**
     * The name "{0}" labels each run with its protocol string.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> protocols() {
        // The constructor only compares with "main", so any other string runs the second protocol.
        return Arrays.asList(new Object[][]{{"faker"}, {"main"}});
    }

    /**
     * Picks the request names the server is asked for: "get_shop_info", "addOrder" and
     * "get_result" under main, "ergsi", "aao" and "ggpr" otherwise.
     */
    private final boolean main;
    private Shop shop;

    public MallTest(String protocol) {
        main = protocol.equals("main");
    }

    @Before
    public void setUp() throws Exception {
        // A new Shop per test gives each test its own server, DataManager and lobby.
        shop = new Shop(main);
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the paid token and protocol keeps the next test, possibly under the other
        // protocol, from starting with a paying store.
        shop.stop();
    }

    @Test
    public void mallOpensFromLobbyWithGridAndDrawer() throws Exception {
        DIYCollectionMall3 mall = Shop.loaded(shop.openMall());
        // The first shop-info request carries the data version of its protocol: 1 under main, 2
        // otherwise.
        assertEquals(main ? 1 : 2, shop.server.received(main ? "get_shop_info" : "ergsi").get(0).getIntValue("mydata_version"));
        RecyclerView grid = mall.findViewById(R.id.heji_home_list);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // The drawer also holds five entries, but only the first three rows are checked below.
        assertEquals(5, grid.getAdapter().getItemCount()); // candy100 is not shown
        String[] prices = {"$4.99", "$1.99", "$2.99"};
        // Art numbers are not row plus one: the third row uses art 4.
        int[] art = {1, 2, 4};
        ViewGroup drawer = mall.findViewById(R.id.scrContent);
        assertEquals(5, drawer.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(prices[i], Shop.text(Shop.row(mall, i), R.id.priceText));
            assertEquals(Shop.drawable("ms3_item_title_" + art[i]), Shop.art(Shop.row(mall, i).findViewById(R.id.ms_title)));
            assertEquals(Shop.drawable("ms3_left_icon" + art[i]), Shop.art(drawer.getChildAt(i).findViewById(R.id.icon_image)));
            // At open only the first drawer entry is marked selected.
            assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, drawer.getChildAt(i).findViewById(R.id.icon_select).getVisibility());
        }
        assertEquals(View.VISIBLE, Shop.row(mall, 1).findViewById(R.id.new_tips).getVisibility()); // label_id 1, unseen
        assertEquals("100001", Shop.text(mall.getWindow().getDecorView(), R.id.mall_id_text));
    }

    @Test
    public void buyGoesFromOrderThroughStoreToServerCheck() throws Exception {
        DIYCollectionMall3 mall = Shop.loaded(shop.openMall());
        String order = main ? "addOrder" : "aao";
        String check = main ? "get_result" : "ggpr";
        Shop.tap(Shop.row(mall, 0).findViewById(R.id.ms_bg)); // beautymakeup
        Thread.sleep(1000); // a buy within 1 s of the last is refused
        mall.findViewById(R.id.buy_btn1).performClick();
        // The toast comes from the checkout callback posted to the main looper, so it must be
        // polled; pay_c is shown for the unpaid answer.
        Shop.waitFor(() -> mall.getString(R.string.pay_c).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        JSONObject sent = shop.server.received(order).get(0);
        assertEquals("beautymakeup", sent.getString("product_id"));
        assertEquals("{\"sub_game_id\":\"beautymakeup\"}", sent.getString("extra_data"));
        // A cancelled checkout sends no result check, so the product stays unowned.
        assertTrue(shop.server.received(check).isEmpty());
        assertFalse(DataManager.getInstance().isPurchased("beautymakeup"));

        Helper.paidToken = "token" + System.nanoTime(); // MainHttp skips a check it has made before
        Thread.sleep(1000);
        mall.findViewById(R.id.buy_btn1).performClick();
        Shop.waitFor(() -> mall.getString(R.string.pay_s).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The token the checkout answered with is the one sent to the server for checking.
        assertEquals(Helper.paidToken, shop.server.received(check).get(0).getString("token"));
        DataManager data = DataManager.getInstance();
        assertTrue(data.isPurchased("beautymakeup"));
        assertEquals(30, data.vipDay("beautymakeup"));
        assertTrue(data.isVIP());
        assertEquals(View.INVISIBLE, mall.findViewById(R.id.buy_btn1).getVisibility());
        View claim = mall.findViewById(R.id.lingqu_btn1);
        assertEquals(View.VISIBLE, claim.getVisibility());

        // a plan: the store subscribes to it, the order carries it
        ((ViewGroup) mall.findViewById(R.id.scrContent)).getChildAt(3).performClick(); // weddingsubscription;;;weekly
        Thread.sleep(1000);
        mall.findViewById(R.id.buy_btn1).performClick();
        // Orders so far are three: the cancelled one, the paid one, and this plan, which is why
        // index 2 is read next.
        Shop.waitFor(() -> shop.server.received(check).size() == 2);
        assertEquals(JSON.parseObject("{'sub_game_id':'wedding','sub_product_id':'weekly'}"),
                JSON.parseObject(shop.server.received(order).get(2).getString("extra_data")));
        assertTrue(ShadowLog.getLogsForTag("global_pay.Helper").stream().anyMatch(l -> l.msg.startsWith("subscribe weddingsubscription plan weekly")));
        Shop.waitFor(() -> data.isPurchased("wedding")); // the server's answer is taken after it got the check

        // claim the first: the mall closes with its product; opened again, it is owned
        ((ViewGroup) mall.findViewById(R.id.scrContent)).getChildAt(0).performClick();
        mall.findViewById(R.id.lingqu_btn1).performClick();
        assertTrue(mall.isFinishing());
        // Result code 1542 and the "index" extra carry the claimed product back to the lobby.
        assertEquals(1542, shadowOf(mall).getResultCode());
        assertEquals("beautymakeup", shadowOf(mall).getResultIntent().getStringExtra("index"));
        DIYCollectionMall3 again = Shop.loaded(shop.openMall());
        assertEquals("Owned", Shop.text(Shop.row(again, 0), R.id.priceText));
    }

    @Test
    public void freeTrialAndLostOrderRecheck() throws Exception {
        Shop.loaded(shop.openMall()); // the recharge list is known from here on
        // the buy guide's free-buy button
        Intent intent = new Intent(shop.lobby, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAutoBuyFree", true);
        intent.putExtra("data", bundle);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // With isAutoBuyFree the activity buys on its own and finishes, so the test only waits for
        // it to finish.
        Shop.waitFor(pay::isFinishing);
        assertEquals(pay.getString(R.string.pay_c), ShadowToast.getTextOfLatestToast());
        assertEquals("christmassubscription", shop.server.received(main ? "addOrder" : "aao").get(0).getString("product_id"));
        assertFalse(DataManager.getInstance().isVIP());

        // the store finds that order paid after all: checked again with the server
        HttpUtils.requstPayResult("10001", "token" + System.nanoTime()); // the stand-in's first order
        // Helper logs this message when the app reports the lost-order check done, so it marks the
        // end of the recheck.
        Shop.waitFor(() -> ShadowLog.getLogsForTag("global_pay.Helper").stream().anyMatch(l -> l.msg.equals("notificationLostOrderCheckOver")));
        assertTrue(DataManager.getInstance().isVIP());

        // the server cannot be reached for the order: the buyer is told so
        shop.server.stop();
        PayActivity offline = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        Shop.waitFor(offline::isFinishing);
        assertEquals(pay.getString(R.string.neterr), ShadowToast.getTextOfLatestToast());
    }

    /** The app against the game-server stand-in, logged in from the lobby. */
    static final class Shop {
        final GameServer server;
        final StartGameActivity lobby;
        final DWebView web;

        /**
         * Order matters: the protocol is set and the client pointed at the server before the lobby
         * starts, so the lobby's login reaches this server.
         */
        Shop(boolean main) throws Exception {
            protocol(main);
            server = new GameServer().start();
            OkHttpUtils.initClient(server.client());
            lobby = Robolectric.buildActivity(StartGameActivity.class).setup().get();
            web = lobby.findViewById(R.id.webview);
            waitFor(() -> DataManager.getInstance().isAndroidLogin());
        }

        void stop() throws Exception {
            server.stop();
            Helper.paidToken = null;
            protocol(false);
        }

        /** DataManager picks its store by protocol when made, so it is made again. */
        static void protocol(boolean main) throws Exception {
            GameConst.IS_YYWL_MAIN_ACOUNT = main;
            // Clearing the private static instance makes the next getInstance build a new
            // DataManager under the flag just set.
            Field instance = DataManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            HttpUtils.init();
        }

        /** JS openMall -> openCommonMall -> the mall, started as Android starts it. */
        DIYCollectionMall3 openMall() {
            web.call("openMall", "{\"data\":{}}");
            ShadowActivity.IntentForResult started = shadowOf(lobby).getNextStartedActivityForResult();
            // The request code shows the lobby started the mall for a result; Robolectric does not
            // start it, so the test builds it from that intent.
            assertEquals(21284, started.requestCode);
            return Robolectric.buildActivity(DIYCollectionMall3.class, started.intent).setup().get();
        }

        static DIYCollectionMall3 loaded(DIYCollectionMall3 mall) throws Exception {
            RecyclerView grid = mall.findViewById(R.id.heji_home_list);
            // The grid gets its adapter only after the shop data has arrived.
            waitFor(() -> grid.getAdapter() != null);
            View root = mall.getWindow().getDecorView();
            // Measuring and laying out at 480 by 400 makes the RecyclerView create view holders;
            // without it row() finds no holder.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 400);
            return mall;
        }

        static void waitFor(BooleanSupplier condition) throws Exception {
            // Up to 1000 rounds, each moving the main looper clock 100 ms and sleeping 10 ms for
            // background threads; the final assert fails the test when the condition never holds.
            for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            assertTrue(condition.getAsBoolean());
        }

        static View row(DIYCollectionMall3 mall, int position) {
            return ((RecyclerView) mall.findViewById(R.id.heji_home_list)).findViewHolderForAdapterPosition(position).itemView;
        }

        static void tap(View view) {
            // Sends a press and release at (1,1), so handlers that watch touch events see a tap,
            // which performClick would not give them.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        }

        static String text(View root, int id) {
            return ((TextView) root.findViewById(id)).getText().toString();
        }

        static int art(View image) {
            // Compares the resource id the drawable was created from, not the image itself.
            return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
        }

        static int drawable(String name) {
            return UiUtils.getDrawableResourcesId(name);
        }
    }
}

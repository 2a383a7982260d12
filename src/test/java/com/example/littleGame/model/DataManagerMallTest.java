/*
 * Checks DataManager's mall rules on a fresh instance fed a fixed list of seven recharge products.
 * It covers which products each list filter keeps, how store SKU details overwrite the server
 * prices, how login data marks unlocked sub-games and free ads, and MallConst's lookups of art and
 * videos. Each test builds its own DataManager, but the currency symbol asserted after pricing is
 * read from the shared getInstance singleton.
 */
package com.example.littleGame.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.dorvonia.dorvonia.R;
import com.example.littleGame.game.GameConst;

import org.cocos2dx.javascript.activitys.skin3.MallConst;
import org.cocos2dx.javascript.pay.RechargeData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The rules behind the mall: recharge-list filters, store prices, purchases (job 19 part). */
@RunWith(RobolectricTestRunner.class)
public class DataManagerMallTest {
    private DataManager data;

    @Before
    public void setUp() {
        // This static flag is set before the instance is built so every test starts from the same
        // setting, whatever an earlier test left in it.
        GameConst.IS_YYWL_MAIN_ACOUNT = false;
        data = new DataManager();
        // fastjson accepts the single-quoted JSON. candy100 has neither status nor price and
        // adsfree has a price but no status. The two wedding ids share the part before ';;;'.
        // christmas and birthday both have status 3 with free days.
        data.saveRechargeData(JSON.parseArray("[{'product_id':'beautymakeup','status':1,'price':4.99},"
                + "{'product_id':'candy100'},{'product_id':'adsfree','price':0.99},"
                + "{'product_id':'wedding;;;weekly','status':2},{'product_id':'wedding;;;monthly','status':3},"
                + "{'product_id':'christmas','status':3,'free_day':3},{'product_id':'birthday','status':3,'free_day':7}]"));
    }

    private static List<String> ids(List<RechargeData> list) {
        return list.stream().map(RechargeData::getProduct_id).collect(Collectors.toList());
    }

    @Test
    public void rechargeListRules() {
        // The DIY list leaves out only candy100, and the not-ads list leaves out adsfree as well.
        // Server order is kept in both.
        assertEquals(Arrays.asList("beautymakeup", "adsfree", "wedding;;;weekly", "wedding;;;monthly", "christmas", "birthday"),
                ids(data.getDIYRecharges()));
        assertEquals(Arrays.asList("beautymakeup", "wedding;;;weekly", "wedding;;;monthly", "christmas", "birthday"),
                ids(data.getNotAdsDIYRecharges()));
        // All products appear in server order, but the wedding ids are cut to their part before
        // ';;;' and that base is listed only once.
        assertEquals(Arrays.asList("beautymakeup", "candy100", "adsfree", "wedding", "christmas", "birthday"), data.getProductList());
        // getOrderdType gives the stored status, here 2, and gives 1 for an id that is not in the
        // list.
        assertEquals(2, data.getOrderdType("wedding;;;weekly"));
        assertEquals(1, data.getOrderdType("unknown"));
        assertEquals("christmas", data.getFreeBuyData().getProduct_id()); // status 3 with free days, first

        // store prices in micros replace the server's; products the store does not know keep theirs
        List<RechargeData> priced = data.assembleRechargeData(JSON.parseArray("[{'sku':'adsfree'},"
                + "{'sku':'beautymakeup','priceCurrencyCode':'EUR','price_amount_micros':1990000,'price':'1,99 EUR'},"
                + "{'sku':'adsfree','priceCurrencyCode':'JPY','price_amount_micros':4900000000}]"));
        // The result keeps all seven server entries in their order: index 0 is beautymakeup, 2 is
        // adsfree and 5 is christmas. The first adsfree SKU carries no price, so the later one
        // decides adsfree's price.
        assertEquals(7, priced.size());
        // 1990000 micros divided by one million gives 1.99.
        assertEquals(1.99f, priced.get(0).getPrice(), 0.0001f);
        assertEquals(4900f, priced.get(2).getPrice(), 0.01f); // beyond an int's micros
        // christmas had no server price and no SKU, so it stays at 0.
        assertEquals(0f, priced.get(5).getPrice(), 0f);
        // The symbol follows the last SKU processed, JPY, rather than beautymakeup's EUR.
        assertEquals("JPY", DataManager.getInstance().symbol);
    }

    @Test
    public void purchasesFromLoginData() {
        // Unlock times in the login data are epoch seconds, so now is in seconds too.
        long now = System.currentTimeMillis() / 1000;
        assertFalse(data.isPurchased("room"));
        assertFalse(data.isFreeAd());
        // room ends 90000 s (25 h) from now and old ended 10 s ago. free_ad is present with value
        // 0, and isFreeAd still turns true below.
        data.setLoginData("{'extra_data':{'unlock_sub_game':{'room':" + (now + 90000) + ",'old':" + (now - 10) + ",'free_ad':0}}}");
        assertTrue(data.isPurchased("room"));
        assertFalse(data.isPurchased("old"));
        assertFalse(data.isPurchased("other"));
        // 90000 s is about 1.04 days and vipDay gives 2, so a part day counts as a whole one. The
        // expired unlock gives 0.
        assertEquals(2, data.vipDay("room"));
        assertEquals(0, data.vipDay("old"));
        assertTrue(data.isFreeAd());
        data.setLoginData("{'extra_data':[]}"); // the built-in login data's form
        assertFalse(data.isPurchased("room"));
        assertFalse(data.isFreeAd());
    }

    @Test
    public void mallArtAndVideos() {
        // Product ids with price suffixes map to art: christmas199 to index 4, and weddingweek299
        // to a raw resource.
        assertEquals(4, (int) MallConst.resourcesIdxMap.get("christmas199"));
        assertEquals(R.raw.windding, MallConst.getResourceId("weddingweek299"));
        assertTrue(MallConst.isNeedShowVideo("babyroom"));
        assertFalse(MallConst.isNeedShowVideo("icecity"));
    }
}

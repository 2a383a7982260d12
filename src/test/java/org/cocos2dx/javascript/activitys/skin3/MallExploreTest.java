package org.cocos2dx.javascript.activitys.skin3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvonia.dorvonia.R;
import com.example.littleGame.StartGameActivity;
import com.example.littleGame.game.GameConst;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.utils.HttpUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;
import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class MallExploreTest {
    static void waitFor(BooleanSupplier c) throws Exception {
        for (int i = 0; i < 500 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void explore() throws Exception {
        GameConst.IS_YYWL_MAIN_ACOUNT = false;
        Field f = DataManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        HttpUtils.init();
        GameServer server = new GameServer().start();
        OkHttpUtils.initClient(server.client());
        StartGameActivity lobby = Robolectric.buildActivity(StartGameActivity.class).setup().get();
        waitFor(() -> DataManager.getInstance().isAndroidLogin());
        DWebView web = lobby.findViewById(R.id.webview);
        System.out.println("openMall: " + web.call("openMall", "{\"data\":{}}"));
        Intent intent = shadowOf(lobby).getNextStartedActivity();
        System.out.println("intent " + intent);
        DIYCollectionMall3 mall = Robolectric.buildActivity(DIYCollectionMall3.class, intent).setup().get();
        RecyclerView rv = mall.findViewById(R.id.heji_home_list);
        waitFor(() -> rv.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("adapter " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            System.out.println(((TextView) rv.getChildAt(i).findViewById(R.id.priceText)).getText());
        }
        System.out.println("showid " + ((TextView) mall.findViewById(R.id.mall_id_text)).getText());
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        System.out.println("received " + server.received("ergsi"));
        server.stop();
    }
}

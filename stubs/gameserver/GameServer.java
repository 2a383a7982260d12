// Stand-in for the game's backend server (not part of this tree), for tests and the start example.
// A plain HTTP server on loopback that answers the acts the app sends, from a small in-memory
// state (users, coins, VIP end, orders, shop items, game list):
// - main protocol: POST /api.php, /erge_api.php, /googlepay.php, /toca.php with ?act=... and a
//   JSON body, answered with plain JSON;
// - faker protocol: GET /jm.php?<AESUtil.EncryptAndAddFlag(json)>, the json holding "act",
//   answered with AESUtil.EncryptAndAddFlag(json).
// client() gives an okhttp3 client that sends every request for the app's fixed API host here;
// hand it to OkHttpUtils.initClient. Orders stay unpaid until a verification request (ggpr /
// get_result) carries a non-empty store token; the order then grants its item's days (VIP end,
// sub-game unlock) and coins.
package gameserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.littleGame.utils.AESUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GameServer {
    /** The fixed host the app sends its API requests to. */
    public static final String API_HOST = "api.littlegame.example";
    private static final List<String> MAIN_PATHS = Arrays.asList("/api.php", "/erge_api.php", "/googlepay.php", "/toca.php");
    private static final int MYDATA_VERSION = 2;
    private static final int[] IS_SHOW_TYPES = {1, 1, 1, 0, 2, 1, 0};
    // redemption code -> coins it gives (once a user)
    private static final Map<String, Integer> CODES = new HashMap<String, Integer>() {{
        put("GIFT100", 100);
    }};

    private static class User {
        String userid;
        String showid;
        int coin;
        long vipEnd;                                    // Unix seconds
        JSONObject unlock = new JSONObject();           // sub_game_id -> unlock end, Unix seconds
        Set<String> usedCodes = new HashSet<>();
    }

    private static class Order {
        String id;
        String userid;
        JSONObject item;
        String subGameId;
        boolean paid;
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> macs = new HashMap<>();  // device mac -> first userid
    private final Map<String, Order> orders = new HashMap<>();
    private final List<JSONObject> shopItems = new ArrayList<>();
    private final JSONArray games = new JSONArray();
    private final List<JSONObject> received = new ArrayList<>();
    private HttpServer server;

    public GameServer() {
        addItem("beautymakeup", 4.99f, 30, 0, 1, 0, "beautymakeup", 0);
        addItem("birthday199", 1.99f, 7, 1, 2, 0, "birthday", 0);
        addItem("christmassubscription", 2.99f, 7, 1, 3, 3, "christmas", 0);
        addItem("weddingsubscription;;;weekly", 1.99f, 7, 0, 2, 0, "wedding", 0);
        addItem("adsfree", 0.99f, 30, 0, 1, 0, "free_ad", 0);
        addItem("candy100", 0.99f, 0, 0, 1, 0, "", 100);
        addGame("beautymakeup", "Beauty Makeup", "3", ",1,");
        addGame("birthday", "Birthday Party", "2", "2,5");
        addGame("partypets", "Party Pets", "5", ",,3");
    }

    private void addItem(String productId, float price, int day, int labelId, int status, int freeDay,
                         String subGameId, int coin) {
        JSONObject item = new JSONObject();
        item.put("product_id", productId);
        item.put("price", price);
        item.put("day", day);
        item.put("label_id", labelId);
        item.put("status", status);
        item.put("free_day", freeDay);
        item.put("sub_game_id", subGameId);
        int cut = productId.indexOf(";;;");
        item.put("sub_product_id", cut < 0 ? "" : productId.substring(cut + 3));
        item.put("tj_status", 0);
        item.put("tj_url", "");
        item.put("coin", coin);
        item.put("intro", "");
        // Escaped newlines and tabs as the server stores them; {0} = price, {1} = days.
        item.put("intro_en", "Unlock every room of this collection for {1} days.\\nOnly {0} a period."
                + "\\tRenews automatically, cancel at any time in your store account.");
        shopItems.add(item);
    }

    private void addGame(String name, String realName, String version, String category) {
        JSONObject game = new JSONObject();
        game.put("game_name", name);
        game.put("real_name", realName);
        game.put("real_name_zh", realName);
        game.put("version", version);
        game.put("game_category", category);
        game.put("pic_url", "https://assets.example/icons/" + name + ".png");
        games.add(game);
    }

    public GameServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** An okhttp3 client that sends every request for https://api.littlegame.example here. */
    public OkHttpClient client() {
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            if (API_HOST.equals(request.url().host())) {
                HttpUrl url = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }).build();
    }

    /** The parameters of every request received with this act, oldest first. */
    public synchronized List<JSONObject> received(String act) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject params : received) {
            if (act.equals(params.getString("act"))) {
                list.add(params);
            }
        }
        return list;
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        int status = 200;
        String reply;
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                // faker protocol: the whole query is the flagged cipher text
                String plain = AESUtil.Decrypt(uri.getRawQuery());
                if (plain == null) {
                    status = 400;
                    reply = "not a cipher text";
                } else {
                    JSONObject params = JSON.parseObject(plain);
                    reply = AESUtil.EncryptAndAddFlag(answer(true, params.getString("act"), params).toJSONString());
                }
            } else if (MAIN_PATHS.contains(uri.getPath())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JSONObject params = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
                reply = answer(false, queryValue(uri.getRawQuery(), "act"), params).toJSONString();
            } else {
                status = 404;
                reply = "not found";
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = e.toString();
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String queryValue(String query, String key) {
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(key + "=")) {
                    return pair.substring(key.length() + 1);
                }
            }
        }
        return null;
    }

    private synchronized JSONObject answer(boolean faker, String act, JSONObject params) {
        params.put("act", act);
        received.add(params);
        if (act == null) {
            return error("no act");
        }
        switch (act) {
            case "login":
            case "yykj_login_android":
                return login(faker, params);
            case "ergsi":
            case "get_shop_info":
                JSONObject data = new JSONObject();
                data.put("symbol", "$");
                data.put("recharge", shopItems);
                return ok().fluentPut("data", data);
            case "aao":
            case "addOrder":
                return addOrder(params);
            case "ggpr":
            case "get_result":
                return payResult(faker, params);
            case "uco":
            case "use_coin":
                return changeCoin(params, -params.getIntValue("use_coin"));
            case "change_coin":
                return changeCoin(params, params.getIntValue("coin"));
            case "use_code2":
                return useCode(params);
            case "find_user_back":
                return findUserBack(params);
            case "get_all_yy_game_data":
                JSONObject list = new JSONObject();
                list.put("cdn_domain", "https://assets.example/");
                list.put("game_list", games);
                return ok().fluentPut("data", list);
            case "onhide":
            case "add_userkey_log":
            case "add_log":
            case "add_navigate_click":
            case "uui":
            case "verify_sms":
                return ok();
            default:
                return error("unknown act: " + act);
        }
    }

    private static JSONObject ok() {
        return new JSONObject().fluentPut("errcode", 0);
    }

    private static JSONObject error(String message) {
        return new JSONObject().fluentPut("errcode", 1).fluentPut("errmsg", message).fluentPut("msg", message);
    }

    private User user(JSONObject params) {
        return users.get(params.getString("userid"));
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // userid, show id, coins, VIP end, extra data and show types of the user
    private JSONObject userAnswer(User user) {
        JSONObject answer = ok();
        answer.put("userid", user.userid);
        answer.put("showid", user.showid);
        answer.put("coin", user.coin);
        answer.put("vip_endtime", user.vipEnd);
        answer.put("extra_data", new JSONObject().fluentPut("unlock_sub_game", user.unlock));
        answer.put("is_show_types", IS_SHOW_TYPES);
        answer.put("cur_time", now());
        return answer;
    }

    /** Faker: the older flat shape (cfg at the top); main: everything else under "data". */
    private JSONObject login(boolean faker, JSONObject params) {
        String userid = params.getString("userid");
        if (userid == null || userid.isEmpty()) {
            userid = "user_" + (users.size() + 1);
        }
        User user = users.get(userid);
        if (user == null) {
            user = new User();
            user.userid = userid;
            user.showid = String.valueOf(100001 + users.size());
            users.put(userid, user);
        }
        if (params.getString("mac") != null) {
            macs.putIfAbsent(params.getString("mac"), userid);
        }
        JSONObject cfg = new JSONObject();
        cfg.put("dc_banner_pos", 1);
        cfg.put("dc_in", 1);
        JSONObject adcfg = new JSONObject();
        adcfg.put("MAXAD_SDK_KEY", "stand-in-sdk-key");
        adcfg.put("MAXAD_BANNER", "stand-in-banner");
        adcfg.put("MAXAD_INTERSTITIAL", "stand-in-interstitial");
        adcfg.put("MAXAD_VIDEO", "stand-in-video");
        adcfg.put("MAXAD_NATIVE", "stand-in-native");
        JSONObject answer = userAnswer(user);
        JSONObject data = faker ? answer : new JSONObject();
        data.put("adcfg", adcfg);
        data.put("is_show", true);
        data.put("is_ad_show", true);
        data.put("navigate_list", navigateList());
        data.put("inter_navigate_list", navigateList());
        if (faker) {
            cfg.put("dc_mydata_version", MYDATA_VERSION);
            answer.put("cfg", cfg);
        } else {
            data.put("is_show_types", answer.remove("is_show_types"));
            data.put("cfg", new JSONObject().fluentPut("dynamic_cfg", cfg));
            answer.put("data", data);
        }
        return answer;
    }

    // cross-promotion entries of the login data, one a game
    private JSONArray navigateList() {
        JSONArray navigate = new JSONArray();
        for (int i = 0; i < games.size(); i++) {
            JSONObject game = games.getJSONObject(i);
            JSONObject entry = new JSONObject();
            entry.put("appid", 101 + i);
            entry.put("real_name", game.getString("real_name"));
            entry.put("pic_url", game.getString("pic_url"));
            entry.put("banner_cover_url", game.getString("pic_url"));
            entry.put("package_name", "com.example." + game.getString("game_name"));
            entry.put("down_url", "https://assets.example/erge/" + game.getString("game_name") + ".apk");
            navigate.add(entry);
        }
        return navigate;
    }

    private JSONObject addOrder(JSONObject params) {
        User user = user(params);
        if (user == null) {
            return error("unknown user");
        }
        String extraText = params.getString("extra_data");
        JSONObject extra = extraText == null ? new JSONObject() : JSON.parseObject(extraText);
        String productId = params.getString("product_id");
        String plan = extra.getString("sub_product_id");
        String wanted = plan == null || plan.isEmpty() ? productId : productId + ";;;" + plan;
        for (JSONObject item : shopItems) {
            if (item.getString("product_id").equals(wanted)) {
                Order order = new Order();
                order.id = String.valueOf(10001 + orders.size());
                order.userid = user.userid;
                order.item = item;
                String subGameId = extra.getString("sub_game_id");
                order.subGameId = subGameId == null || subGameId.isEmpty() ? item.getString("sub_game_id") : subGameId;
                orders.put(order.id, order);
                return ok().fluentPut("order_id", order.id);
            }
        }
        return error("unknown product: " + wanted);
    }

    /** An order is paid once the request carries a store token; it grants its item once. */
    private JSONObject payResult(boolean faker, JSONObject params) {
        Order order = orders.get(params.getString("order_id"));
        if (order == null) {
            return error("unknown order");
        }
        String token = params.getString("token");
        if (token == null || token.isEmpty()) {
            // main reads "status", faker reads "errcode"
            return (faker ? error("payment not verified") : ok()).fluentPut("status", 0);
        }
        User user = users.get(order.userid);
        if (!order.paid) {
            order.paid = true;
            long days = order.item.getIntValue("day") * 86400L;
            if (days > 0) {
                user.vipEnd = Math.max(now(), user.vipEnd) + days;
                if (!order.subGameId.isEmpty()) {
                    Long end = user.unlock.getLong(order.subGameId);
                    user.unlock.put(order.subGameId, Math.max(now(), end == null ? 0 : end) + days);
                }
            }
            user.coin += order.item.getIntValue("coin");
        }
        return userAnswer(user).fluentPut("status", 1);
    }

    private JSONObject changeCoin(JSONObject params, int change) {
        User user = user(params);
        if (user == null) {
            return error("unknown user");
        }
        if (user.coin + change < 0) {
            return error("not enough coins").fluentPut("coin", user.coin);
        }
        user.coin += change;
        return ok().fluentPut("coin", user.coin);
    }

    private JSONObject useCode(JSONObject params) {
        User user = user(params);
        String code = params.getString("code");
        if (user == null) {
            return error("unknown user");
        }
        if (!CODES.containsKey(code)) {
            return error("invalid code");
        }
        if (!user.usedCodes.add(code)) {
            return error("code already used");
        }
        user.coin += CODES.get(code);
        return ok().fluentPut("coin", user.coin);
    }

    /** The account first logged in from this device's mac. */
    private JSONObject findUserBack(JSONObject params) {
        String userid = macs.get(params.getString("mac"));
        if (userid == null) {
            return error("no account for this device");
        }
        return userAnswer(users.get(userid));
    }
}

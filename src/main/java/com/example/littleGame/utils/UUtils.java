package com.example.littleGame.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.example.littleGame.model.NavigateData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.NetworkInterface;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class UUtils {
    private static final String TAG = "UUtils";
    /** Same key as PersistenceData.getTempOpenId / setTempOpenId (findUserBack stores there). */
    private static final String TEMP_OPEN_ID_KEY = "tempOpenId";
    /** What Android answers for the MAC address when apps may not read it. */
    private static final String NO_MAC = "02:00:00:00:00:00";

    /** The user id of the current requests; set whenever the temp open id is read. */
    public static String _openid = "";

    /**
     * The stored user id of this install, made the first time as temp_<6 digits>_<millis>.
     */
    public static String getAndroidTempOpenId(Context context) {
        LocalStorageHelp storage = LocalStorageHelp.getInstance(context);
        String openId = storage.getItem(TEMP_OPEN_ID_KEY);
        if (TextUtils.isEmpty(openId)) {
            openId = String.format(Locale.US, "temp_%06d_%d", new Random().nextInt(1000000), System.currentTimeMillis());
            storage.setItem(TEMP_OPEN_ID_KEY, openId);
        }
        _openid = openId;
        return openId;
    }

    /** The id the server knows this device by (the temp open id), for the built-in login data. */
    public static String getAndroidReal(Context context) {
        return getAndroidTempOpenId(context);
    }

    /** The wlan MAC address, or 02:00:00:00:00:00 where it cannot be read. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            Log.d(TAG, "getMacAddress: " + e);
        }
        return NO_MAC;
    }

    /** Device and app facts of the login request, with the openid. */
    public static String get_android_info(Context context) {
        return get_android_info(context, 1);
    }

    /**
     * Device and app facts as JSON text; the openid is included when isHasOpenId is 1.
     */
    public static String get_android_info(Context context, int isHasOpenId) {
        Map<String, Object> map = new HashMap<>();
        if (isHasOpenId == 1) {
            map.put("openid", getAndroidTempOpenId(context));
        }
        map.put("app_id", "777");
        map.put("app_type", 1);
        map.put("type", 1);
        map.put("mac", getMacAddress());
        map.put("android_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("osver", Build.VERSION.RELEASE);
        map.put("sdkver", Build.VERSION.SDK_INT);
        return JSON.toJSONString(map);
    }

    /** Puts the text on the clipboard. */
    public static void setPtimatyClip(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Opens the store page of the navigated app (the web page when no store app is there) and
     * reports the click: navigate type = where the entry was shown (2 interstitial, 5 native
     * card), show type = how the store was opened (1 store app, 2 web page).
     */
    public static void goToMarket(Activity activity, NavigateData data, int navigateType) {
        String packageName = data.getPackage_name();
        int showType = 1;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            showType = 2;
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        HttpUtils.add_navigate_click(data.getAppid(), navigateType, showType);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOpenNetwork(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isAppOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Copies the image file into the photo album; 1 when saved, 0 otherwise.
     */
    public static int saveAlbum(Context context, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            Log.e(TAG, "saveAlbum: no file " + path);
            return 0;
        }
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType != null ? mimeType : "image/png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures");
        }
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return 0;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return 1;
        } catch (IOException e) {
            Log.e(TAG, "saveAlbum: " + path, e);
            resolver.delete(uri, null, null);
            return 0;
        }
    }
}

package org.cocos2dx.javascript.model;

import android.os.Build;
import android.provider.Settings;

import com.example.littleGame.MyApplication;

import java.util.Locale;

/**
 * The device's facts for the JS side (AdApi.get_android_info_more); fastjson serializes the
 * public fields, filled when the object is made.
 */
public class DeviceInfo {
    public String brand = Build.BRAND;
    public String model = Build.MODEL;
    public String os_version = Build.VERSION.RELEASE;
    public String language = Locale.getDefault().toLanguageTag();
    public String android_id = Settings.Secure.getString(
            MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

    public DeviceInfo() {
    }
}

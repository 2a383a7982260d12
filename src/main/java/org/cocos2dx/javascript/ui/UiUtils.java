package org.cocos2dx.javascript.ui;

import android.content.Context;

import com.example.littleGame.MyApplication;

public class UiUtils {

    /** Id of the drawable with this name, 0 when there is none. */
    public static int getDrawableResourcesId(String name) {
        Context context = MyApplication.getContext();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}

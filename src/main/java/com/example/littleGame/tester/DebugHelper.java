/*
 * Adds a hidden debug panel to the activity's main layout. Ten taps on the debug button reveal the
 * panel and its close button, and the close button hides both again. The panel shows an emptied id
 * field and the stored push token, and tapping either field copies its text to the clipboard with
 * a toast.
 */
package com.example.littleGame.tester;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.littleGame.model.DataManager;
import com.example.littleGame.utils.UUtils;
import com.dorvonia.dorvonia.R;

public class DebugHelper {
    /**
     * Static, so taps are counted across every panel made in the process; it goes back to 0 when
     * it reaches 10.
     */
    private static int clickCount = 0;

    static void initUI (Activity activity) {
        ViewGroup parent = activity.findViewById(R.id.main);
        LayoutInflater inflater = activity.getLayoutInflater();
        View v = inflater.inflate(R.layout.layout1726709092640, parent, false);
        parent.addView(v);
        v.findViewById(R.id.debug_button).setOnClickListener((view) -> {
            ++clickCount;
            if (clickCount == 10) {
                clickCount = 0;
                v.findViewById(R.id.debug_content).setVisibility(View.VISIBLE);
                v.findViewById(R.id.debug_close).setVisibility(View.VISIBLE);
            }
        });
        v.findViewById(R.id.debug_close).setOnClickListener((view) -> {
            v.findViewById(R.id.debug_content).setVisibility(View.INVISIBLE);
            v.findViewById(R.id.debug_close).setVisibility(View.INVISIBLE);
        });
        // The show and hide listeners are already set, so an exception while filling the fields
        // leaves those buttons working.
        try {
            TextView sid = v.findViewById(R.id.text_solarId);
            sid.setText("");
            copyClick(sid);
            TextView tv = v.findViewById(R.id.text_pushToken);
            String deviceToken = DataManager.getInstance().googlePushToken;
            tv.setText(deviceToken);
            copyClick(tv);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces any click listener on the field; the copied text is whatever the field shows at tap
     * time.
     */
    static void copyClick(TextView v) {
        v.setOnClickListener((view) -> {
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                UUtils.setPtimatyClip(view.getContext(), textView.getText().toString());
                Toast.makeText(textView.getContext(), "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Entry point; it only delegates to initUI.
     */
    public static void init(Activity activity) {
        initUI(activity);
    }
}

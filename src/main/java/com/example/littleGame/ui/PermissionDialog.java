/*
 * A centred dialog with a message and yes/no buttons, whose texts and click callbacks the caller
 * sets before showing it. onCreate() reads those values once, fills the views, wires the buttons
 * and hides the no button when no no-callback was set. Because of this, setters called later
 * change the callbacks but not the texts or the visibility. Both buttons shrink on press and grow
 * back on release.
 */
package com.example.littleGame.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.dorvonia.dorvonia.R;

import java.lang.ref.WeakReference;

/**
 * 自定义权限对话框
 */
public class PermissionDialog extends Dialog {

    private Window window = null;
    private Button yes;// 确定按钮
    private Button no;// 取消按钮
    private TextView message;
    private String titleStr;// 从外界设置的title文本
    private String messageStr;// 消息文本
    // 确定文本和取消文本的显示内容
    private String yesStr;
    private String noStr;
    /**
     * Held weakly; getMetrics() needs the activity to still be alive.
     */
    private WeakReference<Activity> mContextReference;
    private onNoClickListener noOnClickListener;// 取消按钮被点击了的监听器
    private onYesOnClickListener yesOnClickListener;// 确定按钮被点击了的监听器
    /**
     * Shared by both buttons and replaced on every press or release.
     */
    private Animation animation;

    /**
     * 从外界Activity为Dialog设置标题
     */
    public void setTitle(String title) {
        titleStr = title;
    }

    /**
     * 从外界Activity为Dialog设置message
     */
    public void setMessage(String message) {
        messageStr = message;
    }

    public PermissionDialog(Context context) {
        super(context, R.style.CustomDialog);
        // The context must be an Activity, or this cast throws ClassCastException.
        mContextReference = new WeakReference<Activity>((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView(), whose lookups read it. initData() needs those
        // views, and initEvent() reads the listeners, so the setters must run before the first
        // show.
        setContentView(R.layout.layout1726709092641);
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
        windowDeploy();
    }

    /**
     * 获得窗体的尺寸
     */
    private DisplayMetrics getMetrics() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills the metrics from the activity's default display; it fails if the activity has
        // already been released.
        mContextReference.get().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest int for positive values. At density
        // 1.5, 15 dp is 22.5 + 0.5 = 23 px; at density 2.0, 10 dp gives exactly 20.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        message = findViewById(R.id.tips);
    }

    /**
     * 初始化消息文本和按钮文本
     */
    private void initData() {
        // 如果用户自定了message
        if (messageStr != null) {
            // When a field is null, the text from the layout stays.
            message.setText(messageStr);
        }
        // 用户自定的确定和取消文本
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    /**
     * 初始化按钮的点击事件
     */
    private void initEvent() {
        yes.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_down);
                    v.startAnimation(animation);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_up);
                    v.startAnimation(animation);
                }
                // Returning false leaves the event unconsumed, so the click listener set below
                // still fires on release.
                return false;
            }
        });
        no.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_down);
                    v.startAnimation(animation);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    animation = AnimationUtils.loadAnimation(v.getContext(), R.anim.scale_up);
                    v.startAnimation(animation);
                }
                return false;
            }
        });
        // 设置取消按钮被点击后，向外界提供监听

        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a callback set after the dialog is
                // shown still takes effect.
                if (noOnClickListener != null) {
                    noOnClickListener.onNoClick();
                }
            }
        });
        // 设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnClickListener != null) {
                    yesOnClickListener.onYesClick();
                }
            }
        });
        // 有取消监听时显示取消按钮，否则隐藏
        if (noOnClickListener != null) {
            // Visibility is fixed here at creation; setting a no-listener later does not show the
            // button.
            no.setVisibility(View.VISIBLE);
        } else {
            no.setVisibility(View.GONE);
        }
    }

    /**
     * 设置窗体显示
     */
    private void windowDeploy() {
        window = getWindow(); // 得到对话框的窗口
        window.setGravity(Gravity.CENTER); // 设置窗口弹出位置
    }

    /**
     * 设置确定按钮的显示文本和点击监听器
     */
    public void setYesOnClickListener(String str, onYesOnClickListener yesOnClickListener) {
        // A null text keeps the earlier one, but the listener is replaced even when null, which
        // makes clicks do nothing.
        if (str != null) {
            yesStr = str;
        }
        this.yesOnClickListener = yesOnClickListener;
    }

    /**
     * 设置取消按钮的显示文本和点击监听器
     */
    public void setNoOnClickListener(String str, onNoClickListener noOnClickListener) {
        // Same rule as the yes setter; a null listener set before the first show also hides the no
        // button.
        if (str != null) {
            noStr = str;
        }
        this.noOnClickListener = noOnClickListener;
    }

    /**
     * 取消按钮被点击了的回调方法
     */
    public interface onNoClickListener {
        /**
         * Called from the button's click listener on the UI thread.
         */
        void onNoClick();
    }

    /**
     * 确定按钮被点击了的回调方法
     */
    public interface onYesOnClickListener {
        void onYesClick();
    }

}

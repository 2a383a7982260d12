/*
 * Shows a full-screen interstitial image ad, built from a NavigateData, inside the activity's
 * R.id.main RelativeLayout. While it is up, the ad SDK's other ads are hidden, and they are
 * restored when it closes. The view stays invisible and scaled to zero until Picasso loads the
 * banner cover; it then grows in and reports onAdShow, while a failed or empty load closes it at
 * once. A tap on the close button closes the ad, and a tap on the picture opens the store through
 * UUtils.goToMarket and then closes it. close() shrinks the ad, removes it after 300 ms and
 * reports onAdClose.
 */
package org.cocos2dx.javascript.activitys.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.littleGame.model.NavigateData;
import com.example.littleGame.utils.UUtils;
import com.dorvonia.dorvonia.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

import org.cocos2dx.javascript.ad.AdSdkInterfaceManager;

import wendu.dsbridge.ifc.AdStatusListener;

public class MatrixInterstitial implements View.OnClickListener{

    /**
     * The activity, data and views are held weakly and read back through get() at each use.
     */
    private WeakReference<Activity> weakReference;
    private WeakReference<NavigateData> dataReference;
    private WeakReference<View> mainReference;
    private WeakReference<View> viewWeakReference;
    private AdStatusListener mlistener;
    public MatrixInterstitial(Activity activity, NavigateData data, AdStatusListener mlistener){
        this.mlistener = mlistener;
        weakReference = new WeakReference<>(activity);
        dataReference = new WeakReference<>(data);
        intiContent();
    }

    public void intiContent(){
        AdSdkInterfaceManager.getInstance().hideAll();
        // Inflating against R.id.main gives the view layout params that match that parent, but it
        // is not attached; the addView call below attaches it.
        View view = LayoutInflater.from(weakReference.get()).inflate(R.layout.layout1726709092648, weakReference.get().findViewById(R.id.main),false);
        mainReference = new WeakReference<View>(view);
        viewWeakReference = new WeakReference<View>(view.findViewById(R.id.ad_interstitial_layout));
        // Starting at scale zero lets showAction(true) grow the card from nothing.
        viewWeakReference.get().setScaleX(0);
        viewWeakReference.get().setScaleY(0);
        RelativeLayout relativeLayout = weakReference.get().findViewById(R.id.main);
        relativeLayout.addView(view);
        // The view stays invisible until the image arrives, so the empty card never shows.
        view.setVisibility(View.INVISIBLE);
        View adCloseView = view.findViewById(R.id.ad_insert_close);
        adCloseView.setOnClickListener(this);
        ImageView contentView = view.findViewById(R.id.ad_insert_image);
        contentView.setClipToOutline(true);
        String url = dataReference.get().getBanner_cover_url();
        // With an empty URL there is no picture to show, so the ad closes as when its load fails.
        if (!TextUtils.isEmpty(url)){
            Picasso.get().load(url).into(contentView, new Callback() {
                @Override
                public void onSuccess() {
                    view.setVisibility(View.VISIBLE);
                    showAction(true);
                    if (mlistener != null)
                    {
                        mlistener.onAdShow();
                    }
                }

                @Override
                public void onError(Exception e) {
                    close();
                }
            });
        } else {
            close();
        }

        contentView.setOnClickListener(this);
        // Swallow touches so they do not reach the views underneath
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The tapped view's listener is cleared before closing, so a second tap on it does not
        // close again; a tap on the other view does, and close() then finds the view removed.
        if (view.getId() == R.id.ad_insert_close){
            // 关闭
            view.setOnClickListener(null);
            close();
        }else {
            // 跳转商店
            view.setOnClickListener(null);
            NavigateData data =  dataReference.get();
            UUtils.goToMarket(weakReference.get(), data, 2);
            close();
        }
    }

    public void close(){
        showAction(false);
        // The 300 ms delay outlasts the 200 ms shrink animation, so the ad is removed only after
        // it has shrunk. The removal, onAdClose and showAll run only if the view still has a
        // parent.
        weakReference.get().findViewById(R.id.main).postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup viewGroup = (ViewGroup) mainReference.get().getParent();
                if (viewGroup == null) {
                    return; // an earlier close already removed it
                }
                viewGroup.removeView(mainReference.get());
                if (mlistener != null)
                    mlistener.onAdClose();
                AdSdkInterfaceManager.getInstance().showAll();
            }
        }, 300);
    }

    /**
     * Animates the card's scaleX and scaleY together to 1 or 0 over 200 ms. Starting the set
     * through post runs it on the card view's message queue.
     */
    public void showAction(boolean isShow){
        float scale = 0f;
        if (isShow)
            scale = 1.0f;

        ObjectAnimator animator1 =  ObjectAnimator.ofFloat(viewWeakReference.get(), "scaleX", scale);
        ObjectAnimator animator2 =  ObjectAnimator.ofFloat(viewWeakReference.get(), "scaleY", scale);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator1, animator2);
        animatorSet.setDuration(200);
        viewWeakReference.get().post(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        });
    }
}

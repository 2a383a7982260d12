/*
 * Shows a native ad card, built from a NavigateData, in the activity's R.id.main RelativeLayout,
 * with a picture, a scrolling game name and a close button. Unlike the interstitial, it appears at
 * once, reports onAdShow without waiting for the picture, and has no animation. A tap on close
 * removes it; a tap on the picture opens the store through UUtils.goToMarket with code 5 and then
 * removes it.
 */
package org.cocos2dx.javascript.activitys.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.littleGame.model.NavigateData;
import com.example.littleGame.utils.UUtils;
import com.dorvonia.dorvonia.R;
import com.squareup.picasso.Picasso;

import java.lang.ref.WeakReference;

import wendu.dsbridge.ifc.AdStatusListener;

public class MatrixNative implements View.OnClickListener{

    private WeakReference<Activity> weakReference;
    private WeakReference<NavigateData> dataReference;
    private WeakReference<View> mainReference;
    private AdStatusListener mlistener;
    public MatrixNative(Activity activity, NavigateData data, AdStatusListener mlistener){
        this.mlistener = mlistener;
        weakReference = new WeakReference<>(activity);
        dataReference = new WeakReference<>(data);
        intiContent();
    }

    public void intiContent(){

        // Inflating against R.id.main gives the view layout params that match that parent, but it
        // is not attached until the addView call below.
        View view = LayoutInflater.from(weakReference.get()).inflate(R.layout.layout1726709092649, weakReference.get().findViewById(R.id.main),false);
        mainReference = new WeakReference<>(view);
        RelativeLayout relativeLayout =  weakReference.get().findViewById(R.id.main);
        relativeLayout.addView(view);
        View adCloseView = view.findViewById(R.id.ad_native_close);

        ImageView contentView = view.findViewById(R.id.ad_native_iamge);
        contentView.setClipToOutline(true);
        String url = dataReference.get().getPic_url();
        // An empty URL leaves the picture blank, but the card still shows and onAdShow is still
        // reported.
        if (!TextUtils.isEmpty(url)){
            Picasso.get().load(url).into(contentView);
        }
        if (mlistener != null){
            mlistener.onAdShow();
        }
        TextView textView = view.findViewById(R.id.ad_native_game_text);

        textView.setText(dataReference.get().getReal_name());
        // A marquee scrolls only while its TextView is selected, which is why setSelected(true)
        // follows; a repeat limit of -1 makes it scroll without end.
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);
        adCloseView.setOnClickListener(this);
        contentView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tapped view's listener is cleared before closing, so a second tap on the same view
        // does nothing.
        if (view.getId() == R.id.ad_native_close){
            // 关闭
            view.setOnClickListener(null);
            close();
        }else {
            // 跳转商店
            view.setOnClickListener(null);
            NavigateData data =  dataReference.get();
            UUtils.goToMarket(weakReference.get(), data, 5);
            close();
        }
    }

    public void close(){
        // The removal is posted to R.id.main's message queue rather than done inside the click
        // handler, and onAdClose is reported only after the card is removed.
        weakReference.get().findViewById(R.id.main).post(new Runnable() {
            @Override
            public void run() {
                ViewGroup viewGroup = (ViewGroup) mainReference.get().getParent();
                viewGroup.removeView(mainReference.get());
                if (mlistener != null)
                    mlistener.onAdClose();
            }
        });
    }

}

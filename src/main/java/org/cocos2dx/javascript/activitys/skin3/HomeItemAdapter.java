/*
 * Binds a list of RechargeData products to tiles in a RecyclerView. Each tile shows artwork picked
 * through MallConst.resourcesIdxMap, a price or ownership label and a renewal hint. Touching the
 * artwork shrinks the tile while it is pressed and restores it on release. The release then passes
 * the position to the listener set through setOnRecyclerItemClickListener. Purchase state and day
 * counts come from DataManager, while the Claim or Owned label comes from local storage.
 */
package org.cocos2dx.javascript.activitys.skin3;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.littleGame.MyApplication;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.utils.LocalStorageHelp;
import com.dorvonia.dorvonia.R;

import java.util.List;

import org.cocos2dx.javascript.pay.RechargeData;
import org.cocos2dx.javascript.ui.UiUtils;

public class HomeItemAdapter extends RecyclerView.Adapter<HomeItemAdapter.MyViewHolder> {


    private List<RechargeData> rechargeData;

    public static interface OnRecyclerItemClickListener {
        void onRecyclerItemClick(int position);
    }

    /**
     * Static, so it is shared by every instance; the constructor resets it to 0 and each
     * onCreateViewHolder call adds one.
     */
    public static int bgIndex=0;


    //定义接口的成员变量
    private OnRecyclerItemClickListener onRecyclerItemClickListener;

    /**
     * 定义内部类的ViewHolder
     */
    public  class MyViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup mainView;
        public TextView priceText;
        public ImageView icon;
        public ImageView titleIco;
        public View btishi;
        public View home_ttimage;
        public View tishiLayout;
        public TextView tishiText;

        public View new_tips;

        public MyViewHolder(View view) {
            super(view);
            mainView=(ViewGroup)view;
            priceText=view.findViewById(R.id.priceText);
            icon=view.findViewById(R.id.ms_bg);
            titleIco=view.findViewById(R.id.ms_title);
            btishi=view.findViewById(R.id.btishi);
            tishiLayout=view.findViewById(R.id.tishiLayout);
            tishiText=view.findViewById(R.id.tishiText);
            home_ttimage=view.findViewById(R.id.home_ttimage);
            new_tips=view.findViewById(R.id.new_tips);

            // Only the artwork image gets the touch handler, but the scale animation runs on the
            // whole tile.
            setClickAction(icon);

            // The hint box starts hidden and is shown only through the btishi button.
            tishiLayout.setVisibility(View.INVISIBLE);
            btishi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tishiLayout.setVisibility(View.VISIBLE);
                    // Each tap schedules its own hide 3000 ms later on the hint view's message
                    // queue.
                    tishiLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            tishiLayout.setVisibility(View.INVISIBLE);
                        }
                    },3000);
                }
            });


        }

        /**
         * Shrinks the target to 0.9 over 200 ms, then the end listener animates it back to 1 over
         * another 200 ms.
         */
        void runClickEffect(View target){
            ObjectAnimator animx= ObjectAnimator.ofFloat(target,"scaleX",0.9f);
            ObjectAnimator animy= ObjectAnimator.ofFloat(target,"scaleY",0.9f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animx,animy);
            animatorSet.setDuration(200);
            animatorSet.start();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    ObjectAnimator animx= ObjectAnimator.ofFloat(target,"scaleX",1);
                    ObjectAnimator animy= ObjectAnimator.ofFloat(target,"scaleY",1);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animx,animy);
                    animatorSet.setDuration(200);
                    animatorSet.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });


        }

        /*按钮动画效果*/
        public void setClickAction(View target){
            target.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                        // Returning true consumes every event from the image, so the item click is
                        // raised here on ACTION_UP rather than by a click listener.
                        if (event.getAction() == MotionEvent.ACTION_DOWN){
                            //点击事件的按下状态
                            runClickEffect(mainView,true);
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            //点击事件的抬起状态
                            runClickEffect(mainView,false);
                            // The listener must be set before the first tap, since it is called
                            // here without a null check.
                            onRecyclerItemClickListener.onRecyclerItemClick(getPosition());
                        }else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                            //点击事件的取消状态
                            runClickEffect(mainView,false);
                        }
                    return true;
                }
            });
        }
        /**
         * Jumps to the start scale first, so the 100 ms animation always covers the full 1.0 to
         * 0.9 or 0.9 to 1.0 range, even if an earlier animation had not finished.
         */
        void runClickEffect(View target,boolean pressed){
            Animation animation = target.getAnimation();
            if(animation!=null) animation.cancel();
            // 按下时从原始大小缩小，抬起时从缩小状态恢复
            float targetScale = 0.9f;
            if (pressed) {
                target.setScaleX(1.0f);
                target.setScaleY(1.0f);
            } else {
                target.setScaleX(0.9f);
                target.setScaleY(0.9f);
                targetScale = 1.0f;
            }
            ObjectAnimator animx= ObjectAnimator.ofFloat(target,"scaleX",targetScale);
            ObjectAnimator animy= ObjectAnimator.ofFloat(target,"scaleY",targetScale);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animx,animy);
            animatorSet.setDuration(100);
            animatorSet.start();
        }

        public void hideTextLayout() {
            this.tishiLayout.setVisibility(View.INVISIBLE);
        }
    }

    public HomeItemAdapter(List<RechargeData> rechargeData,Context context){
        // Resets the shared static counter for the new adapter.
        bgIndex=0;
        this.rechargeData=rechargeData;
        Log.d("jsw","HomeItemAdapter: "+this.rechargeData.size());
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.ms3_home_item,parent,false);
        bgIndex++;
        MyViewHolder myViewHolder=new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RechargeData data = rechargeData.get(position);

        // A product id missing from MallConst.resourcesIdxMap leaves the holder as it was, with no
        // price, text or image set for this position.
        if (!MallConst.resourcesIdxMap.containsKey(data.getProduct_id())) {
            return;
        }
        int resIdx=MallConst.resourcesIdxMap.get(data.getProduct_id());
        holder.priceText.setText("$"+data.getPrice());
        // Purchased items show the days left and a Claim or Owned label in place of the price;
        // other items show the renewal price.
        if (DataManager.getInstance().isPurchased(data.getSub_game_id())) {
            int vipDay = DataManager.getInstance().vipDay(data.getSub_game_id());
            holder.tishiText.setText(String.format("Days remaining to maturity of interest: %d days", vipDay));
            // The storage key uses a 1-based index, so position 0 reads "ca_room1"; an empty value
            // shows Claim and any stored value shows Owned.
            if (TextUtils.isEmpty(LocalStorageHelp.getInstance(MyApplication.getContext()).getItem("ca_room"+(position+1)))) {
                holder.priceText.setText("Claim");
            }else{
                holder.priceText.setText("Owned");
            }
        }else{
            // A day count of 30 or more reads as a monthly renewal: 30 gives "Next month", while 7
            // gives "Next week".
            if (data.getDay()>=30) {
                holder.tishiText.setText(String.format("Next month $%.2f Renewal, Cancel Anytime", data.getPrice()));
            }else{
                holder.tishiText.setText(String.format("Next week $%.2f Renewal, Cancel Anytime", data.getPrice()));
            }
        }

        // For example, "christmas199" maps to 4, which gives the drawables "ms3_item4" and
        // "ms3_item_title_4".
        holder.icon.setImageResource(UiUtils.getDrawableResourcesId("ms3_item"+resIdx));
        holder.titleIco.setImageResource(UiUtils.getDrawableResourcesId("ms3_item_title_"+resIdx));

        // The hint button and the home_ttimage view are hidden on every bind.
        holder.btishi.setVisibility(View.INVISIBLE);
        holder.home_ttimage.setVisibility(View.INVISIBLE);

        // With any other label id, new_tips keeps whatever visibility the recycled holder had.
        if(holder.new_tips!=null&&data.getLabel_id()==1){
            // 已查看过的商品不显示 New 标签
            String product_id = data.getProduct_id();
            boolean hasRecord = PersistenceData.getInstance().isReviewedGoods(product_id, false);
            if(hasRecord) {
                holder.new_tips.setVisibility(View.INVISIBLE);
            }else{
                holder.new_tips.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return rechargeData.size();
    }

    /**
     * 设置回调接口
     */
    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
    /**
     * Rebinds every tile, so purchase and claim changes made elsewhere become visible.
     */
    public void refreshAllItems() {
        notifyDataSetChanged();
    }

}

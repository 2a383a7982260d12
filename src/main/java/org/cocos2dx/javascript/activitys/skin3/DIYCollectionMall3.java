/*
 * Runs a full-screen shop of subscription items with two views: a two-column grid of entries with
 * a draggable scroll dot, and a detail page with a left icon strip that replaces the grid when an
 * entry is picked. Once login data is available, a recharge-info request runs, and both the grid
 * and the strip are built from DataManager's DIY recharge list. List position, strip child index
 * and selectIndex therefore all refer to the same item. currentPageIndex decides whether back
 * returns to the grid or closes the shop. After a purchase, updateButtons rebinds the grid cells
 * and updateDetailPage refreshes the open page. Claiming an item stores a "ca_room" flag and
 * returns the product id to the caller with result code 1542.
 */
package org.cocos2dx.javascript.activitys.skin3;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.littleGame.MyApplication;
import com.example.littleGame.model.DataManager;
import com.example.littleGame.model.PersistenceData;
import com.example.littleGame.operation.MainTimer;
import com.example.littleGame.ui.UIHelper;
import com.example.littleGame.utils.HttpResponseCall;
import com.example.littleGame.utils.HttpUtils;
import com.example.littleGame.utils.LocalStorageHelp;
import com.example.littleGame.utils.UUtils;
import com.dorvonia.dorvonia.R;

import java.util.List;

import org.cocos2dx.javascript.pay.RechargeData;
import org.cocos2dx.javascript.ui.UiUtils;
import org.cocos2dx.javascript.utils.AnalyticsHaiwi;
import org.cocos2dx.javascript.utils.CCJsApi;
import org.cocos2dx.javascript.utils.ReflectionCallUtil;

import wendu.dsbridge.CompletionHandler;

/**
 * All plain button taps share this activity's onClick, which lets limitClick detach and later
 * re-attach the same listener.
 */
public class DIYCollectionMall3 extends AppCompatActivity implements View.OnClickListener {
    /**
     * List position requested through the launching intent's "index" extra, or -1 when absent.
     * initHomeList opens it once the list has loaded, then resets it to -1 so it is applied only
     * once.
     */
    int showIndex = -1;
    /**
     * Position whose detail page is open, or -1 on the grid. showInfoPage ignores a request for
     * the index already shown, so back resets this to let the same item be reopened.
     */
    int selectIndex = -1;
    boolean isRunning = false;
    private Handler handler = null;
    /**
     * Calls closeIdLayout; closeIdLayout removes any pending post of this runnable from handler
     * before animating.
     */
    private Runnable runnable = null;
    ScrollView left_drawer;
    RelativeLayout mall_id_layout;
    TextView mall_id_text;
    RelativeLayout desparent;
    RecyclerView recyclerView;
    LinearLayout scrContent;
    View ms3_infoback;
    View left;
    private Animation animation;
    /**
     * Back from the detail page takes effect only when more than 320 ms have passed since this
     * timestamp in milliseconds.
     */
    public long loadVidetime = 0;
    /**
     * Drag state for the ms3_dot scroll indicator: lastY holds the previous raw finger Y, and the
     * two heights are captured on ACTION_DOWN for use in ACTION_MOVE.
     */
    float lastY;
    int parentHeight;
    int viewHeight;
    /**
     * While true, updateCustomScrollBarPosition leaves the dot alone, so the list's own scroll
     * callbacks do not move it under the finger.
     */
    boolean isTouching = false;
    /**
     * Dot position as a ratio from 0 to 1 at the previous drag step. Each move scrolls the list by
     * the change in this ratio rather than to an absolute offset.
     */
    float preScrollRatio = 0;
    /**
     * 0 while the grid is shown and 1 while a detail page is shown. The back button branches on
     * it.
     */
    int currentPageIndex = 0;
    VideoController mVideoController;
    /**
     * Starts at creation time, so OnBuy also rejects a tap made within the first second after the
     * activity is created.
     */
    long buyClickTime = System.currentTimeMillis();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView. The flags below hide the status and
        // navigation bars in sticky immersive mode.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        setContentView(R.layout.ms3_activity);
        if(getSupportActionBar()!=null)
            getSupportActionBar().hide();
        Intent intent = getIntent();
        if(intent != null){
            // Defaults to -1 when the extra is missing, which means no item is opened
            // automatically.
            showIndex = intent.getIntExtra("index", -1);
        }
        mall_id_layout = findViewById(R.id.mall_id_layout);
        mall_id_text = findViewById(R.id.mall_id_text);
        left_drawer = findViewById(R.id.left_drawer);
        scrContent = findViewById(R.id.scrContent);
        desparent = findViewById(R.id.desparent);
        ms3_infoback = findViewById(R.id.ms3_infoback);
        left = findViewById(R.id.left);
        // The left icon strip stays hidden until a detail page is opened.
        left.setVisibility(View.INVISIBLE);

        findViewById(R.id.rebuy_text).setOnClickListener(this);
        findViewById(R.id.idBtn).setOnClickListener(this);
        findViewById(R.id.idTextBtn).setOnClickListener(this);
        findViewById(R.id.bigheji_back).setOnClickListener(this);
        ms3_infoback.setOnClickListener(this);
        // Adds a press-scale animation to the back button. Its touch listener returns false, so
        // the click still reaches onClick.
        setClickAction(findViewById(R.id.bigheji_back));
        mall_id_layout.setOnClickListener(this);
        // Starts the asynchronous item load. The views found above must already be assigned
        // because the load callbacks use them.
        initHomePage();
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                closeIdLayout();
            }
        };
        // When login data is already present, its "showid" is shown at once. Otherwise updateUI
        // logs in, and updateButtons fills the id, repeating the login each time the data is still
        // missing.
        JSONObject obj = (JSONObject)DataManager.getInstance().getAndroidLoginData();
        if(obj!=null){
            mall_id_text.setText(obj.getString("showid"));
        }  else {
            updateUI();
        }
    }
    /**
     * Shrinks mall_id_layout horizontally to scale 0 over 100 ms. onClick ignores taps on that
     * layout while its scaleX is below 1, so the id can no longer be copied from it once shrunk.
     */
    void closeIdLayout(){
        handler.removeCallbacks(runnable);
        if (mall_id_layout.getScaleX()==0.1) {
            return;
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mall_id_layout, "scaleX", 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mall_id_layout, "scaleY", 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.setDuration(100);
        // Starting through post runs the animation from the view's message queue on the UI thread.
        mall_id_layout.post(new Runnable() {
            @Override
            public void run() {
                animatorSet.start();
            }
        });


    }
    /**
     * Requests login data; on success updateButtons refreshes the grid cells and the shown id, and
     * on failure only a toast is shown.
     */
    private void updateUI(){
        HttpUtils.androidLogin(new HttpResponseCall() {
            @Override
            public void onResponse(Object data) {

                updateButtons();

            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(DIYCollectionMall3.this,"Network connection error!", Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Runs on the UI thread because its callers are network callbacks. Each attached grid child is
     * rebound in place with its adapter position, so purchase state in visible cells refreshes
     * without replacing the adapter or losing the scroll position.
     */
    private void updateButtons(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The loop does nothing when no layout manager is set or no children are attached.
                for (int i = 0; layoutManager!=null&&i < layoutManager.getChildCount(); i++) {
                    View itemView = layoutManager.getChildAt(i);
                    RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(itemView);
                    if (viewHolder instanceof HomeItemAdapter.MyViewHolder) {
                        HomeItemAdapter.MyViewHolder myViewHolder = (HomeItemAdapter.MyViewHolder) recyclerView.getChildViewHolder(itemView);
                        HomeItemAdapter adapter = (HomeItemAdapter) recyclerView.getAdapter();
                        adapter.onBindViewHolder(myViewHolder, myViewHolder.getAdapterPosition());
                    }
                }
                JSONObject obj = (JSONObject)DataManager.getInstance().getAndroidLoginData();
                if(obj!=null){
                    mall_id_text.setText(obj.getString("showid"));
                }else{
                    updateUI();
                }
            }
        });
    }
    /**
     * DOWN plays scale1 and UP plays scale2 on the touched view. clearAnimation cancels the
     * previous one first, because a single animation field is shared by every view given this
     * action.
     */
    public void setClickAction(View someView){
        someView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    clearAnimation();
                    animation= AnimationUtils.loadAnimation(view.getContext(), R.anim.scale1);
                    view.startAnimation(animation);
                }

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    clearAnimation();
                    animation= AnimationUtils.loadAnimation(view.getContext(), R.anim.scale2);
                    view.startAnimation(animation);
                }
                // Returning false leaves the event unconsumed, so normal click handling still
                // runs.
                return false;
            }
        });
    }
    private void clearAnimation(){
        if(animation!=null){
            animation.cancel();
            animation =null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRunning = true;
        MainTimer.getInstance().onResume();
        if(mVideoController!=null) mVideoController.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();
        isRunning = false;
        MainTimer.getInstance().onPause();
        if(mVideoController!=null) mVideoController.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mVideoController!=null) mVideoController.onDestroy();

        // On close, every product whose label_id is 1 is passed to isReviewedGoods with true.
        List<RechargeData> rechargeDataList = DataManager.getInstance().getDIYRecharges();
        for(RechargeData data : rechargeDataList){
            if(data.getLabel_id()==1){
                String productId = data.getProduct_id();
                PersistenceData.getInstance().isReviewedGoods(productId, true);
            }
        }
    }


    @Override
    public void onClick(View view) {
        if(R.id.bigheji_back == view.getId()){
            // From the grid, back closes the shop with result code 1542 and resets
            // CCJsApi.toucheTime to 0.
            if(currentPageIndex == 0) {
                setResult(1542);
                finish();
                CCJsApi.toucheTime = 0;
                return;
            }
            if(currentPageIndex == 1) {
                // Clearing selectIndex lets the same item be opened again later, since
                // showInfoPage skips an index that is already selected.
                selectIndex = -1;

                // Restores the grid: pauses the video, hides the strip and the detail container,
                // shows the grid, scroll bar and restore controls, then rebinds the visible cells.
                if(System.currentTimeMillis() - loadVidetime > 320) {
                    if(mVideoController!=null) mVideoController.pause();
                    left.setVisibility(View.INVISIBLE);

                    desparent.setVisibility(View.INVISIBLE);
                    left_drawer.setVisibility(View.INVISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                    findViewById(R.id.ms3_bar_layout).setVisibility(View.VISIBLE);
                    currentPageIndex = 0;
                    visibleRestoreButton(true);
                    updateButtons();
                }
            }
        }else if(R.id.rebuy_text == view.getId()){
            // Detaches the click listener for 1.5 s so repeated taps cannot start parallel restore
            // requests. The progress dialog lasts at most 10 s.
            limitClick(view);
            UIHelper.showProgressDialog(10000);
            HttpUtils.findUserBack(new HttpResponseCall() {
                @Override
                public void onResponse(Object data) {
                    JSONObject dataJson = JSON.parseObject(data.toString());
                    // errcode 0 means restored, and updateUI then reloads the login data so the
                    // cells reflect restored purchases. The dialog is hidden on success, failure
                    // and network error alike.
                    if(dataJson.getIntValue("errcode") == 0){
                        updateUI();
                        Toast.makeText(DIYCollectionMall3.this,"Restore purchase data success!", Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(DIYCollectionMall3.this,"Restore purchase data fail!", Toast.LENGTH_SHORT).show();
                    }
                    UIHelper.hideProgressDialog();
                }

                @Override
                public void onError(Exception e) {
                    Toast.makeText(DIYCollectionMall3.this,"Network fail!", Toast.LENGTH_LONG).show();
                    UIHelper.hideProgressDialog();
                }
            });
        }else if(R.id.idTextBtn == view.getId() || R.id.mall_id_layout == view.getId()){
            // Taps on the id layout are ignored while it is scaled below 1, for example during or
            // after closeIdLayout.
            if(R.id.mall_id_layout == view.getId()&& view.getScaleX()<1 ) return;
            limitClick(view);
            Log.d("jsw", "onClick: "+view.getId());
            // Copies whatever the id label currently shows, which is the showid once login data
            // has arrived.
            UUtils.setPtimatyClip(this,mall_id_text.getText().toString());
            Toast.makeText(this, "Copied to clipboard.",Toast.LENGTH_SHORT).show();

        } else if(view.getId() == R.id.ms3_infoback){
            // The back area of the info overlay hides the overlay that showInfo opens.
            View infolayout = findViewById(R.id.ms3_infomation_layout);
            infolayout.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Removes the listener so further taps do nothing, then re-attaches this activity as the
     * listener 1500 ms later.
     */
    void limitClick(View view){
        view.setOnClickListener(null);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setOnClickListener(DIYCollectionMall3.this);
            }
        }, 1500);
    }
    /**
     * Shows both select marks on the strip child at index and hides them on all others, then
     * scrolls the drawer so that child's top lands at the top. If index matches no child, toounTop
     * stays 0 and the drawer scrolls to the top.
     */
    void setShowIndex(int index){
        int toounTop = 0;
        for(int i=0; i < scrContent.getChildCount(); ++i){
            if(index==i){
                scrContent.getChildAt(i).findViewById(R.id.icon_select).setVisibility(View.VISIBLE);
                scrContent.getChildAt(i).findViewById(R.id.icon_select2).setVisibility(View.VISIBLE);
                toounTop = scrContent.getChildAt(i).getTop();
            }else {
                scrContent.getChildAt(i).findViewById(R.id.icon_select).setVisibility(View.INVISIBLE);
                scrContent.getChildAt(i).findViewById(R.id.icon_select2).setVisibility(View.INVISIBLE);
            }
        }
        left_drawer.smoothScrollTo(0,toounTop);
    }
    protected void initHomePage(){
        recyclerView = findViewById(R.id.heji_home_list);
        recyclerView.setVisibility(View.VISIBLE);

        findViewById(R.id.ms3_bar_layout).setVisibility(View.VISIBLE);
        // Any scroll hides each bound cell's text layout and moves the custom dot to match the
        // list. findViewHolderForAdapterPosition returns null for items not laid out, and those
        // are skipped.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if(adapter != null){
                    for(int i=0; i < adapter.getItemCount(); ++i ){
                        HomeItemAdapter.MyViewHolder myViewHolder = (HomeItemAdapter.MyViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
                        if(myViewHolder != null) myViewHolder.hideTextLayout();
                    }
                }
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                int verticalExtent = recyclerView.computeVerticalScrollExtent();
                int verticalRange = recyclerView.computeVerticalScrollRange();
                // Ratio of scrolled distance to total scrollable distance. For example, offset
                // 300, range 2000 and extent 800 give 300 / 1200 = 0.25.
                float scrollRatio = (float)verticalOffset / (verticalRange-verticalExtent);
                updateCustomScrollBarPosition(scrollRatio);

            }
        });
        // Two columns, vertical, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        UIHelper.showProgressDialog();
        // The recharge request waits for the login callback and is sent with DataManager's
        // mydateVerision.
        HttpUtils.registerLoginCallback(new HttpUtils.HttpUtilsDataCallBack() {
            @Override
            public void onData(Object data) {
                HttpUtils.rechrgeInfo(new HttpResponseCall() {
                    @Override
                    public void onResponse(Object data) {
                        Log.d("jsw", "recharge onResponse: "+data);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UIHelper.hideProgressDialog();
                                // The strip is built before the grid, so its children exist when
                                // initHomeList schedules setShowIndex for a requested item.
                                initItemList(DataManager.getInstance().getDIYRecharges());
                                initHomeList(DataManager.getInstance().getDIYRecharges());
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        Toast.makeText(DIYCollectionMall3.this, "Network Error!", Toast.LENGTH_LONG).show();
                        UIHelper.hideProgressDialog();
                    }
                }, DataManager.getInstance().mydateVerision);
            }
        });


    }
    /**
     * Builds the grid adapter only for a non-empty list. A tap on a cell opens its detail page,
     * then marks the same position in the strip.
     */
    protected void initHomeList(List<RechargeData> hejisdata){
        recyclerView.removeAllViews();
        recyclerView.setVisibility(View.VISIBLE);
        findViewById(R.id.ms3_bar_layout).setVisibility(View.VISIBLE);
        if(hejisdata!=null&&hejisdata.size()>0){
            HomeItemAdapter itemAdapter = new HomeItemAdapter(hejisdata,this);
            itemAdapter.setOnRecyclerItemClickListener(new HomeItemAdapter.OnRecyclerItemClickListener() {
                @Override
                public void onRecyclerItemClick(int position) {
                    showInfoPage(position);
                    setShowIndex(position);
                }
            });
            recyclerView.setAdapter(itemAdapter);

        }
        // The restore, id button and id layout controls are shown only on the grid.
        visibleRestoreButton(true);
        // For a requested item, the detail page opens right away. The strip mark waits 100 ms so
        // the icons are laid out and getTop is valid.
        if(showIndex>-1) {
            showInfoPage(showIndex);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setShowIndex(showIndex);
                    showIndex = -1;
                }
            },100);
        }

        View dotView = findViewById(R.id.ms3_dot);
        // Dragging the dot scrolls the list proportionally, so the dot and the list stay in step
        // in both directions.
        dotView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isTouching = true;
                        lastY = event.getRawY();
                        ViewGroup parent = (ViewGroup) view.getParent();
                        parentHeight = parent.getHeight();
                        viewHeight = view.getHeight();
                        // A drag goes on from where the dot stands, whichever way the list was scrolled.
                        preScrollRatio = view.getY() / (parentHeight - viewHeight);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used, so the dot's own movement does not
                        // shift the measured finger position.
                        float dy = event.getRawY() - lastY;
                        float newY = view.getY() + dy;
                        // Constrain the new position within the parent's bounds
                        if (newY < 0) {
                            newY = 0;
                        } else if (newY > parentHeight - viewHeight) {
                            newY = parentHeight - viewHeight;
                        }
                        view.setY(newY);
                        lastY = event.getRawY();
                        // With parent 1000 and dot 100, travel is 900; newY 450 gives ratio 0.5.
                        // From a previous 0.4, with range 5000 and extent 1000, the list scrolls
                        // (0.5 - 0.4) * 4000 = 400 px.
                        float scrollRatio =  newY/ (parentHeight - viewHeight);
                        int maxScroll = recyclerView.computeVerticalScrollRange() ;
                        int minScroll = recyclerView.computeVerticalScrollExtent();
                        // The int cast truncates toward zero, so a very small finger move can
                        // scroll 0 px.
                        int scrollPixels = (int) ((scrollRatio-preScrollRatio) * (maxScroll - minScroll));
                        recyclerView.scrollBy(0,scrollPixels);
                        preScrollRatio = scrollRatio;
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        isTouching = false;
                        break;
                }
                // Consuming every event keeps the MOVE and UP events of this gesture coming to the
                // dot.
                return true;
            }
        });
    }
    /**
     * Maps the list ratio to the dot's travel. Ratio 0.25 in a 1000 px bar with a 100 px dot
     * places the dot at 0.25 * 900 = 225.
     */
    void updateCustomScrollBarPosition(float scrollRatio){
        if(isTouching) return;
        View parent = findViewById(R.id.ms3_bar_layout);
        View customScrollBarIndicator = findViewById(R.id.ms3_dot);
        int maxScroll = parent.getHeight()-customScrollBarIndicator.getHeight() ;
        float currentScrollPosition = scrollRatio * maxScroll;
        customScrollBarIndicator.setY(currentScrollPosition);
    }
    /**
     * Refreshes the buttons of the detail page currently in desparent after a purchase; nothing
     * happens when no item is selected. It follows the same purchased and claimed rules as
     * showInfoPage.
     */
    private void updateDetailPage(){
        if(desparent==null) return;
        if(selectIndex==-1) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View buybtn = desparent.findViewById(R.id.buy_btn1);
                View getbtn = desparent.findViewById(R.id.lingqu_btn1);
                View buyover_btn = desparent.findViewById(R.id.buyover_btn1);
                TextView tishiText = desparent.findViewById(R.id.tishiText);

                RechargeData data = DataManager.getInstance().getDIYRecharges().get(selectIndex);

                if(DataManager.getInstance().isPurchased(data.getSub_game_id())){
                    if(buybtn!=null) buybtn.setVisibility(View.INVISIBLE);
                    if(buyover_btn!=null) buyover_btn.setVisibility(View.VISIBLE);
                    // The key is one-based, so position 0 reads "ca_room1", the same key OnGet
                    // writes for that position.
                    String value = LocalStorageHelp.getInstance(MyApplication.getContext()).getItem("ca_room"+(selectIndex + 1));

                    if(tishiText!=null) tishiText.setText(String.format("Days remaining to maturity of interest: %d days", data.getDay()));

                    // A purchased but unclaimed item shows the claim button instead of the
                    // finished mark.
                    if (TextUtils.isEmpty(value)) {
                        if(getbtn!=null) getbtn.setVisibility(View.VISIBLE);
                        if(buyover_btn!=null) buyover_btn.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
    }
    /**
     * Switches from the grid to the detail page for position idx and builds a fresh page, tearing
     * down any previous video controller first so only one plays. idx must lie within the DIY
     * recharge list, since the item is read by index.
     */
    private void showInfoPage(int idx){
        if(selectIndex == idx){
            return;
        }
        selectIndex = idx;
        visibleRestoreButton(false);
        recyclerView.setVisibility(View.INVISIBLE);
        findViewById(R.id.ms3_bar_layout).setVisibility(View.INVISIBLE);
        desparent.setVisibility(View.VISIBLE);
        left.setVisibility(View.VISIBLE);
        left_drawer.setVisibility(View.VISIBLE);
        desparent.removeAllViews();
        if(mVideoController!=null) {
            mVideoController.onPause();
            mVideoController.onDestroy();
            mVideoController = null;
        }
        // Inflate the detail page view
        View detailPageView = LayoutInflater.from(this).inflate(R.layout.ms3_detail_pages, desparent, false);
        // Find the views of the detail page layout
        TextView priceTxt = detailPageView.findViewById(R.id.mall_price_label1);
        TextView tishiExpri = detailPageView.findViewById(R.id.next_text);

        ImageView bigItemImg = detailPageView.findViewById(R.id.bigItem_img1);

        ImageView bigtembg = detailPageView.findViewById(R.id.bigtem_bg);
        ImageView titleImg= detailPageView.findViewById(R.id.ms2_title_text);

        View buybtn = detailPageView.findViewById(R.id.buy_btn1);
        View getbtn = detailPageView.findViewById(R.id.lingqu_btn1);
        View buyover_btn = detailPageView.findViewById(R.id.buyover_btn1);
        View audio_btn = detailPageView.findViewById(R.id.audio_btn);
        View tishibtn = detailPageView.findViewById(R.id.btishi);

        View tishiLayout = detailPageView.findViewById(R.id.tishiLayout);
        TextView tishiText = detailPageView.findViewById(R.id.tishiText);
        TextView titleText = detailPageView.findViewById(R.id.title_text);

        View ms3_ttdibu = detailPageView.findViewById(R.id.ms3_ttdibu);

        if(tishiLayout != null) tishiLayout.setVisibility(View.INVISIBLE);
        // Every listener below captures this item and idx, so later taps act on the item this page
        // was built for.
        RechargeData data = DataManager.getInstance().getDIYRecharges().get(idx);
        if(tishibtn!=null) tishibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInfo(data);
            }
        });
        bigItemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // A video controller is created only for products MallConst marks as needing video;
        // otherwise the video view is hidden.
        if(MallConst.isNeedShowVideo(data.getProduct_id())){
            mVideoController = new VideoController(detailPageView.getContext(),
                    MallConst.getResourceId(data.getProduct_id()),detailPageView);
            mVideoController.setProductId(data.getProduct_id());
        } else{
            detailPageView.findViewById(R.id.video_view).setVisibility(View.INVISIBLE);
        }
        if(getbtn!=null) getbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnGet(data, idx);
            }
        });
        // The claim and buy buttons start hidden; purchase state decides below which one appears.
        if(getbtn!=null) getbtn.setVisibility(View.INVISIBLE);
        if(audio_btn!=null) audio_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mVideoController!=null) mVideoController.onAudioClick();
            }
        });
        if(buybtn!=null) buybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OnBuy(data);
            }
        });
        if(buybtn!=null) buybtn.setVisibility(View.INVISIBLE);
        // Detail images are chosen by the product's entry in resourcesIdxMap; for example, index 3
        // selects "ms3_des_bg_3", "ms3_des_icon_3" and "ms3_des_text_3".
        if(MallConst.resourcesIdxMap.containsKey(data.getProduct_id())){
            int resIdx = MallConst.resourcesIdxMap.get(data.getProduct_id());
            if(bigtembg!=null) bigtembg.setImageResource(UiUtils.getDrawableResourcesId("ms3_des_bg_"+resIdx));
            if(bigItemImg!=null) bigItemImg.setImageResource(UiUtils.getDrawableResourcesId("ms3_des_icon_"+resIdx));
            if(titleImg!=null) titleImg.setImageResource(UiUtils.getDrawableResourcesId("ms3_des_text_"+resIdx));
        }
        boolean isPaid = DataManager.getInstance().isPurchased(data.getSub_game_id());
        // Opening a detail page passes this product to isReviewedGoods with true.
        PersistenceData.getInstance().isReviewedGoods(data.getProduct_id(),true);

        if(isPaid){
            if(buybtn!=null) buybtn.setVisibility(View.INVISIBLE);
            if(buyover_btn!=null) buyover_btn.setVisibility(View.VISIBLE);
            String value = LocalStorageHelp.getInstance(MyApplication.getContext()).getItem("ca_room"+(idx + 1));

            if(tishiText!=null) tishiText.setText(String.format("Days remaining to maturity of interest: %d days", data.getDay()));

            if (TextUtils.isEmpty(value)) {
                if(getbtn!=null) getbtn.setVisibility(View.VISIBLE);
                if(buyover_btn!=null) buyover_btn.setVisibility(View.INVISIBLE);
            }

        }
        // Two decimals, so a price of 4.5 shows as "$4.50".
        if(priceTxt!=null) priceTxt.setText(String.format("$%.2f",data.getPrice()));
        if(titleText!=null&&tishiExpri!=null){
            // 30 or more days is labelled monthly and anything shorter weekly; for example, 7 days
            // gives "Weekly subscription".
            if(data.getDay()>=30){
                titleText.setText("Month subscription ");
            }else {
                titleText.setText("Weekly subscription ");
            }
            tishiExpri.setText(String.format("First $%.2f, renewal $%.2f, once a month, cancellable at any time.", data.getPrice(), data.getPrice()));
            if(tishiText!=null) if(data.getDay()>=30) {
                tishiText.setText(String.format("Next month $%.2f Renewal, Cancel Anytime", data.getPrice()));
            } else {
                tishiText.setText(String.format("Next week $%.2f Renewal, Cancel Anytime", data.getPrice()));
            }
        }
        // Status 1 hides the renewal text, the info button and ms3_ttdibu.
        if(data.getStatus()==1){
            if(tishiExpri!=null) tishiExpri.setVisibility(View.INVISIBLE);
            if(tishibtn!=null) tishibtn.setVisibility(View.INVISIBLE);
            if(ms3_ttdibu!=null) ms3_ttdibu.setVisibility(View.INVISIBLE);

        }
        // The "tutuslots" product hides the background and always uses icon 8, whatever
        // resourcesIdxMap chose.
        if(data.getProduct_id().equals("tutuslots")){
            if(bigtembg!=null) bigtembg.setVisibility(View.INVISIBLE);
            if(bigItemImg!=null) bigItemImg.setImageResource(UiUtils.getDrawableResourcesId("ms3_des_icon_8"));
        }
        // Add the detail page view to its parent view
        desparent.addView(detailPageView);
        // Playback starts only after the page has been added to desparent.
        if(mVideoController!=null) {
            mVideoController.play();
        }
        // Marks the detail page as shown so back returns to the grid.
        currentPageIndex = 1;
        // Final buy visibility: shown only for items not yet purchased.
        if(buybtn!=null) buybtn.setVisibility(isPaid?View.INVISIBLE:View.VISIBLE);
    }
    /**
     * Adds one strip icon per item in list order, so a child's index equals its list position as
     * long as scrContent holds only these icons. Only the first icon keeps its select marks,
     * because index++ > 0 is false only for the first item.
     */
    private void initItemList(List<RechargeData> hejisdata){
        int index = 0;
        for(RechargeData data: hejisdata){
            View layoutView = LayoutInflater.from(this).inflate(R.layout.ms3_left_icon, scrContent, false);
            ImageView icon_image = layoutView.findViewById(R.id.icon_image);
            ImageView icon_select = layoutView.findViewById(R.id.icon_select);
            ImageView icon_select2 = layoutView.findViewById(R.id.icon_select2);
            if(index++ >0){
                icon_select.setVisibility(View.INVISIBLE);
                icon_select2.setVisibility(View.INVISIBLE);
            }
            // Products missing from resourcesIdxMap fall back to "ms3_left_icon1".
            int idx = 1;
            if(MallConst.resourcesIdxMap.containsKey(data.getProduct_id())){
                idx = MallConst.resourcesIdxMap.get(data.getProduct_id());
            }
            icon_image.setImageResource(UiUtils.getDrawableResourcesId("ms3_left_icon"+idx));

            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for(int i=0; i < scrContent.getChildCount(); ++i){
                        scrContent.getChildAt(i).findViewById(R.id.icon_select).setVisibility(View.INVISIBLE);
                        scrContent.getChildAt(i).findViewById(R.id.icon_select2).setVisibility(View.INVISIBLE);
                    }
                    icon_select.setVisibility(View.VISIBLE);
                    icon_select2.setVisibility(View.VISIBLE);

                    // Opens the page for this icon's position in the strip; showInfoPage ignores
                    // it if that item is already open.
                    showInfoPage(scrContent.indexOfChild(view));
                }
            });
            scrContent.addView(layoutView);
        }
    }


    /**
     * Shows or hides the restore text, id button and id layout together.
     */
    public void visibleRestoreButton(boolean visible){
        findViewById(R.id.rebuy_text).setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        findViewById(R.id.idBtn).setVisibility(visible?View.VISIBLE:View.INVISIBLE);
        findViewById(R.id.mall_id_layout).setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }
    /**
     * Saves the claimed flag under "ca_room" plus the one-based position, so later pages show the
     * finished mark. It then returns the product id in the "index" extra with result 1542 and
     * closes.
     */
    private void OnGet(RechargeData data, int idx){
        LocalStorageHelp.getInstance(MyApplication.getContext()).setItem("ca_room"+(idx + 1),"1");
        Intent intent = new Intent();
        intent.putExtra("index", data.getProduct_id());
        setResult(1542, intent);
        finish();
    }
    private void OnBuy(RechargeData data){
        long currentTime = System.currentTimeMillis();
        // A tap within 1000 ms of the last accepted tap is rejected without updating buyClickTime.
        // For example, a tap at 5000 after one accepted at 4500 gives 500 and is refused.
        if(currentTime - buyClickTime < 1000){
            Toast.makeText(DIYCollectionMall3.this,"click too fast!", Toast.LENGTH_SHORT).show();
            return;
        }
        buyClickTime = currentTime;
        // The dialog lasts at most 30 s. The handler below hides it through its no-argument
        // completion, and the pay callback also hides it.
        UIHelper.showProgressDialog(30000);
        ReflectionCallUtil.registerLaunchBillingFlowHandler(new CompletionHandler<String>() {
            @Override
            public void complete() {
                UIHelper.hideProgressDialog();
            }

            @Override
            public void complete(String retValue) {

            }

            @Override
            public void setProgressData(String value) {

            }
        });
        JSONObject object = new JSONObject();
        object.put("product_id", data.getProduct_id());
        object.put("sub_game_id", data.getSub_game_id());
        // Sends the product and sub-game ids as JSON. On a result string, it refreshes the grid,
        // logs a buy event, hides the dialog, shows the result as a toast 1.2 s later and
        // refreshes the open detail page.
        HttpUtils.payLogic_other_google(object.toJSONString(), new CompletionHandler<String>() {
            @Override
            public void complete(String retValue) {
                Log.d("jsw", "complete: "+retValue);
                updateButtons();
                sendCustomEvent(data,1);
                UIHelper.hideProgressDialog();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(DIYCollectionMall3.this,retValue, Toast.LENGTH_LONG).show();
                    }
                },1200);
                updateDetailPage();
            }

            @Override
            public void complete() {

            }

            @Override
            public void setProgressData(String value) {

            }
        },this);

    }
    /**
     * State 1 logs "<product_id>_Buy" and state 2 logs "<product_id>_video", each with the current
     * time in milliseconds as a string. Any other state logs nothing.
     */
    private void sendCustomEvent(RechargeData data,int pay_state){
        if(pay_state==1){
            String event = data.getProduct_id()+"_Buy";

            JSONObject eventValue = new JSONObject();
            eventValue.put("appid","YOUR_APP_ID");
            eventValue.put("time",""+ System.currentTimeMillis());
            AnalyticsHaiwi.getInstance().addCustomEvent(event,eventValue);
        }else if(pay_state==2){
            String event = data.getProduct_id()+"_video";
            JSONObject eventValue = new JSONObject();
            eventValue.put("appid","YOUR_APP_ID");
            eventValue.put("time",""+ System.currentTimeMillis());
            AnalyticsHaiwi.getInstance().addCustomEvent(event,eventValue);
        }
    }

    private void showInfo(RechargeData data){
        RelativeLayout ms3_infomation_layout = findViewById(R.id.ms3_infomation_layout);
        ms3_infomation_layout.setVisibility(View.VISIBLE);
        String infolabel = data.getIntro_en();
        // An intro under 50 characters closes the overlay again and leaves its text unchanged.
        if(infolabel.length()<50){
            ms3_infomation_layout.setVisibility(View.INVISIBLE);
            return;
        }
        // Unescape newlines and tabs
        infolabel = infolabel.replace("\\n","\n");
        infolabel = infolabel.replace("\\t","\t");

        // Replace {0} and {1} placeholders
        String formattedString = infolabel.replace("{0}", "$"+data.getPrice()).replace("{1}", ""+data.getDay());

        TextView ms3_infomation = findViewById(R.id.ms3_infomation);
        ms3_infomation.setText(formattedString);
    }
}

/*
 * Shows a three-column grid of 48 drawable shapes and hands the user's choice back to the calling
 * screen as an activity result. onCreate must look up views, fill data1, attach the adapter and
 * then add listeners, in that order. The inner adapter reads data1 directly, so the list and the
 * grid stay in step by position. Tapping a cell returns its position under "index". The back arrow
 * returns the same result code with no index. Both then finish the activity.
 */
package com.cyrifen.logodesign;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lafonapps.common.base.BaseActivity;

import java.util.ArrayList;

public class SecondActivity extends BaseActivity {
    public static final String TAG = "TAG";
    private RecyclerView rv;
    private SecondRecycleViewAdapter adapter;
    /**
     * Drawable resource IDs in grid order; a cell's position is also its index into this list, and
     * that number is what is sent back.
     */
    public ArrayList<Integer> data1;
    private ImageView iv_back;
    private LinearLayout ll;
    /**
     * Used as the result code for both exits, so the caller tells a choice from a plain return by
     * the "index" extra, not by this code.
     */
    public static final int RESULT_CODE = 1;
    /**
     * Filled on the first call to getBannerViewContainer and reused afterwards.
     */
    private LinearLayout bannerViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        // data1 must be filled before setData attaches the adapter, since getItemCount reads
        // data1.size() as soon as the grid lays out.
        initView();
        initData();
        setData();
        setListener();
    }

    //初始化视图
    private void initView() {
        rv = (RecyclerView) findViewById(R.id.rv_second_show);
        iv_back = (ImageView) findViewById(R.id.iv_second_back);
        // Uses the same view ID that getBannerViewContainer looks up.
        ll = (LinearLayout) findViewById(R.id.banner_view_second_container);
    }

    //初始化数据
    private void initData() {
        // Entries go in at positions 0 to 47, so shape1 is index 0 and shape48 is index 47.
        data1 = new ArrayList<Integer>();

        data1.add(R.drawable.shape1_c_2);
        data1.add(R.drawable.shape2_c_2);
        data1.add(R.drawable.shape3_c_2);
        data1.add(R.drawable.shape4_c_2);
        data1.add(R.drawable.shape5_c_2);
        data1.add(R.drawable.shape6_c_2);
        data1.add(R.drawable.shape7_c_2);
        data1.add(R.drawable.shape8_c_2);
        data1.add(R.drawable.shape9_c_2);
        data1.add(R.drawable.shape10_c_2);
        data1.add(R.drawable.shape11_c_2);
        data1.add(R.drawable.shape12_c_2);
        data1.add(R.drawable.shape13_c_2);
        data1.add(R.drawable.shape14_c_2);
        data1.add(R.drawable.shape15_c_2);
        data1.add(R.drawable.shape16_c_2);
        data1.add(R.drawable.shape17_c_2);
        data1.add(R.drawable.shape18_c_2);
        data1.add(R.drawable.shape19_c_2);
        data1.add(R.drawable.shape20_c_2);
        data1.add(R.drawable.shape21_c_2);
        data1.add(R.drawable.shape22_c_2);
        data1.add(R.drawable.shape23_c_2);
        data1.add(R.drawable.shape24_c_2);
        data1.add(R.drawable.shape25_c_2);
        data1.add(R.drawable.shape26_c_2);
        data1.add(R.drawable.shape27_c_2);
        data1.add(R.drawable.shape28_c_2);
        data1.add(R.drawable.shape29_c_2);
        data1.add(R.drawable.shape30_c_2);
        data1.add(R.drawable.shape31_c_2);
        data1.add(R.drawable.shape32_c_2);
        data1.add(R.drawable.shape33_c_2);
        data1.add(R.drawable.shape34_c_2);
        data1.add(R.drawable.shape35_c_2);
        data1.add(R.drawable.shape36_c_2);
        data1.add(R.drawable.shape37_c_2);
        data1.add(R.drawable.shape38_c_2);
        data1.add(R.drawable.shape39_c_2);
        data1.add(R.drawable.shape40_c_2);
        data1.add(R.drawable.shape41_c_2);
        data1.add(R.drawable.shape42_c_2);
        data1.add(R.drawable.shape43_c_2);
        data1.add(R.drawable.shape44_c_2);
        data1.add(R.drawable.shape45_c_2);
        data1.add(R.drawable.shape46_c_2);
        data1.add(R.drawable.shape47_c_2);
        data1.add(R.drawable.shape48_c_2);
    }

    //给视图设置数据
    private void setData() {
        adapter = new SecondRecycleViewAdapter();
        // With three columns the 48 entries fill 16 rows; position 7, for example, sits in row 2,
        // column 1, counting from 0.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);
    }

    //设置监听器
    private void setListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No "index" extra is added here, which marks this result as leaving without a
                // choice.
                Intent intent = new Intent(SecondActivity.this, MainActivity.class);
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
    }

    @Override
    protected boolean shouldAutoPresentInterstitialAd() {
        // Returning false keeps the base activity from showing an interstitial ad on its own on
        // this screen.
        return false;
    }

    @Override
    protected boolean shouldShowInterstitialAdWhenApplicationEnterForeground() {
        // Also stops an interstitial when the app comes back to the foreground while this screen
        // is showing.
        return false;
    }

    //网络检测
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check stops a second teardown from failing; clearing and dropping the list lets
        // its entries be freed.
        if (data1 != null) {
            data1.clear();
            data1 = null;
        }
        // Clears Glide's memory cache, freeing the decoded shape images from this screen.
        Glide.get(this).clearMemory();
    }

    //RecycleView适配器
    class SecondRecycleViewAdapter extends RecyclerView.Adapter<SecondRecycleViewAdapter.SecondHolder> {
        @Override
        public SecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(SecondActivity.this).inflate(R.layout.item_second_iv, null);
            SecondHolder holder = new SecondHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(SecondHolder holder, final int position) {

            // Loads by resource ID, skips Glide's memory cache, and scales each image to 100 by
            // 100 pixels, so scrolling back reloads the image instead of reusing a cached one.
            Glide.with(SecondActivity.this).load(data1.get(position)).skipMemoryCache(true).override(100, 100).into(holder.iv);

            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SecondActivity.this, MainActivity.class);
                    // position is captured when the cell is bound. Tapping the cell at position 5
                    // returns 5, which maps to shape6 in data1.
                    intent.putExtra("index", position);
                    setResult(RESULT_CODE, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return data1.size();
        }

        class SecondHolder extends RecyclerView.ViewHolder {
            private ImageView iv;
            private TextView tv;

            public SecondHolder(View itemView) {
                super(itemView);
                iv = (ImageView) itemView.findViewById(R.id.iv_second_item);
            }
        }
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        // Looked up once and cached; later calls return the same view without searching again.
        if (bannerViewContainer == null) {
            bannerViewContainer = (LinearLayout) findViewById(R.id.banner_view_second_container);
        }
        return bannerViewContainer;
    }

}

/*
 * Shows a swipeable banner of nine drawable images for one logo category at a time, plus a strip
 * of category icons that swaps which nine images the banner holds. onCreate builds the screen in a
 * fixed order (views, first image set, first banner pages, pager settings). After that, dataClick
 * refills the shared data list and rebuilds the banner on each category tap. BannerViewHolder
 * draws each page and, on a tap, sends that page's drawable id to MainActivity. onResume checks
 * storage permissions and opens PermissionsActivity when any is missing; a denial returned to
 * onActivityResult closes this screen.
 */
package com.cyrifen.logodesign;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lafonapps.common.base.BaseActivity;
import com.cyrifen.logodesign.permissions.PermissionsChecker;
import com.cyrifen.logodesign.viewpager.anno.ZoomTransformation1;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShowDataActivity extends BaseActivity {
    /**
     * Category icons in the strip; each icon's selected flag marks the category now in the banner,
     * and dataClick reads that flag to skip reloading a set that is already showing.
     */
    private ImageView iv_bg,iv_basic, iv_symbol, iv_badge, iv_letter, iv_geometry, iv_animal, iv_sport, iv_abstracts;
    /**
     * Drawable resource ids for the current category, in page order; it is cleared and refilled on
     * each switch, and the page click handler indexes into it by position.
     */
    private List<Integer> data;
    private MZBannerView mMZBanner;
    private LinearLayout ll_scroll_show,ll_showData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_data);
        mPermissionsChecker = new PermissionsChecker(this);
        // The views must be looked up first, because setData and setListener dereference mMZBanner
        // and the icon fields.
        initView();
        initData();
        // setData needs the list that initData filled just before it.
        setData();
        setListener();
        // Uses base_slide_remain as the enter animation and 0, meaning none, for the exit
        // animation.
        overridePendingTransition(R.anim.base_slide_remain,0);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner autoplay starts again here each time the screen comes back; onPause stops it.
        mMZBanner.start();
        // The check runs on every resume, not only the first one, so permissions revoked while the
        // app was in the background are caught too.
        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            startPermissionsActivity();
        }
    }

    private void startPermissionsActivity() {
        // The result comes back to onActivityResult under PERMISSION_REQUEST_CODE.
        PermissionsActivity.startActivityForResult(this, PERMISSION_REQUEST_CODE, PERMISSIONS);
    }

    private void initView() {
        mMZBanner = (MZBannerView) findViewById(R.id.banner);
        iv_basic = (ImageView) findViewById(R.id.iv_data_basic);
        iv_symbol = (ImageView) findViewById(R.id.iv_data_symbol);
        iv_badge = (ImageView) findViewById(R.id.iv_data_badge);
        iv_letter = (ImageView) findViewById(R.id.iv_data_letter);
        iv_geometry = (ImageView) findViewById(R.id.iv_data_geometry);
        iv_animal = (ImageView) findViewById(R.id.iv_data_animal);
        iv_sport = (ImageView) findViewById(R.id.iv_data_sports);
        iv_abstracts = (ImageView) findViewById(R.id.iv_data_abstracts);
        ll_scroll_show = (LinearLayout) findViewById(R.id.ll_data_scroll_show);
        iv_bg = (ImageView) findViewById(R.id.iv_show_data);
        // The background is decoded at 400x400 and is kept out of Glide's memory cache.
        Glide.with(this).load(R.drawable.bg_1).skipMemoryCache(true).override(400, 400).into(iv_bg);
        // Same layout id that getBannerViewContainer looks up.
        ll_showData = (LinearLayout) findViewById(R.id.banner_view);
    }


    /**
     * Fills the list with the nine img1_* ids. dataClick's basic case loads the same set, so both
     * lists must change together.
     */
    private void initData() {
        data = new ArrayList<>();
        data.add(R.drawable.img1_1);
        data.add(R.drawable.img1_2);
        data.add(R.drawable.img1_3);
        data.add(R.drawable.img1_4);
        data.add(R.drawable.img1_5);
        data.add(R.drawable.img1_6);
        data.add(R.drawable.img1_7);
        data.add(R.drawable.img1_8);
        data.add(R.drawable.img1_9);
    }


    /**
     * changeState resets every strip icon to its normal drawable, so the focused drawable for the
     * first category has to be requested after it, or the reset would overwrite it.
     */
    private void setData() {
        changeState();
        iv_basic.setSelected(true);
        Glide.with(this).load(R.drawable.jiben_foucs).override(100, 100).skipMemoryCache(true).into(iv_basic);
        // The creator builds a new BannerViewHolder for each page the banner asks for.
        mMZBanner.setPages(data, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });

    }

    private void setListener() {

        // The first page set keeps one page on each side alive; dataClick raises this to 3 after
        // any tap.
        mMZBanner.getViewPager().setOffscreenPageLimit(1);

        // The true argument makes the pager draw pages in reverse order under the zoom
        // transformer.
        mMZBanner.getViewPager().setPageTransformer(true, new ZoomTransformation1());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops autoplay while the screen is hidden; onResume starts it again.
        mMZBanner.pause();
    }

    /**
     * Switches on the tapped view's id. Each category case is guarded by that icon's selected flag
     * and then runs the same steps: refill data, hand it to the banner, restart autoplay, reset
     * the strip, load the focused drawable and set the flag. The flag must be set after
     * changeState, because changeState clears every flag.
     */
    public void dataClick(View view) {
        switch (view.getId()) {
            case R.id.iv_data_news:
                // Clears Glide's memory cache, then replaces this screen with FourActivity; finish
                // keeps it off the back stack.
                Glide.get(this).clearMemory();
                startActivity(new Intent(this, FourActivity.class));
                finish();
                break;
            case R.id.iv_data_basic:
                // Example: with symbol active, a tap on basic finds iv_basic unselected, so the
                // list becomes img1_1 to img1_9 and basic becomes the highlighted icon. A second
                // tap on basic skips this block.
                if (!iv_basic.isSelected()) {
                    data.clear();
                    data.add(R.drawable.img1_1);
                    data.add(R.drawable.img1_2);
                    data.add(R.drawable.img1_3);
                    data.add(R.drawable.img1_4);
                    data.add(R.drawable.img1_5);
                    data.add(R.drawable.img1_6);
                    data.add(R.drawable.img1_7);
                    data.add(R.drawable.img1_8);
                    data.add(R.drawable.img1_9);
                    mMZBanner.setPages(data, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                    mMZBanner.start();
                    changeState();
                    Glide.with(this).load(R.drawable.jiben_foucs).override(100, 100).skipMemoryCache(true).into(iv_basic);
                    iv_basic.setSelected(true);
                }
                break;
            case R.id.iv_data_symbol:
                if (!iv_symbol.isSelected()) {
                    data.clear();
                    data.add(R.drawable.img2_1);
                    data.add(R.drawable.img2_2);
                    data.add(R.drawable.img2_3);
                    data.add(R.drawable.img2_4);
                    data.add(R.drawable.img2_5);
                    data.add(R.drawable.img2_6);
                    data.add(R.drawable.img2_7);
                    data.add(R.drawable.img2_8);
                    data.add(R.drawable.img2_9);
                    mMZBanner.setPages(data, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                    mMZBanner.start();
                    changeState();
                    Glide.with(this).load(R.drawable.fuhao_foucs).override(100, 100).skipMemoryCache(true).into(iv_symbol);
                    iv_symbol.setSelected(true);
                }
                break;
            case R.id.iv_data_badge:
                if (!iv_badge.isSelected()) {
                    data.clear();
                    data.add(R.drawable.img3_1);
                    data.add(R.drawable.img3_2);
                    data.add(R.drawable.img3_3);
                    data.add(R.drawable.img3_4);
                    data.add(R.drawable.img3_5);
                    data.add(R.drawable.img3_6);
                    data.add(R.drawable.img3_7);
                    data.add(R.drawable.img3_8);
                    data.add(R.drawable.img3_9);
                    mMZBanner.setPages(data, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                    mMZBanner.start();
                    changeState();
                    Glide.with(this).load(R.drawable.huizhang_foucs).override(100, 100).skipMemoryCache(true).into(iv_badge);
                    iv_badge.setSelected(true);
                }
                break;
            case R.id.iv_data_letter:
                if (!iv_letter.isSelected()) {
                    data.clear();
                    data.add(R.drawable.img4_1);
                    data.add(R.drawable.img4_2);
                    data.add(R.drawable.img4_3);
                    data.add(R.drawable.img4_4);
                    data.add(R.drawable.img4_5);
                    data.add(R.drawable.img4_6);
                    data.add(R.drawable.img4_7);
                    data.add(R.drawable.img4_8);
                    data.add(R.drawable.img4_9);
                    mMZBanner.setPages(data, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                    mMZBanner.start();
                    changeState();
                    Glide.with(this).load(R.drawable.zimu_foucs).override(100, 100).skipMemoryCache(true).into(iv_letter);
                    iv_letter.setSelected(true);
                }
                break;
            case R.id.iv_data_geometry:
                if (!iv_geometry.isSelected()) {
                    data.clear();
                    // The geometry icon loads the img6_* set and the animal icon loads img5_*, so
                    // the set number does not follow the icon order.
                    data.add(R.drawable.img6_1);
                    data.add(R.drawable.img6_2);
                    data.add(R.drawable.img6_3);
                    data.add(R.drawable.img6_4);
                    data.add(R.drawable.img6_5);
                    data.add(R.drawable.img6_6);
                    data.add(R.drawable.img6_7);
                    data.add(R.drawable.img6_8);
                    data.add(R.drawable.img6_9);
                    mMZBanner.setPages(data, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                    mMZBanner.start();
                    changeState();
                    Glide.with(this).load(R.drawable.jihe_foucs).override(100, 100).skipMemoryCache(true).into(iv_geometry);
                    iv_geometry.setSelected(true);
                }
                break;
            case R.id.iv_data_animal:
                if (!iv_animal.isSelected()) {
                    data.clear();
                    data.add(R.drawable.img5_1);
                    data.add(R.drawable.img5_2);
                    data.add(R.drawable.img5_3);
                    data.add(R.drawable.img5_4);
                    data.add(R.drawable.img5_5);
                    data.add(R.drawable.img5_6);
                    data.add(R.drawable.img5_7);
                    data.add(R.drawable.img5_8);
                    data.add(R.drawable.img5_9);
                    mMZBanner.setPages(data, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                    mMZBanner.start();
                    changeState();
                    Glide.with(this).load(R.drawable.wudong_foucs).override(100, 100).skipMemoryCache(true).into(iv_animal);
                    iv_animal.setSelected(true);
                }
                break;
            case R.id.iv_data_sports:
                if (!iv_sport.isSelected()) {
                    data.clear();
                    data.add(R.drawable.img7_1);
                    data.add(R.drawable.img7_2);
                    data.add(R.drawable.img7_3);
                    data.add(R.drawable.img7_4);
                    data.add(R.drawable.img7_5);
                    data.add(R.drawable.img7_6);
                    data.add(R.drawable.img7_7);
                    data.add(R.drawable.img7_8);
                    data.add(R.drawable.img7_9);
                    mMZBanner.getViewPager().getAdapter().notifyDataSetChanged();
                    mMZBanner.setPages(data, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                    mMZBanner.start();
                    changeState();
                    Glide.with(this).load(R.drawable.yundong_foucs).override(100, 100).skipMemoryCache(true).into(iv_sport);
                    iv_sport.setSelected(true);
                }
                break;
            case R.id.iv_data_abstracts:
                // This case clears the memory cache before the guard, so a tap on the
                // already-active icon still clears it.
                Glide.get(this).clearMemory();
                if (!iv_abstracts.isSelected()) {
                    data.clear();
                    data.add(R.drawable.img8_1);
                    data.add(R.drawable.img8_2);
                    data.add(R.drawable.img8_3);
                    data.add(R.drawable.img8_4);
                    data.add(R.drawable.img8_5);
                    data.add(R.drawable.img8_6);
                    data.add(R.drawable.img8_7);
                    data.add(R.drawable.img8_8);
                    data.add(R.drawable.img8_9);
                    mMZBanner.setPages(data, new MZHolderCreator<BannerViewHolder>() {
                        @Override
                        public BannerViewHolder createViewHolder() {
                            return new BannerViewHolder();
                        }
                    });
                    mMZBanner.start();
                    changeState();
                    Glide.with(this).load(R.drawable.chouxiang_foucs).override(100, 100).skipMemoryCache(true).into(iv_abstracts);
                    iv_abstracts.setSelected(true);
                }
                break;
        }
        // Runs after every tap, including the news case, an unmatched id, or an already-selected
        // icon. It sets the transformer again and widens the offscreen limit from 1 to 3.
        mMZBanner.getViewPager().setPageTransformer(true, new ZoomTransformation1());
        mMZBanner.getViewPager().setOffscreenPageLimit(3);
    }

    /**
     * Clears Glide's memory cache, then clears the selected flag on the first child of each strip
     * entry and loads the normal drawable into slots 0 to 7. It expects ll_scroll_show to hold at
     * least eight RelativeLayout children, each with an ImageView at index 0; any other layout
     * throws at the casts or when a slot is missing.
     */
    private void changeState() {
        Glide.get(this).clearMemory();
        for (int i=0;i<ll_scroll_show.getChildCount();i++){
            ((RelativeLayout)ll_scroll_show.getChildAt(i)).getChildAt(0).setSelected(false);
        }
        ImageView iv = (ImageView) ((RelativeLayout)ll_scroll_show.getChildAt(0)).getChildAt(0);
        Glide.with(this).load(R.drawable.jiben_normal).override(100, 100).skipMemoryCache(true).into(iv);
        ImageView iv1 = (ImageView) ((RelativeLayout)ll_scroll_show.getChildAt(1)).getChildAt(0);
        Glide.with(this).load(R.drawable.fuhao_normal).override(100, 100).skipMemoryCache(true).into(iv1);
        ImageView iv2 = (ImageView) ((RelativeLayout)ll_scroll_show.getChildAt(2)).getChildAt(0);
        Glide.with(this).load(R.drawable.huizhang_normal).override(100, 100).skipMemoryCache(true).into(iv2);
        ImageView iv3 = (ImageView) ((RelativeLayout)ll_scroll_show.getChildAt(3)).getChildAt(0);
        Glide.with(this).load(R.drawable.zimu_normal).override(100, 100).skipMemoryCache(true).into(iv3);
        ImageView iv4 = (ImageView) ((RelativeLayout)ll_scroll_show.getChildAt(4)).getChildAt(0);
        Glide.with(this).load(R.drawable.jihe_normal).override(100, 100).skipMemoryCache(true).into(iv4);
        ImageView iv5 = (ImageView) ((RelativeLayout)ll_scroll_show.getChildAt(5)).getChildAt(0);
        Glide.with(this).load(R.drawable.wudong_normal).override(100, 100).skipMemoryCache(true).into(iv5);
        ImageView iv6 = (ImageView) ((RelativeLayout)ll_scroll_show.getChildAt(6)).getChildAt(0);
        Glide.with(this).load(R.drawable.yundong_normal).override(100, 100).skipMemoryCache(true).into(iv6);
        ImageView iv7 = (ImageView) ((RelativeLayout)ll_scroll_show.getChildAt(7)).getChildAt(0);
        Glide.with(this).load(R.drawable.chouxiang_normal).override(100, 100).skipMemoryCache(true).into(iv7);
    }



    @Override
    protected void onStop() {
        super.onStop();
        // Drops decoded bitmaps from memory whenever the screen is no longer visible.
        Glide.get(this).clearMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.get(this).clearMemory();
        // Empties and releases the id list after the banner's views are torn down.
        if (data != null) {
            data.clear();
            data = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A denial on the permission screen closes this activity; any other result leaves it open.
        if (requestCode == PERMISSION_REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            finish();
        }
    }

    /**
     * Storage read and write permissions, checked in onResume and passed on to
     * PermissionsActivity.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private PermissionsChecker mPermissionsChecker;
    /**
     * The request code shared by startPermissionsActivity and onActivityResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 10001;
    public static final int PERM_RQST_CODE = 110;
    /**
     * Returns false for a null context or when there is no active network; otherwise returns
     * whether the active network is available. It uses the given context's connectivity service,
     * not this activity's.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    private LinearLayout bannerViewContainer;
    /**
     * Looks up the banner_view layout once, caches it in bannerViewContainer, and returns the
     * cached container on later calls to this BaseActivity hook.
     */
    @Override
    protected ViewGroup getBannerViewContainer() {

        if (bannerViewContainer == null)
            bannerViewContainer= (LinearLayout) findViewById(R.id.banner_view);

        return bannerViewContainer;
    }

    /**
     * 轮播图页面，点击图片后打开 MainActivity
     */
    public class BannerViewHolder implements MZViewHolder<Integer> {
        /**
         * Set by createView and then used by onBind, so each holder binds into the view it
         * inflated itself.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            // banner_item must contain an ImageView with id banner_image; otherwise onBind gets
            // null here.
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, final int position, Integer i) {
            // 数据绑定
            Glide.with(context).load(i).override(250, 250).into(mImageView);

            // At click time the id is read from data by position rather than from the bound value
            // i, so it reflects the list's contents when the page is tapped.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MainActivity receives the drawable id as the int extra "image", and this
                    // screen finishes so Back does not return to it.
                    Intent intent = new Intent(ShowDataActivity.this, MainActivity.class);
                    intent.putExtra("image", data.get(position));
                    startActivity(intent);
                    finish();
                }
            });
        }
    }
    /**
     * Adapter that always reports eight rows, each inflated from showdata_guide with no parent and
     * no data bound.
     */
    public class ShowDataRecycleAdapter extends RecyclerView.Adapter<ShowDataRecycleAdapter.ShowDataRecycleHolder>{

        @Override
        public ShowDataRecycleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ShowDataRecycleHolder viewHolder = new ShowDataRecycleHolder(LayoutInflater.from(ShowDataActivity.this).inflate(R.layout.showdata_guide,null));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ShowDataRecycleHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // The count is fixed at eight and does not depend on any list.
            return 8;
        }
        /**
         * Holds the image and label views found by id in each inflated showdata_guide row.
         */
        public class ShowDataRecycleHolder extends RecyclerView.ViewHolder{

            private ImageView iv;
            private TextView tv;

            public ShowDataRecycleHolder(View itemView) {
                super(itemView);
                // These ids are searched inside the row view, not in the activity layout, so they
                // resolve only if showdata_guide defines them.
                iv = (ImageView) itemView.findViewById(R.id.iv_data_basic);
                tv = (TextView) itemView.findViewById(R.id.iv_data_basic_name);
            }
        }
    }

}

/*
 * Shows a three-column grid of twelve drawable images for one category, chosen by the "index"
 * intent extra and titled from the "names" string resource. Tapping an image opens MainActivity
 * with that image's resource id and closes this screen. onCreate runs initView, initData, setData
 * and setListener in that order. page must be read before initData fills the list, and the list
 * must be filled before the adapter binds, because the adapter reads the activity's data and page
 * fields directly. The on-screen back button and the hardware back key both open ShowDataActivity
 * and finish this activity.
 */
package com.cyrifen.logodesign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lafonapps.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ThreeActivity extends BaseActivity {

    public static final String TAG = "TAG";


    private RecyclerView rv;
    /**
     * Drawable resource ids for the current category, in display order; the adapter indexes
     * straight into this list, and onDestroy clears it and sets it to null.
     */
    private List<Integer> data;
    private ThreeRecycleViewAdapter adapter;
    /**
     * Category number from the "index" extra; cases 1 to 8 fill the list, and any other value
     * leaves it empty so the grid shows no items.
     */
    private int page;
    /**
     * String resource id for the title; 0 means no title was passed and the layout's own text
     * stays.
     */
    private int name;
    private ImageView back;
    private TextView tvTitleName;
    /**
     * ll and bannerViewContainer are both looked up from the same view id,
     * banner_view_three_container.
     */
    private LinearLayout ll;
    private LinearLayout bannerViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three);
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        // Missing extras fall back to page 1 and to name 0, for which no title is set.
        page = getIntent().getIntExtra("index", 1);
        name = getIntent().getIntExtra("names", 0);
        rv = findViewById(R.id.rv_three_showImage);
        back = findViewById(R.id.iv_three_back);
        tvTitleName = findViewById(R.id.tv_three_titleName);
        // 0 is never a valid resource id, and getString(0) would throw
        // Resources.NotFoundException, so it is skipped.
        if(name != 0){
            tvTitleName.setText(getResources().getString(name));
        }
        ll = (LinearLayout) findViewById(R.id.banner_view_three_container);
    }

    private void initData() {
        data = new ArrayList<>();

        // Each case adds exactly twelve ids, which fills four rows of the three-column grid; with
        // no default branch, an unknown page yields an empty list and getItemCount returns 0.
        switch (page) {
            case 1:
                data.add(R.drawable.basic_1);
                data.add(R.drawable.basic_2);
                data.add(R.drawable.basic_3);
                data.add(R.drawable.basic_4);
                data.add(R.drawable.basic_5);
                data.add(R.drawable.basic_6);
                data.add(R.drawable.basic_7);
                data.add(R.drawable.basic_8);
                data.add(R.drawable.basic_9);
                data.add(R.drawable.basic_10);
                data.add(R.drawable.basic_11);
                data.add(R.drawable.basic_12);
                break;
            case 2:
                data.add(R.drawable.symbol_1);
                data.add(R.drawable.symbol_2);
                data.add(R.drawable.symbol_3);
                data.add(R.drawable.symbol_4);
                data.add(R.drawable.symbol_5);
                data.add(R.drawable.symbol_6);
                data.add(R.drawable.symbol_7);
                data.add(R.drawable.symbol_8);
                data.add(R.drawable.symbol_9);
                data.add(R.drawable.symbol_10);
                data.add(R.drawable.symbol_11);
                data.add(R.drawable.symbol_12);
                break;
            case 3:
                data.add(R.drawable.badge_1);
                data.add(R.drawable.badge_2);
                data.add(R.drawable.badge_3);
                data.add(R.drawable.badge_4);
                data.add(R.drawable.badge_5);
                data.add(R.drawable.badge_6);
                data.add(R.drawable.badge_7);
                data.add(R.drawable.badge_8);
                data.add(R.drawable.badge_9);
                data.add(R.drawable.badge_10);
                data.add(R.drawable.badge_11);
                data.add(R.drawable.badge_12);
                break;
            case 4:
                // In this list letter_12 is at position 0 and letter_1 is at position 11, so the
                // position checks in onBindViewHolder for page 4 refer to this order, not to the
                // file numbers.
                data.add(R.drawable.letter_12);
                data.add(R.drawable.letter_2);
                data.add(R.drawable.letter_3);
                data.add(R.drawable.letter_4);
                data.add(R.drawable.letter_5);
                data.add(R.drawable.letter_6);
                data.add(R.drawable.letter_7);
                data.add(R.drawable.letter_8);
                data.add(R.drawable.letter_9);
                data.add(R.drawable.letter_10);
                data.add(R.drawable.letter_11);
                data.add(R.drawable.letter_1);
                break;
            case 5:
                data.add(R.drawable.geometry_1);
                data.add(R.drawable.geometry_2);
                data.add(R.drawable.geometry_3);
                data.add(R.drawable.geometry_4);
                data.add(R.drawable.geometry_5);
                data.add(R.drawable.geometry_6);
                data.add(R.drawable.geometry_7);
                data.add(R.drawable.geometry_8);
                data.add(R.drawable.geometry_9);
                data.add(R.drawable.geometry_10);
                data.add(R.drawable.geometry_11);
                data.add(R.drawable.geometry_12);
                break;
            case 6:
                data.add(R.drawable.animal_1);
                data.add(R.drawable.animal_2);
                data.add(R.drawable.animal_3);
                data.add(R.drawable.animal_4);
                data.add(R.drawable.animal_5);
                data.add(R.drawable.animal_6);
                data.add(R.drawable.animal_7);
                data.add(R.drawable.animal_8);
                data.add(R.drawable.animal_9);
                data.add(R.drawable.animal_10);
                data.add(R.drawable.animal_11);
                data.add(R.drawable.animal_12);
                break;
            case 7:
                data.add(R.drawable.sports_1);
                data.add(R.drawable.sports_2);
                data.add(R.drawable.sports_3);
                data.add(R.drawable.sports_4);
                data.add(R.drawable.sports_5);
                data.add(R.drawable.sports_6);
                data.add(R.drawable.sports_7);
                data.add(R.drawable.sports_8);
                data.add(R.drawable.sports_9);
                data.add(R.drawable.sports_10);
                data.add(R.drawable.sports_11);
                data.add(R.drawable.sports_12);
                break;
            case 8:
                data.add(R.drawable.abstract_1);
                data.add(R.drawable.abstract_2);
                data.add(R.drawable.abstract_3);
                data.add(R.drawable.abstract_4);
                data.add(R.drawable.abstract_5);
                data.add(R.drawable.abstract_6);
                data.add(R.drawable.abstract_7);
                data.add(R.drawable.abstract_8);
                data.add(R.drawable.abstract_9);
                data.add(R.drawable.abstract_10);
                data.add(R.drawable.abstract_11);
                data.add(R.drawable.abstract_12);
                break;
        }

    }

    private void setData() {

        adapter = new ThreeRecycleViewAdapter();
        // Three columns, so positions 0, 1 and 2 form the first row and position 11 is the last
        // cell of the fourth row.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);

    }

    private void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("tag", "onClick: -----aaa");
                // Going back starts ShowDataActivity explicitly and finishes this activity instead
                // of popping the back stack, so this screen is not kept behind it.
                startActivity(new Intent(ThreeActivity.this, ShowDataActivity.class));
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first event of a held key acts, so holding back does
        // not start ShowDataActivity over and over; returning true consumes the key so the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            startActivity(new Intent(ThreeActivity.this, ShowDataActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (data != null) {
            data.clear();
            data = null;
        }
        // Frees the bitmaps Glide holds in its memory cache once the grid is gone.
        Glide.get(this).clearMemory();
    }
    /**
     * Holds no data of its own: item count, images and background colours all come from the outer
     * activity's data and page fields.
     */
    class ThreeRecycleViewAdapter extends RecyclerView.Adapter<ThreeRecycleViewAdapter.ThreeHolder> {
        @Override
        public ThreeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflating with a null parent means the root view's layout_ attributes from
            // item_three_iv are not applied, and the layout manager's default layout params are
            // used instead.
            View view = LayoutInflater.from(ThreeActivity.this).inflate(R.layout.item_three_iv, null);
            ThreeHolder holder = new ThreeHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ThreeHolder holder, final int position) {
            // skipMemoryCache(true) makes every bind load the image again instead of reusing
            // Glide's memory cache, and override(100,100) decodes it at 100 by 100 pixels rather
            // than at full size.
            Glide.with(ThreeActivity.this).load(data.get(position)).skipMemoryCache(true)
                    .override(100,100).into(holder.iv);
            // Certain items on certain pages get a coloured background; a reused item loses the
            // one it had before.
            holder.iv.setBackgroundResource(0);
            // The checks are independent, but no page and position pair appears twice, so at most
            // one colour is set. For example, page 2 colours positions 0, 2 and 3, page 6 colours
            // 0, 5, 6 and 11, and page 5 colours none.
            if (page==1&&position == 0) {
                holder.iv.setBackgroundColor(getResources().getColor(R.color.symbol_3_1));
            }
            if (page == 2&&position ==0) {
                holder.iv.setBackgroundColor(getResources().getColor(R.color.symbol_1_1));
            }
            if (page == 3&&position ==0) {
                holder.iv.setBackgroundColor(getResources().getColor(R.color.badge_1_1));
            }
            if (page == 6&&position ==0) {
                holder.iv.setBackgroundColor(getResources().getColor(R.color.badge_7_1));
            }
            if (page == 7&&position ==0) {
                holder.iv.setBackgroundColor(getResources().getColor(R.color.sports_1_1));
            }
            if (page == 8&&position ==0) {
                holder.iv.setBackgroundColor(getResources().getColor(R.color.abstract_1_1));
            }
            if (page == 2&&position ==2) {
                holder.iv.setBackgroundColor(getResources().getColor(R.color.symbol_3_1));
            }
            if (page == 2&&position ==3) {
                holder.iv.setBackgroundColor(getResources().getColor(R.color.badge_7_1));
            }
            if (page == 3&&position ==6) {
                holder.iv.setBackgroundColor(getResources().getColor(R.color.badge_7_1));
            }
            if (page == 4&&position ==9) {
                holder.iv.setBackgroundColor(getResources().getColor(R.color.badge_7_1));
            }
            if (page == 4&&position ==11) {
                holder.iv.setBackgroundColor(getResources().getColor(R.color.letter_1_1));
            }
            if (page == 6&&position ==5 ) {
                holder.iv.setBackgroundColor(getResources().getColor(R.color.animal_6_1));
            }
            if (page == 6&&position ==6 ) {
                holder.iv.setBackgroundColor(getResources().getColor(R.color.animal_7_1));
            }
            if (page == 6&&position ==11 ) {
                holder.iv.setBackgroundColor(getResources().getColor(R.color.badge_7_1));
            }

            // position is captured at bind time and used to read the list on click; this holds
            // because the list does not change after initData. The resource id goes to
            // MainActivity as the int extra "image", and finish removes this grid from the stack.
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ThreeActivity.this,MainActivity.class);
                    intent.putExtra("image", data.get(position));
                    startActivity(intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


        class ThreeHolder extends RecyclerView.ViewHolder {

            private ImageView iv;

            public ThreeHolder(View itemView) {
                super(itemView);
                // The ImageView is found once per holder, so binding does not repeat the view
                // lookup.
                iv = (ImageView) itemView.findViewById(R.id.iv_three_item);
            }

        }
    }

    /**
     * Overrides BaseActivity's hook for the banner container. The view is looked up on the first
     * call and cached in the field. If the layout lacks that id, findViewById returns null, the
     * field stays null, and the lookup runs again on the next call.
     */
    @Override
    protected ViewGroup getBannerViewContainer() {
        if (null == bannerViewContainer) {
            bannerViewContainer = (LinearLayout) findViewById(R.id.banner_view_three_container);
        }
        return bannerViewContainer;
    }
}

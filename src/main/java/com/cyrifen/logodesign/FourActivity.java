/*
 * Shows a fixed grid of 48 shape thumbnails and hands the user's pick to MainActivity. onCreate
 * runs four steps in order: find the views, fill data1 with drawable ids, attach a three-column
 * adapter, then wire the back button. The inner adapter reads data1 directly for both its item
 * count and each image, so the list must be filled before the adapter is attached. A tap on a
 * thumbnail opens MainActivity with page 3 and a 1-based index and closes this screen. Both the
 * back icon and the hardware back key return to ShowDataActivity instead.
 */
package com.cyrifen.logodesign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class FourActivity extends BaseActivity  {
	public static final String TAG = "TAG";
	private RecyclerView rv;
	private FourRecycleViewAdapter adapter;
	/**
	 * Drawable resource ids in display order; the adapter position of each entry maps to the index
	 * sent to MainActivity.
	 */
	public ArrayList<Integer> data1;
	private ImageView iv_back;
	private LinearLayout ll;
	private LinearLayout bannerViewContainer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second);

		// initView must run before setData, which uses rv, and initData before setData, because
		// the adapter's item count comes from data1.
		initView();
		initData();
		setData();
		setListener();
	}

	private void initView() {
		rv = (RecyclerView) findViewById(R.id.rv_second_show);
		iv_back = (ImageView) findViewById(R.id.iv_second_back);
		ll = (LinearLayout) findViewById(R.id.banner_view_second_container);
	}

	/**
	 * Adds 48 ids, shape1 through shape48, so the position of an id in the list is its shape
	 * number minus one.
	 */
	private void initData() {
		data1 = new ArrayList<>();
		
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

	private void setData() {
		adapter = new FourRecycleViewAdapter();
		// Three columns, so the 48 items fill 16 rows.
		rv.setLayoutManager(new GridLayoutManager(this, 3));
		rv.setAdapter(adapter);
	}

	private void setListener() {

		// Starts ShowDataActivity and finishes this activity, so this screen is not left
		// underneath on the back stack.
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FourActivity.this, ShowDataActivity.class);
				startActivity(intent);
				finish();
			}
		});

	}
	/**
	 * Both overrides answer false, so this screen opts out of the base class's automatic
	 * interstitial ads and its ads on return to the foreground.
	 */
	@Override
	protected boolean shouldAutoPresentInterstitialAd() {
		return false;
	}
	@Override
	protected boolean shouldShowInterstitialAdWhenApplicationEnterForeground() {
		return false;
	}
	/**
	 * Empties and drops the id list and clears Glide's memory cache, which holds thumbnails
	 * decoded for this grid.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (data1!=null){
			data1.clear();
			data1=null;
		}
		Glide.get(this).clearMemory();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 reacts only to the first event of a press. Returning true consumes
		// the key, so the default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {

			Intent intent = new Intent(this,
					ShowDataActivity.class);
			startActivity(intent);
			FourActivity.this.finish();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected ViewGroup getBannerViewContainer() {
		// Looked up once and cached; the base class receives this layout as the place to put the
		// banner.
		if(bannerViewContainer == null){
			bannerViewContainer = (LinearLayout) this.findViewById(R.id.banner_view_second_container);
		}
		return bannerViewContainer;
	}






	/**
	 * Binds each id in data1 to an ImageView cell and turns a tap on a cell into a launch of
	 * MainActivity.
	 */
	class FourRecycleViewAdapter extends RecyclerView.Adapter<FourRecycleViewAdapter.SecondHolder> {

		@Override
		public SecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(FourActivity.this).inflate(R.layout.item_second_iv, null);
			SecondHolder holder = new SecondHolder(view);
			return holder;
		}

		@Override
		public void onBindViewHolder(SecondHolder holder, final int position) {
			// Decodes each drawable at 100 by 100 pixels and skips the memory cache, which keeps
			// the memory used by the grid of 48 images low.
			Glide.with(FourActivity.this).
					load(data1.get(position)).
					skipMemoryCache(true).
					override(100, 100).
					into(holder.iv);

			holder.iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(FourActivity.this, MainActivity.class);
					intent.putExtra("page",3);
					// The index is the position plus one: the first cell (position 0) sends 1 and
					// the last (position 47) sends 48.
					intent.putExtra("index",position+1);
					startActivity(intent);
					FourActivity.this.finish();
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
}

/*
 * Runs a logo editing screen: a StickerView canvas holds picture stickers and text stickers, and a
 * bottom bar either swaps between a picture panel and a text panel or opens a background color
 * sheet. onCreate first fills the color table and the shape-to-drawable map, then looks up views,
 * adds any stickers the launching intent asks for, loads fonts and sticker icons, and wires the
 * click handlers, so the tables exist before any handler reads them. One Dialog instance is reused
 * for every bottom sheet: each opener inflates a fresh layout into the shared inflate field, binds
 * its buttons, sets it as the dialog content, sizes the window and shows it. The index field
 * carries the shape picked on another screen into new picture stickers, and each sticker's stored
 * index later selects its recolored drawables from map. Saving renders the canvas to PNG bytes and
 * hands them to SaveActivity.
 */
package com.cyrifen.logodesign;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.Layout.Alignment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lafonapps.common.base.BaseActivity;
import com.cyrifen.logodesign.application.AppApplication;
import com.cyrifen.logodesign.utils.PickerView;
import com.yunmi.logodesign.sticker.BitmapStickerIcon;
import com.yunmi.logodesign.sticker.DeleteIconEvent;
import com.yunmi.logodesign.sticker.DrawableSticker;
import com.yunmi.logodesign.sticker.FlipHorizontallyEvent;
import com.yunmi.logodesign.sticker.StickerView;
import com.yunmi.logodesign.sticker.TextSticker;
import com.yunmi.logodesign.sticker.ZoomIconEvent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseActivity and answers its ad hooks and banner-container lookup near the end of the
 * class. Editing state lives in instance fields, and the click handlers call
 * stickerView.getHandlingSticker() when tapped rather than when bound, so each handler acts on
 * whatever sticker is selected at the moment of the tap.
 */
public class MainActivity extends BaseActivity {

    /**
     * Log tag shared by the debug messages in the font confirm handler and in the test methods.
     */
    private static final String TAG = "TAG";
    /**
     * Used both as the request code passed to startActivityForResult in add and as the result code
     * onActivityResult requires, so the picking screen must finish with this same value for a
     * sticker to be added. Its value 1 also differs from RESULT_CANCELED, which is 0.
     */
    public static final int ADD_CODE = 1;
    /**
     * The one dialog every bottom sheet reuses; setContentView swaps its content, so opening a new
     * sheet replaces the previous sheet's layout. It is created in initView, and onDestroy cancels
     * it and clears the field.
     */
    private Dialog dialog;
    /**
     * Shape number of the most recently added picture sticker, set from the intent's "index" extra
     * in initView or from onActivityResult (picker position plus one). The picture color handler
     * uses it as a key into map. It starts at 0, and map has no key 0.
     */
    private int index = 0;
    /**
     * Parallel to fontsStyle: position i in both lists belongs to the same picker row, and the
     * PickerView's mCurrentSelected value is used directly as an index into this list.
     */
    private ArrayList<Typeface> fonts = new ArrayList<>();
    /**
     * Sample strings passed to the font picker together with fonts, one per typeface; the two
     * lists must keep the same length and order so that mCurrentSelected stays a valid index into
     * fonts.
     */
    private ArrayList<String> fontsStyle = new ArrayList<>();
    /**
     * Text sticker built in initData and not placed on the canvas there; testReplace hands it to
     * stickerView.replace.
     */
    private TextSticker sticker;
    /**
     * The canvas that every sticker, every handler and the save path go through. The handlers
     * treat a null handling sticker as nothing selected and use instanceof checks to tell text
     * stickers from picture stickers.
     */
    private StickerView stickerView;
    /**
     * The ll_guide_* layouts are the three bottom-bar tabs, and ll_group hosts whichever panel is
     * shown. The ll_pic_* buttons live inside iv_View and the ll_font_* buttons inside font_View.
     * mConfirm and mCancle are reassigned to the buttons of each newly inflated color sheet by
     * loadColorDialog.
     */
    private LinearLayout ll_group, ll_font_add, ll_font_stytle, ll_font_center,
            ll_font_color, ll_font_alpha, ll_pic_add, ll_pic_color, ll_pic_alpha,
            ll_guide_pic, ll_guide_color, ll_guide_font, mConfirm, mCancle;
    /**
     * The changeFontStyle_* buttons are looked up again each time the font style sheet opens. The
     * iv_guide_* icons carry the tab selection state that selectState sets.
     */
    private ImageView changeFontStyle_confirm, changeFontStyle_cancle, iv_guide_pic,
            iv_guide_color, iv_guide_font, iv_back, iv_save;
    /**
     * inflate always holds the most recently inflated sheet layout. font_View and iv_View are
     * inflated once and moved in and out of ll_group, so their child views and the listeners bound
     * to them survive tab switches.
     */
    private View inflate, font_View, iv_View;
    /**
     * Typeface of the selected text sticker, captured when the font style sheet opens and restored
     * by that sheet's cancel button.
     */
    Typeface typeface;
    /**
     * Picker inside the currently open font style sheet; its mCurrentSelected field indexes fonts
     * both in the live selection listener and in the confirm button.
     */
    private PickerView pv;
    public  ArrayList<Integer> data;
    /**
     * Request code for the storage permission request made in onCreate, matched again in
     * onRequestPermissionsResult.
     */
    public static final int PERM_RQST_CODE = 110;
    private LinearLayout ll_main;
    //定义背景颜色
    public ArrayList<Integer> backgroudColors = new ArrayList<>();
    //定义图片集合
    private ArrayList<Integer> shape1, shape2, shape3, shape4, shape5,
            shape6, shape7, shape8, shape9, shape10, shape11,
            shape12, shape13, shape14, shape15, shape16, shape17,
            shape18, shape19, shape20, shape21, shape22, shape23,
            shape24, shape25, shape26, shape27, shape28, shape29,
            shape30, shape31, shape32, shape33, shape34, shape35,
            shape36, shape37, shape38, shape39, shape40, shape41,
            shape42, shape43, shape44, shape45, shape46, shape47,
            shape48;
    //定义map集合
    public  Map<Integer, List<Integer>> map = new HashMap<>();

    /**
     * The five setup calls run in a fixed order: init fills backgroudColors and map, initView
     * finds views and may add stickers from the intent, initData loads fonts and icons, and
     * setData and setListener bind the click handlers. Binding handlers before initView would
     * dereference view fields that are still null, and adding stickers before init is harmless
     * only because nothing reads map until a tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because every findViewById there searches this layout.
        setContentView(R.layout.activity_main);
        init();
        initView();
        initData();
        setData();
        setListener();
        // Only when both storage permissions are already granted does loadSticker run here;
        // otherwise both are requested together and the answer arrives in
        // onRequestPermissionsResult under PERM_RQST_CODE.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            loadSticker();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERM_RQST_CODE);
        }
    }

    /**
     * Builds the lookup tables before any view exists. The color entries are resource ids, not
     * color values, so every use resolves them with getResources().getColor before applying them.
     */
    private void init() {
        //加载颜色资源
        backgroudColors.add(R.color.shape_1);
        backgroudColors.add(R.color.shape_2);
        backgroudColors.add(R.color.shape_3);
        backgroudColors.add(R.color.shape_4);
        backgroudColors.add(R.color.shape_5);
        backgroudColors.add(R.color.shape_6);
        backgroudColors.add(R.color.shape_7);
        backgroudColors.add(R.color.shape_8);
        backgroudColors.add(R.color.shape_9);
        backgroudColors.add(R.color.shape_10);
        backgroudColors.add(R.color.shape_11);
        backgroudColors.add(R.color.shape_12);
        backgroudColors.add(R.color.shape_13);
        backgroudColors.add(R.color.shape_14);
        backgroudColors.add(R.color.shape_15);
        backgroudColors.add(R.color.shape_16);
        // Each shapeN list holds sixteen drawable ids in a fixed order. A swatch tapped at
        // position i reads backgroudColors.get(i) for the background and the text color, and the
        // selected picture's list .get(i) for recoloring, so position j in every shape list is
        // paired with position j of backgroudColors.
        shape1 = new ArrayList<>();
        shape1.add(R.drawable.shape1_c_1);
        shape1.add(R.drawable.shape1_c_2);
        shape1.add(R.drawable.shape1_c_3);
        shape1.add(R.drawable.shape1_c_4);
        shape1.add(R.drawable.shape1_c_5);
        shape1.add(R.drawable.shape1_c_6);
        shape1.add(R.drawable.shape1_c_7);
        shape1.add(R.drawable.shape1_c_8);
        shape1.add(R.drawable.shape1_c_9);
        shape1.add(R.drawable.shape1_c_10);
        shape1.add(R.drawable.shape1_c_11);
        shape1.add(R.drawable.shape1_c_12);
        shape1.add(R.drawable.shape1_c_13);
        shape1.add(R.drawable.shape1_c_14);
        shape1.add(R.drawable.shape1_c_15);
        shape1.add(R.drawable.shape1_c_16);
        //放到map中，将图片和颜色一一对应起来
        map.put(1, shape1);
        // Keys run from 1 to 48 with no key 0, so a sticker tagged with index 0 (the intent
        // "image" sticker) has no entry here; PictureOpation turns down recoloring for that
        // sticker before map is read.
        shape2 = new ArrayList<>();
        shape2.add(R.drawable.shape2_c_1);
        shape2.add(R.drawable.shape2_c_2);
        shape2.add(R.drawable.shape2_c_3);
        shape2.add(R.drawable.shape2_c_4);
        shape2.add(R.drawable.shape2_c_5);
        shape2.add(R.drawable.shape2_c_6);
        shape2.add(R.drawable.shape2_c_7);
        shape2.add(R.drawable.shape2_c_8);
        shape2.add(R.drawable.shape2_c_9);
        shape2.add(R.drawable.shape2_c_10);
        shape2.add(R.drawable.shape2_c_11);
        shape2.add(R.drawable.shape2_c_12);
        shape2.add(R.drawable.shape2_c_13);
        shape2.add(R.drawable.shape2_c_14);
        shape2.add(R.drawable.shape2_c_15);
        shape2.add(R.drawable.shape2_c_16);
        map.put(2, shape2);
        shape3 = new ArrayList<>();
        shape3.add(R.drawable.shape3_c_1);
        shape3.add(R.drawable.shape3_c_2);
        shape3.add(R.drawable.shape3_c_3);
        shape3.add(R.drawable.shape3_c_4);
        shape3.add(R.drawable.shape3_c_5);
        shape3.add(R.drawable.shape3_c_6);
        shape3.add(R.drawable.shape3_c_7);
        shape3.add(R.drawable.shape3_c_8);
        shape3.add(R.drawable.shape3_c_9);
        shape3.add(R.drawable.shape3_c_10);
        shape3.add(R.drawable.shape3_c_11);
        shape3.add(R.drawable.shape3_c_12);
        shape3.add(R.drawable.shape3_c_13);
        shape3.add(R.drawable.shape3_c_14);
        shape3.add(R.drawable.shape3_c_15);
        shape3.add(R.drawable.shape3_c_16);
        map.put(3, shape3);
        shape4 = new ArrayList<>();
        shape4.add(R.drawable.shape4_c_1);
        shape4.add(R.drawable.shape4_c_2);
        shape4.add(R.drawable.shape4_c_3);
        shape4.add(R.drawable.shape4_c_4);
        shape4.add(R.drawable.shape4_c_5);
        shape4.add(R.drawable.shape4_c_6);
        shape4.add(R.drawable.shape4_c_7);
        shape4.add(R.drawable.shape4_c_8);
        shape4.add(R.drawable.shape4_c_9);
        shape4.add(R.drawable.shape4_c_10);
        shape4.add(R.drawable.shape4_c_11);
        shape4.add(R.drawable.shape4_c_12);
        shape4.add(R.drawable.shape4_c_13);
        shape4.add(R.drawable.shape4_c_14);
        shape4.add(R.drawable.shape4_c_15);
        shape4.add(R.drawable.shape4_c_16);
        map.put(4, shape4);
        shape5 = new ArrayList<>();
        shape5.add(R.drawable.shape5_c_1);
        shape5.add(R.drawable.shape5_c_2);
        shape5.add(R.drawable.shape5_c_3);
        shape5.add(R.drawable.shape5_c_4);
        shape5.add(R.drawable.shape5_c_5);
        shape5.add(R.drawable.shape5_c_6);
        shape5.add(R.drawable.shape5_c_7);
        shape5.add(R.drawable.shape5_c_8);
        shape5.add(R.drawable.shape5_c_9);
        shape5.add(R.drawable.shape5_c_10);
        shape5.add(R.drawable.shape5_c_11);
        shape5.add(R.drawable.shape5_c_12);
        shape5.add(R.drawable.shape5_c_13);
        shape5.add(R.drawable.shape5_c_14);
        shape5.add(R.drawable.shape5_c_15);
        shape5.add(R.drawable.shape5_c_16);
        map.put(5, shape5);
        shape6 = new ArrayList<>();
        shape6.add(R.drawable.shape6_c_1);
        shape6.add(R.drawable.shape6_c_2);
        shape6.add(R.drawable.shape6_c_3);
        shape6.add(R.drawable.shape6_c_4);
        shape6.add(R.drawable.shape6_c_5);
        shape6.add(R.drawable.shape6_c_6);
        shape6.add(R.drawable.shape6_c_7);
        shape6.add(R.drawable.shape6_c_8);
        shape6.add(R.drawable.shape6_c_9);
        shape6.add(R.drawable.shape6_c_10);
        shape6.add(R.drawable.shape6_c_11);
        shape6.add(R.drawable.shape6_c_12);
        shape6.add(R.drawable.shape6_c_13);
        shape6.add(R.drawable.shape6_c_14);
        shape6.add(R.drawable.shape6_c_15);
        shape6.add(R.drawable.shape6_c_16);
        map.put(6, shape6);
        shape7 = new ArrayList<>();
        shape7.add(R.drawable.shape7_c_1);
        shape7.add(R.drawable.shape7_c_2);
        shape7.add(R.drawable.shape7_c_3);
        shape7.add(R.drawable.shape7_c_4);
        shape7.add(R.drawable.shape7_c_5);
        shape7.add(R.drawable.shape7_c_6);
        shape7.add(R.drawable.shape7_c_7);
        shape7.add(R.drawable.shape7_c_8);
        shape7.add(R.drawable.shape7_c_9);
        shape7.add(R.drawable.shape7_c_10);
        shape7.add(R.drawable.shape7_c_11);
        shape7.add(R.drawable.shape7_c_12);
        shape7.add(R.drawable.shape7_c_13);
        shape7.add(R.drawable.shape7_c_14);
        shape7.add(R.drawable.shape7_c_15);
        shape7.add(R.drawable.shape7_c_16);
        map.put(7, shape7);
        shape8 = new ArrayList<>();
        shape8.add(R.drawable.shape8_c_1);
        shape8.add(R.drawable.shape8_c_2);
        shape8.add(R.drawable.shape8_c_3);
        shape8.add(R.drawable.shape8_c_4);
        shape8.add(R.drawable.shape8_c_5);
        shape8.add(R.drawable.shape8_c_6);
        shape8.add(R.drawable.shape8_c_7);
        shape8.add(R.drawable.shape8_c_8);
        shape8.add(R.drawable.shape8_c_9);
        shape8.add(R.drawable.shape8_c_10);
        shape8.add(R.drawable.shape8_c_11);
        shape8.add(R.drawable.shape8_c_12);
        shape8.add(R.drawable.shape8_c_13);
        shape8.add(R.drawable.shape8_c_14);
        shape8.add(R.drawable.shape8_c_15);
        shape8.add(R.drawable.shape8_c_16);
        map.put(8, shape8);
        shape9 = new ArrayList<>();
        shape9.add(R.drawable.shape9_c_1);
        shape9.add(R.drawable.shape9_c_2);
        shape9.add(R.drawable.shape9_c_3);
        shape9.add(R.drawable.shape9_c_4);
        shape9.add(R.drawable.shape9_c_5);
        shape9.add(R.drawable.shape9_c_6);
        shape9.add(R.drawable.shape9_c_7);
        shape9.add(R.drawable.shape9_c_8);
        shape9.add(R.drawable.shape9_c_9);
        shape9.add(R.drawable.shape9_c_10);
        shape9.add(R.drawable.shape9_c_11);
        shape9.add(R.drawable.shape9_c_12);
        shape9.add(R.drawable.shape9_c_13);
        shape9.add(R.drawable.shape9_c_14);
        shape9.add(R.drawable.shape9_c_15);
        shape9.add(R.drawable.shape9_c_16);
        map.put(9, shape9);
        shape10 = new ArrayList<>();
        shape10.add(R.drawable.shape10_c_1);
        shape10.add(R.drawable.shape10_c_2);
        shape10.add(R.drawable.shape10_c_3);
        shape10.add(R.drawable.shape10_c_4);
        shape10.add(R.drawable.shape10_c_5);
        shape10.add(R.drawable.shape10_c_6);
        shape10.add(R.drawable.shape10_c_7);
        shape10.add(R.drawable.shape10_c_8);
        shape10.add(R.drawable.shape10_c_9);
        shape10.add(R.drawable.shape10_c_10);
        shape10.add(R.drawable.shape10_c_11);
        shape10.add(R.drawable.shape10_c_12);
        shape10.add(R.drawable.shape10_c_13);
        shape10.add(R.drawable.shape10_c_14);
        shape10.add(R.drawable.shape10_c_15);
        shape10.add(R.drawable.shape10_c_16);
        map.put(10, shape10);
        shape11 = new ArrayList<>();
        shape11.add(R.drawable.shape11_c_1);
        shape11.add(R.drawable.shape11_c_2);
        shape11.add(R.drawable.shape11_c_3);
        shape11.add(R.drawable.shape11_c_4);
        shape11.add(R.drawable.shape11_c_5);
        shape11.add(R.drawable.shape11_c_6);
        shape11.add(R.drawable.shape11_c_7);
        shape11.add(R.drawable.shape11_c_8);
        shape11.add(R.drawable.shape11_c_9);
        shape11.add(R.drawable.shape11_c_10);
        shape11.add(R.drawable.shape11_c_11);
        shape11.add(R.drawable.shape11_c_12);
        shape11.add(R.drawable.shape11_c_13);
        shape11.add(R.drawable.shape11_c_14);
        shape11.add(R.drawable.shape11_c_15);
        shape11.add(R.drawable.shape11_c_16);
        map.put(11, shape11);
        shape12 = new ArrayList<>();
        shape12.add(R.drawable.shape12_c_1);
        shape12.add(R.drawable.shape12_c_2);
        shape12.add(R.drawable.shape12_c_3);
        shape12.add(R.drawable.shape12_c_4);
        shape12.add(R.drawable.shape12_c_5);
        shape12.add(R.drawable.shape12_c_6);
        shape12.add(R.drawable.shape12_c_7);
        shape12.add(R.drawable.shape12_c_8);
        shape12.add(R.drawable.shape12_c_9);
        shape12.add(R.drawable.shape12_c_10);
        shape12.add(R.drawable.shape12_c_11);
        shape12.add(R.drawable.shape12_c_12);
        shape12.add(R.drawable.shape12_c_13);
        shape12.add(R.drawable.shape12_c_14);
        shape12.add(R.drawable.shape12_c_15);
        shape12.add(R.drawable.shape12_c_16);
        map.put(12, shape12);
        shape13 = new ArrayList<>();
        shape13.add(R.drawable.shape13_c_1);
        shape13.add(R.drawable.shape13_c_2);
        shape13.add(R.drawable.shape13_c_3);
        shape13.add(R.drawable.shape13_c_4);
        shape13.add(R.drawable.shape13_c_5);
        shape13.add(R.drawable.shape13_c_6);
        shape13.add(R.drawable.shape13_c_7);
        shape13.add(R.drawable.shape13_c_8);
        shape13.add(R.drawable.shape13_c_9);
        shape13.add(R.drawable.shape13_c_10);
        shape13.add(R.drawable.shape13_c_11);
        shape13.add(R.drawable.shape13_c_12);
        shape13.add(R.drawable.shape13_c_13);
        shape13.add(R.drawable.shape13_c_14);
        shape13.add(R.drawable.shape13_c_15);
        shape13.add(R.drawable.shape13_c_16);
        map.put(13, shape13);
        shape14 = new ArrayList<>();
        shape14.add(R.drawable.shape14_c_1);
        shape14.add(R.drawable.shape14_c_2);
        shape14.add(R.drawable.shape14_c_3);
        shape14.add(R.drawable.shape14_c_4);
        shape14.add(R.drawable.shape14_c_5);
        shape14.add(R.drawable.shape14_c_6);
        shape14.add(R.drawable.shape14_c_7);
        shape14.add(R.drawable.shape14_c_8);
        shape14.add(R.drawable.shape14_c_9);
        shape14.add(R.drawable.shape14_c_10);
        shape14.add(R.drawable.shape14_c_11);
        shape14.add(R.drawable.shape14_c_12);
        shape14.add(R.drawable.shape14_c_13);
        shape14.add(R.drawable.shape14_c_14);
        shape14.add(R.drawable.shape14_c_15);
        shape14.add(R.drawable.shape14_c_16);
        map.put(14, shape14);
        shape15 = new ArrayList<>();
        shape15.add(R.drawable.shape15_c_1);
        shape15.add(R.drawable.shape15_c_2);
        shape15.add(R.drawable.shape15_c_3);
        shape15.add(R.drawable.shape15_c_4);
        shape15.add(R.drawable.shape15_c_5);
        shape15.add(R.drawable.shape15_c_6);
        shape15.add(R.drawable.shape15_c_7);
        shape15.add(R.drawable.shape15_c_8);
        shape15.add(R.drawable.shape15_c_9);
        shape15.add(R.drawable.shape15_c_10);
        shape15.add(R.drawable.shape15_c_11);
        shape15.add(R.drawable.shape15_c_12);
        shape15.add(R.drawable.shape15_c_13);
        shape15.add(R.drawable.shape15_c_14);
        shape15.add(R.drawable.shape15_c_15);
        shape15.add(R.drawable.shape15_c_16);
        map.put(15, shape15);
        shape16 = new ArrayList<>();
        shape16.add(R.drawable.shape16_c_1);
        shape16.add(R.drawable.shape16_c_2);
        shape16.add(R.drawable.shape16_c_3);
        shape16.add(R.drawable.shape16_c_4);
        shape16.add(R.drawable.shape16_c_5);
        shape16.add(R.drawable.shape16_c_6);
        shape16.add(R.drawable.shape16_c_7);
        shape16.add(R.drawable.shape16_c_8);
        shape16.add(R.drawable.shape16_c_9);
        shape16.add(R.drawable.shape16_c_10);
        shape16.add(R.drawable.shape16_c_11);
        shape16.add(R.drawable.shape16_c_12);
        shape16.add(R.drawable.shape16_c_13);
        shape16.add(R.drawable.shape16_c_14);
        shape16.add(R.drawable.shape16_c_15);
        shape16.add(R.drawable.shape16_c_16);
        map.put(16, shape16);
        shape17 = new ArrayList<>();
        shape17.add(R.drawable.shape17_c_1);
        shape17.add(R.drawable.shape17_c_2);
        shape17.add(R.drawable.shape17_c_3);
        shape17.add(R.drawable.shape17_c_4);
        shape17.add(R.drawable.shape17_c_5);
        shape17.add(R.drawable.shape17_c_6);
        shape17.add(R.drawable.shape17_c_7);
        shape17.add(R.drawable.shape17_c_8);
        shape17.add(R.drawable.shape17_c_9);
        shape17.add(R.drawable.shape17_c_10);
        shape17.add(R.drawable.shape17_c_11);
        shape17.add(R.drawable.shape17_c_12);
        shape17.add(R.drawable.shape17_c_13);
        shape17.add(R.drawable.shape17_c_14);
        shape17.add(R.drawable.shape17_c_15);
        shape17.add(R.drawable.shape17_c_16);
        map.put(17, shape17);
        shape18 = new ArrayList<>();
        shape18.add(R.drawable.shape18_c_1);
        shape18.add(R.drawable.shape18_c_2);
        shape18.add(R.drawable.shape18_c_3);
        shape18.add(R.drawable.shape18_c_4);
        shape18.add(R.drawable.shape18_c_5);
        shape18.add(R.drawable.shape18_c_6);
        shape18.add(R.drawable.shape18_c_7);
        shape18.add(R.drawable.shape18_c_8);
        shape18.add(R.drawable.shape18_c_9);
        shape18.add(R.drawable.shape18_c_10);
        shape18.add(R.drawable.shape18_c_11);
        shape18.add(R.drawable.shape18_c_12);
        shape18.add(R.drawable.shape18_c_13);
        shape18.add(R.drawable.shape18_c_14);
        shape18.add(R.drawable.shape18_c_15);
        shape18.add(R.drawable.shape18_c_16);
        map.put(18, shape18);
        shape19 = new ArrayList<>();
        shape19.add(R.drawable.shape19_c_1);
        shape19.add(R.drawable.shape19_c_2);
        shape19.add(R.drawable.shape19_c_3);
        shape19.add(R.drawable.shape19_c_4);
        shape19.add(R.drawable.shape19_c_5);
        shape19.add(R.drawable.shape19_c_6);
        shape19.add(R.drawable.shape19_c_7);
        shape19.add(R.drawable.shape19_c_8);
        shape19.add(R.drawable.shape19_c_9);
        shape19.add(R.drawable.shape19_c_10);
        shape19.add(R.drawable.shape19_c_11);
        shape19.add(R.drawable.shape19_c_12);
        shape19.add(R.drawable.shape19_c_13);
        shape19.add(R.drawable.shape19_c_14);
        shape19.add(R.drawable.shape19_c_15);
        shape19.add(R.drawable.shape19_c_16);
        map.put(19, shape19);
        shape20 = new ArrayList<>();
        shape20.add(R.drawable.shape20_c_1);
        shape20.add(R.drawable.shape20_c_2);
        shape20.add(R.drawable.shape20_c_3);
        shape20.add(R.drawable.shape20_c_4);
        shape20.add(R.drawable.shape20_c_5);
        shape20.add(R.drawable.shape20_c_6);
        shape20.add(R.drawable.shape20_c_7);
        shape20.add(R.drawable.shape20_c_8);
        shape20.add(R.drawable.shape20_c_9);
        shape20.add(R.drawable.shape20_c_10);
        shape20.add(R.drawable.shape20_c_11);
        shape20.add(R.drawable.shape20_c_12);
        shape20.add(R.drawable.shape20_c_13);
        shape20.add(R.drawable.shape20_c_14);
        shape20.add(R.drawable.shape20_c_15);
        shape20.add(R.drawable.shape20_c_16);
        map.put(20, shape20);
        shape21 = new ArrayList<>();
        shape21.add(R.drawable.shape21_c_1);
        shape21.add(R.drawable.shape21_c_2);
        shape21.add(R.drawable.shape21_c_3);
        shape21.add(R.drawable.shape21_c_4);
        shape21.add(R.drawable.shape21_c_5);
        shape21.add(R.drawable.shape21_c_6);
        shape21.add(R.drawable.shape21_c_7);
        shape21.add(R.drawable.shape21_c_8);
        shape21.add(R.drawable.shape21_c_9);
        shape21.add(R.drawable.shape21_c_10);
        shape21.add(R.drawable.shape21_c_11);
        shape21.add(R.drawable.shape21_c_12);
        shape21.add(R.drawable.shape21_c_13);
        shape21.add(R.drawable.shape21_c_14);
        shape21.add(R.drawable.shape21_c_15);
        shape21.add(R.drawable.shape21_c_16);
        map.put(21, shape21);
        shape22 = new ArrayList<>();
        shape22.add(R.drawable.shape22_c_1);
        shape22.add(R.drawable.shape22_c_2);
        shape22.add(R.drawable.shape22_c_3);
        shape22.add(R.drawable.shape22_c_4);
        shape22.add(R.drawable.shape22_c_5);
        shape22.add(R.drawable.shape22_c_6);
        shape22.add(R.drawable.shape22_c_7);
        shape22.add(R.drawable.shape22_c_8);
        shape22.add(R.drawable.shape22_c_9);
        shape22.add(R.drawable.shape22_c_10);
        shape22.add(R.drawable.shape22_c_11);
        shape22.add(R.drawable.shape22_c_12);
        shape22.add(R.drawable.shape22_c_13);
        shape22.add(R.drawable.shape22_c_14);
        shape22.add(R.drawable.shape22_c_15);
        shape22.add(R.drawable.shape22_c_16);
        map.put(22, shape22);
        shape23 = new ArrayList<>();
        shape23.add(R.drawable.shape23_c_1);
        shape23.add(R.drawable.shape23_c_2);
        shape23.add(R.drawable.shape23_c_3);
        shape23.add(R.drawable.shape23_c_4);
        shape23.add(R.drawable.shape23_c_5);
        shape23.add(R.drawable.shape23_c_6);
        shape23.add(R.drawable.shape23_c_7);
        shape23.add(R.drawable.shape23_c_8);
        shape23.add(R.drawable.shape23_c_9);
        shape23.add(R.drawable.shape23_c_10);
        shape23.add(R.drawable.shape23_c_11);
        shape23.add(R.drawable.shape23_c_12);
        shape23.add(R.drawable.shape23_c_13);
        shape23.add(R.drawable.shape23_c_14);
        shape23.add(R.drawable.shape23_c_15);
        shape23.add(R.drawable.shape23_c_16);
        map.put(23, shape23);
        // Every block repeats the same three steps: a new list, sixteen adds in swatch order, and
        // map.put under the shape number. Adding a shape means adding all three steps, a field in
        // the declaration, and a matching clear in onDestroy.
        shape24 = new ArrayList<>();
        shape24.add(R.drawable.shape24_c_1);
        shape24.add(R.drawable.shape24_c_2);
        shape24.add(R.drawable.shape24_c_3);
        shape24.add(R.drawable.shape24_c_4);
        shape24.add(R.drawable.shape24_c_5);
        shape24.add(R.drawable.shape24_c_6);
        shape24.add(R.drawable.shape24_c_7);
        shape24.add(R.drawable.shape24_c_8);
        shape24.add(R.drawable.shape24_c_9);
        shape24.add(R.drawable.shape24_c_10);
        shape24.add(R.drawable.shape24_c_11);
        shape24.add(R.drawable.shape24_c_12);
        shape24.add(R.drawable.shape24_c_13);
        shape24.add(R.drawable.shape24_c_14);
        shape24.add(R.drawable.shape24_c_15);
        shape24.add(R.drawable.shape24_c_16);
        map.put(24, shape24);
        shape25 = new ArrayList<>();
        shape25.add(R.drawable.shape25_c_1);
        shape25.add(R.drawable.shape25_c_2);
        shape25.add(R.drawable.shape25_c_3);
        shape25.add(R.drawable.shape25_c_4);
        shape25.add(R.drawable.shape25_c_5);
        shape25.add(R.drawable.shape25_c_6);
        shape25.add(R.drawable.shape25_c_7);
        shape25.add(R.drawable.shape25_c_8);
        shape25.add(R.drawable.shape25_c_9);
        shape25.add(R.drawable.shape25_c_10);
        shape25.add(R.drawable.shape25_c_11);
        shape25.add(R.drawable.shape25_c_12);
        shape25.add(R.drawable.shape25_c_13);
        shape25.add(R.drawable.shape25_c_14);
        shape25.add(R.drawable.shape25_c_15);
        shape25.add(R.drawable.shape25_c_16);
        map.put(25, shape25);
        shape26 = new ArrayList<>();
        shape26.add(R.drawable.shape26_c_1);
        shape26.add(R.drawable.shape26_c_2);
        shape26.add(R.drawable.shape26_c_3);
        shape26.add(R.drawable.shape26_c_4);
        shape26.add(R.drawable.shape26_c_5);
        shape26.add(R.drawable.shape26_c_6);
        shape26.add(R.drawable.shape26_c_7);
        shape26.add(R.drawable.shape26_c_8);
        shape26.add(R.drawable.shape26_c_9);
        shape26.add(R.drawable.shape26_c_10);
        shape26.add(R.drawable.shape26_c_11);
        shape26.add(R.drawable.shape26_c_12);
        shape26.add(R.drawable.shape26_c_13);
        shape26.add(R.drawable.shape26_c_14);
        shape26.add(R.drawable.shape26_c_15);
        shape26.add(R.drawable.shape26_c_16);
        map.put(26, shape26);
        shape27 = new ArrayList<>();
        shape27.add(R.drawable.shape27_c_1);
        shape27.add(R.drawable.shape27_c_2);
        shape27.add(R.drawable.shape27_c_3);
        shape27.add(R.drawable.shape27_c_4);
        shape27.add(R.drawable.shape27_c_5);
        shape27.add(R.drawable.shape27_c_6);
        shape27.add(R.drawable.shape27_c_7);
        shape27.add(R.drawable.shape27_c_8);
        shape27.add(R.drawable.shape27_c_9);
        shape27.add(R.drawable.shape27_c_10);
        shape27.add(R.drawable.shape27_c_11);
        shape27.add(R.drawable.shape27_c_12);
        shape27.add(R.drawable.shape27_c_13);
        shape27.add(R.drawable.shape27_c_14);
        shape27.add(R.drawable.shape27_c_15);
        shape27.add(R.drawable.shape27_c_16);
        map.put(27, shape27);
        shape28 = new ArrayList<>();
        shape28.add(R.drawable.shape28_c_1);
        shape28.add(R.drawable.shape28_c_2);
        shape28.add(R.drawable.shape28_c_3);
        shape28.add(R.drawable.shape28_c_4);
        shape28.add(R.drawable.shape28_c_5);
        shape28.add(R.drawable.shape28_c_6);
        shape28.add(R.drawable.shape28_c_7);
        shape28.add(R.drawable.shape28_c_8);
        shape28.add(R.drawable.shape28_c_9);
        shape28.add(R.drawable.shape28_c_10);
        shape28.add(R.drawable.shape28_c_11);
        shape28.add(R.drawable.shape28_c_12);
        shape28.add(R.drawable.shape28_c_13);
        shape28.add(R.drawable.shape28_c_14);
        shape28.add(R.drawable.shape28_c_15);
        shape28.add(R.drawable.shape28_c_16);
        map.put(28, shape28);
        shape29 = new ArrayList<>();
        shape29.add(R.drawable.shape29_c_1);
        shape29.add(R.drawable.shape29_c_2);
        shape29.add(R.drawable.shape29_c_3);
        shape29.add(R.drawable.shape29_c_4);
        shape29.add(R.drawable.shape29_c_5);
        shape29.add(R.drawable.shape29_c_6);
        shape29.add(R.drawable.shape29_c_7);
        shape29.add(R.drawable.shape29_c_8);
        shape29.add(R.drawable.shape29_c_9);
        shape29.add(R.drawable.shape29_c_10);
        shape29.add(R.drawable.shape29_c_11);
        shape29.add(R.drawable.shape29_c_12);
        shape29.add(R.drawable.shape29_c_13);
        shape29.add(R.drawable.shape29_c_14);
        shape29.add(R.drawable.shape29_c_15);
        shape29.add(R.drawable.shape29_c_16);
        map.put(29, shape29);
        shape30 = new ArrayList<>();
        shape30.add(R.drawable.shape30_c_1);
        shape30.add(R.drawable.shape30_c_2);
        shape30.add(R.drawable.shape30_c_3);
        shape30.add(R.drawable.shape30_c_4);
        shape30.add(R.drawable.shape30_c_5);
        shape30.add(R.drawable.shape30_c_6);
        shape30.add(R.drawable.shape30_c_7);
        shape30.add(R.drawable.shape30_c_8);
        shape30.add(R.drawable.shape30_c_9);
        shape30.add(R.drawable.shape30_c_10);
        shape30.add(R.drawable.shape30_c_11);
        shape30.add(R.drawable.shape30_c_12);
        shape30.add(R.drawable.shape30_c_13);
        shape30.add(R.drawable.shape30_c_14);
        shape30.add(R.drawable.shape30_c_15);
        shape30.add(R.drawable.shape30_c_16);
        map.put(30, shape30);
        shape31 = new ArrayList<>();
        shape31.add(R.drawable.shape31_c_1);
        shape31.add(R.drawable.shape31_c_2);
        shape31.add(R.drawable.shape31_c_3);
        shape31.add(R.drawable.shape31_c_4);
        shape31.add(R.drawable.shape31_c_5);
        shape31.add(R.drawable.shape31_c_6);
        shape31.add(R.drawable.shape31_c_7);
        shape31.add(R.drawable.shape31_c_8);
        shape31.add(R.drawable.shape31_c_9);
        shape31.add(R.drawable.shape31_c_10);
        shape31.add(R.drawable.shape31_c_11);
        shape31.add(R.drawable.shape31_c_12);
        shape31.add(R.drawable.shape31_c_13);
        shape31.add(R.drawable.shape31_c_14);
        shape31.add(R.drawable.shape31_c_15);
        shape31.add(R.drawable.shape31_c_16);
        map.put(31, shape31);
        shape32 = new ArrayList<>();
        shape32.add(R.drawable.shape32_c_1);
        shape32.add(R.drawable.shape32_c_2);
        shape32.add(R.drawable.shape32_c_3);
        shape32.add(R.drawable.shape32_c_4);
        shape32.add(R.drawable.shape32_c_5);
        shape32.add(R.drawable.shape32_c_6);
        shape32.add(R.drawable.shape32_c_7);
        shape32.add(R.drawable.shape32_c_8);
        shape32.add(R.drawable.shape32_c_9);
        shape32.add(R.drawable.shape32_c_10);
        shape32.add(R.drawable.shape32_c_11);
        shape32.add(R.drawable.shape32_c_12);
        shape32.add(R.drawable.shape32_c_13);
        shape32.add(R.drawable.shape32_c_14);
        shape32.add(R.drawable.shape32_c_15);
        shape32.add(R.drawable.shape32_c_16);
        map.put(32, shape32);
        shape33 = new ArrayList<>();
        shape33.add(R.drawable.shape33_c_1);
        shape33.add(R.drawable.shape33_c_2);
        shape33.add(R.drawable.shape33_c_3);
        shape33.add(R.drawable.shape33_c_4);
        shape33.add(R.drawable.shape33_c_5);
        shape33.add(R.drawable.shape33_c_6);
        shape33.add(R.drawable.shape33_c_7);
        shape33.add(R.drawable.shape33_c_8);
        shape33.add(R.drawable.shape33_c_9);
        shape33.add(R.drawable.shape33_c_10);
        shape33.add(R.drawable.shape33_c_11);
        shape33.add(R.drawable.shape33_c_12);
        shape33.add(R.drawable.shape33_c_13);
        shape33.add(R.drawable.shape33_c_14);
        shape33.add(R.drawable.shape33_c_15);
        shape33.add(R.drawable.shape33_c_16);
        map.put(33, shape33);
        shape34 = new ArrayList<>();
        shape34.add(R.drawable.shape34_c_1);
        shape34.add(R.drawable.shape34_c_2);
        shape34.add(R.drawable.shape34_c_3);
        shape34.add(R.drawable.shape34_c_4);
        shape34.add(R.drawable.shape34_c_5);
        shape34.add(R.drawable.shape34_c_6);
        shape34.add(R.drawable.shape34_c_7);
        shape34.add(R.drawable.shape34_c_8);
        shape34.add(R.drawable.shape34_c_9);
        shape34.add(R.drawable.shape34_c_10);
        shape34.add(R.drawable.shape34_c_11);
        shape34.add(R.drawable.shape34_c_12);
        shape34.add(R.drawable.shape34_c_13);
        shape34.add(R.drawable.shape34_c_14);
        shape34.add(R.drawable.shape34_c_15);
        shape34.add(R.drawable.shape34_c_16);
        map.put(34, shape34);
        shape35 = new ArrayList<>();
        shape35.add(R.drawable.shape35_c_1);
        shape35.add(R.drawable.shape35_c_2);
        shape35.add(R.drawable.shape35_c_3);
        shape35.add(R.drawable.shape35_c_4);
        shape35.add(R.drawable.shape35_c_5);
        shape35.add(R.drawable.shape35_c_6);
        shape35.add(R.drawable.shape35_c_7);
        shape35.add(R.drawable.shape35_c_8);
        shape35.add(R.drawable.shape35_c_9);
        shape35.add(R.drawable.shape35_c_10);
        shape35.add(R.drawable.shape35_c_11);
        shape35.add(R.drawable.shape35_c_12);
        shape35.add(R.drawable.shape35_c_13);
        shape35.add(R.drawable.shape35_c_14);
        shape35.add(R.drawable.shape35_c_15);
        shape35.add(R.drawable.shape35_c_16);
        map.put(35, shape35);
        shape36 = new ArrayList<>();
        shape36.add(R.drawable.shape36_c_1);
        shape36.add(R.drawable.shape36_c_2);
        shape36.add(R.drawable.shape36_c_3);
        shape36.add(R.drawable.shape36_c_4);
        shape36.add(R.drawable.shape36_c_5);
        shape36.add(R.drawable.shape36_c_6);
        shape36.add(R.drawable.shape36_c_7);
        shape36.add(R.drawable.shape36_c_8);
        shape36.add(R.drawable.shape36_c_9);
        shape36.add(R.drawable.shape36_c_10);
        shape36.add(R.drawable.shape36_c_11);
        shape36.add(R.drawable.shape36_c_12);
        shape36.add(R.drawable.shape36_c_13);
        shape36.add(R.drawable.shape36_c_14);
        shape36.add(R.drawable.shape36_c_15);
        shape36.add(R.drawable.shape36_c_16);
        map.put(36, shape36);
        shape37 = new ArrayList<>();
        shape37.add(R.drawable.shape37_c_1);
        shape37.add(R.drawable.shape37_c_2);
        shape37.add(R.drawable.shape37_c_3);
        shape37.add(R.drawable.shape37_c_4);
        shape37.add(R.drawable.shape37_c_5);
        shape37.add(R.drawable.shape37_c_6);
        shape37.add(R.drawable.shape37_c_7);
        shape37.add(R.drawable.shape37_c_8);
        shape37.add(R.drawable.shape37_c_9);
        shape37.add(R.drawable.shape37_c_10);
        shape37.add(R.drawable.shape37_c_11);
        shape37.add(R.drawable.shape37_c_12);
        shape37.add(R.drawable.shape37_c_13);
        shape37.add(R.drawable.shape37_c_14);
        shape37.add(R.drawable.shape37_c_15);
        shape37.add(R.drawable.shape37_c_16);
        map.put(37, shape37);
        shape38 = new ArrayList<>();
        shape38.add(R.drawable.shape38_c_1);
        shape38.add(R.drawable.shape38_c_2);
        shape38.add(R.drawable.shape38_c_3);
        shape38.add(R.drawable.shape38_c_4);
        shape38.add(R.drawable.shape38_c_5);
        shape38.add(R.drawable.shape38_c_6);
        shape38.add(R.drawable.shape38_c_7);
        shape38.add(R.drawable.shape38_c_8);
        shape38.add(R.drawable.shape38_c_9);
        shape38.add(R.drawable.shape38_c_10);
        shape38.add(R.drawable.shape38_c_11);
        shape38.add(R.drawable.shape38_c_12);
        shape38.add(R.drawable.shape38_c_13);
        shape38.add(R.drawable.shape38_c_14);
        shape38.add(R.drawable.shape38_c_15);
        shape38.add(R.drawable.shape38_c_16);
        map.put(38, shape38);
        shape39 = new ArrayList<>();
        shape39.add(R.drawable.shape39_c_1);
        shape39.add(R.drawable.shape39_c_2);
        shape39.add(R.drawable.shape39_c_3);
        shape39.add(R.drawable.shape39_c_4);
        shape39.add(R.drawable.shape39_c_5);
        shape39.add(R.drawable.shape39_c_6);
        shape39.add(R.drawable.shape39_c_7);
        shape39.add(R.drawable.shape39_c_8);
        shape39.add(R.drawable.shape39_c_9);
        shape39.add(R.drawable.shape39_c_10);
        shape39.add(R.drawable.shape39_c_11);
        shape39.add(R.drawable.shape39_c_12);
        shape39.add(R.drawable.shape39_c_13);
        shape39.add(R.drawable.shape39_c_14);
        shape39.add(R.drawable.shape39_c_15);
        shape39.add(R.drawable.shape39_c_16);
        map.put(39, shape39);
        shape40 = new ArrayList<>();
        shape40.add(R.drawable.shape40_c_1);
        shape40.add(R.drawable.shape40_c_2);
        shape40.add(R.drawable.shape40_c_3);
        shape40.add(R.drawable.shape40_c_4);
        shape40.add(R.drawable.shape40_c_5);
        shape40.add(R.drawable.shape40_c_6);
        shape40.add(R.drawable.shape40_c_7);
        shape40.add(R.drawable.shape40_c_8);
        shape40.add(R.drawable.shape40_c_9);
        shape40.add(R.drawable.shape40_c_10);
        shape40.add(R.drawable.shape40_c_11);
        shape40.add(R.drawable.shape40_c_12);
        shape40.add(R.drawable.shape40_c_13);
        shape40.add(R.drawable.shape40_c_14);
        shape40.add(R.drawable.shape40_c_15);
        shape40.add(R.drawable.shape40_c_16);
        map.put(40, shape40);
        shape41 = new ArrayList<>();
        shape41.add(R.drawable.shape41_c_1);
        shape41.add(R.drawable.shape41_c_2);
        shape41.add(R.drawable.shape41_c_3);
        shape41.add(R.drawable.shape41_c_4);
        shape41.add(R.drawable.shape41_c_5);
        shape41.add(R.drawable.shape41_c_6);
        shape41.add(R.drawable.shape41_c_7);
        shape41.add(R.drawable.shape41_c_8);
        shape41.add(R.drawable.shape41_c_9);
        shape41.add(R.drawable.shape41_c_10);
        shape41.add(R.drawable.shape41_c_11);
        shape41.add(R.drawable.shape41_c_12);
        shape41.add(R.drawable.shape41_c_13);
        shape41.add(R.drawable.shape41_c_14);
        shape41.add(R.drawable.shape41_c_15);
        shape41.add(R.drawable.shape41_c_16);
        map.put(41, shape41);
        shape42 = new ArrayList<>();
        shape42.add(R.drawable.shape42_c_1);
        shape42.add(R.drawable.shape42_c_2);
        shape42.add(R.drawable.shape42_c_3);
        shape42.add(R.drawable.shape42_c_4);
        shape42.add(R.drawable.shape42_c_5);
        shape42.add(R.drawable.shape42_c_6);
        shape42.add(R.drawable.shape42_c_7);
        shape42.add(R.drawable.shape42_c_8);
        shape42.add(R.drawable.shape42_c_9);
        shape42.add(R.drawable.shape42_c_10);
        shape42.add(R.drawable.shape42_c_11);
        shape42.add(R.drawable.shape42_c_12);
        shape42.add(R.drawable.shape42_c_13);
        shape42.add(R.drawable.shape42_c_14);
        shape42.add(R.drawable.shape42_c_15);
        shape42.add(R.drawable.shape42_c_16);
        map.put(42, shape42);
        shape43 = new ArrayList<>();
        shape43.add(R.drawable.shape43_c_1);
        shape43.add(R.drawable.shape43_c_2);
        shape43.add(R.drawable.shape43_c_3);
        shape43.add(R.drawable.shape43_c_4);
        shape43.add(R.drawable.shape43_c_5);
        shape43.add(R.drawable.shape43_c_6);
        shape43.add(R.drawable.shape43_c_7);
        shape43.add(R.drawable.shape43_c_8);
        shape43.add(R.drawable.shape43_c_9);
        shape43.add(R.drawable.shape43_c_10);
        shape43.add(R.drawable.shape43_c_11);
        shape43.add(R.drawable.shape43_c_12);
        shape43.add(R.drawable.shape43_c_13);
        shape43.add(R.drawable.shape43_c_14);
        shape43.add(R.drawable.shape43_c_15);
        shape43.add(R.drawable.shape43_c_16);
        map.put(43, shape43);
        shape44 = new ArrayList<>();
        shape44.add(R.drawable.shape44_c_1);
        shape44.add(R.drawable.shape44_c_2);
        shape44.add(R.drawable.shape44_c_3);
        shape44.add(R.drawable.shape44_c_4);
        shape44.add(R.drawable.shape44_c_5);
        shape44.add(R.drawable.shape44_c_6);
        shape44.add(R.drawable.shape44_c_7);
        shape44.add(R.drawable.shape44_c_8);
        shape44.add(R.drawable.shape44_c_9);
        shape44.add(R.drawable.shape44_c_10);
        shape44.add(R.drawable.shape44_c_11);
        shape44.add(R.drawable.shape44_c_12);
        shape44.add(R.drawable.shape44_c_13);
        shape44.add(R.drawable.shape44_c_14);
        shape44.add(R.drawable.shape44_c_15);
        shape44.add(R.drawable.shape44_c_16);
        map.put(44, shape44);
        shape45 = new ArrayList<>();
        shape45.add(R.drawable.shape45_c_1);
        shape45.add(R.drawable.shape45_c_2);
        shape45.add(R.drawable.shape45_c_3);
        shape45.add(R.drawable.shape45_c_4);
        shape45.add(R.drawable.shape45_c_5);
        shape45.add(R.drawable.shape45_c_6);
        shape45.add(R.drawable.shape45_c_7);
        shape45.add(R.drawable.shape45_c_8);
        shape45.add(R.drawable.shape45_c_9);
        shape45.add(R.drawable.shape45_c_10);
        shape45.add(R.drawable.shape45_c_11);
        shape45.add(R.drawable.shape45_c_12);
        shape45.add(R.drawable.shape45_c_13);
        shape45.add(R.drawable.shape45_c_14);
        shape45.add(R.drawable.shape45_c_15);
        shape45.add(R.drawable.shape45_c_16);
        map.put(45, shape45);
        shape46 = new ArrayList<>();
        shape46.add(R.drawable.shape46_c_1);
        shape46.add(R.drawable.shape46_c_2);
        shape46.add(R.drawable.shape46_c_3);
        shape46.add(R.drawable.shape46_c_4);
        shape46.add(R.drawable.shape46_c_5);
        shape46.add(R.drawable.shape46_c_6);
        shape46.add(R.drawable.shape46_c_7);
        shape46.add(R.drawable.shape46_c_8);
        shape46.add(R.drawable.shape46_c_9);
        shape46.add(R.drawable.shape46_c_10);
        shape46.add(R.drawable.shape46_c_11);
        shape46.add(R.drawable.shape46_c_12);
        shape46.add(R.drawable.shape46_c_13);
        shape46.add(R.drawable.shape46_c_14);
        shape46.add(R.drawable.shape46_c_15);
        shape46.add(R.drawable.shape46_c_16);
        map.put(46, shape46);
        shape47 = new ArrayList<>();
        shape47.add(R.drawable.shape47_c_1);
        shape47.add(R.drawable.shape47_c_2);
        shape47.add(R.drawable.shape47_c_3);
        shape47.add(R.drawable.shape47_c_4);
        shape47.add(R.drawable.shape47_c_5);
        shape47.add(R.drawable.shape47_c_6);
        shape47.add(R.drawable.shape47_c_7);
        shape47.add(R.drawable.shape47_c_8);
        shape47.add(R.drawable.shape47_c_9);
        shape47.add(R.drawable.shape47_c_10);
        shape47.add(R.drawable.shape47_c_11);
        shape47.add(R.drawable.shape47_c_12);
        shape47.add(R.drawable.shape47_c_13);
        shape47.add(R.drawable.shape47_c_14);
        shape47.add(R.drawable.shape47_c_15);
        shape47.add(R.drawable.shape47_c_16);
        map.put(47, shape47);
        shape48 = new ArrayList<>();
        shape48.add(R.drawable.shape48_c_1);
        shape48.add(R.drawable.shape48_c_2);
        shape48.add(R.drawable.shape48_c_3);
        shape48.add(R.drawable.shape48_c_4);
        shape48.add(R.drawable.shape48_c_5);
        shape48.add(R.drawable.shape48_c_6);
        shape48.add(R.drawable.shape48_c_7);
        shape48.add(R.drawable.shape48_c_8);
        shape48.add(R.drawable.shape48_c_9);
        shape48.add(R.drawable.shape48_c_10);
        shape48.add(R.drawable.shape48_c_11);
        shape48.add(R.drawable.shape48_c_12);
        shape48.add(R.drawable.shape48_c_13);
        shape48.add(R.drawable.shape48_c_14);
        shape48.add(R.drawable.shape48_c_15);
        shape48.add(R.drawable.shape48_c_16);
        // The highest key is 48. An index above 48 finds no list here, and the color handler in
        // PictureOpation then skips setColorStickView because map.get(index) is null.
        map.put(48, shape48);
    }

    /**
     * Looks up the fixed views, inflates both tab panels once, shows the picture panel first, and
     * then reads the launching intent's extras to place any stickers it asks for.
     */
    private void initView() {

        ll_main = (LinearLayout) findViewById(R.id.banner_view_main_container);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        // The dialog uses a custom style and ignores touches outside it, so touching the canvas
        // does not close an open sheet; its own buttons call dismiss.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialog.setCanceledOnTouchOutside(false);
        iv_save = (ImageView) findViewById(R.id.iv_main_save);
        iv_back = (ImageView) findViewById(R.id.iv_main_back);
        iv_guide_pic = (ImageView) findViewById(R.id.iv_main_guide_pic);
        iv_guide_color = (ImageView) findViewById(R.id.iv_main_guide_color);
        iv_guide_font = (ImageView) findViewById(R.id.iv_main_guide_text);
        ll_guide_pic = (LinearLayout) findViewById(R.id.ll_main_guide_pic);
        ll_guide_color = (LinearLayout) findViewById(R.id.ll_main_guide_color);
        ll_guide_font = (LinearLayout) findViewById(R.id.ll_main_guide_text);
        ll_group = (LinearLayout) findViewById(R.id.ll_main_itemGuide);
        // Inflated with a null parent, so the panel's root layout params are dropped; the params
        // passed to addView below supply the width instead.
        iv_View = LayoutInflater.from(this).inflate(R.layout.item_iv, null);
        ll_pic_add = (LinearLayout) iv_View.findViewById(R.id.ll_main_iv_addImage);
        ll_pic_color = (LinearLayout) iv_View.findViewById(R.id.ll_main_iv_addColor);
        ll_pic_alpha = (LinearLayout) iv_View.findViewById(R.id.ll_main_iv_addAlpha);
        font_View = LayoutInflater.from(this).inflate(R.layout.item_font, null);
        ll_font_add = (LinearLayout) font_View.findViewById(R.id.ll_main_font_addFont);
        ll_font_stytle = (LinearLayout) font_View.findViewById(R.id.ll_main_font_addStyle);
        ll_font_center = (LinearLayout) font_View.findViewById(R.id.ll_main_font_addCenterr);
        ll_font_color = (LinearLayout) font_View.findViewById(R.id.ll_main_font_addColor);
        ll_font_alpha = (LinearLayout) font_View.findViewById(R.id.ll_main_font_addAlpha);
        // Removes any children the layout declared, so the picture panel becomes ll_group's only
        // child. The tab handlers repeat these same four steps when switching panels.
        ll_group.removeAllViews();
        // The cast requires ll_group to sit inside a LinearLayout. Its own params object, with
        // width forced to MATCH_PARENT, is reused as the child's params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_group.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        ll_group.addView(iv_View, params);
        Intent intent = getIntent();

        Bundle bundle = intent.getExtras();
        // Bundle.getInt returns 0 for a missing key, so 0 also means no image. A nonzero resource
        // id becomes a DrawableSticker tagged with index 0, which keeps it out of recoloring and
        // leaves the index field unchanged.
        if (bundle != null && bundle.getInt("image") != 0) {
            Drawable drawable1 = getResources().getDrawable(bundle.getInt("image"));
            DrawableSticker sticker = new DrawableSticker(drawable1);
            sticker.setIndex(0);
            stickerView.addSticker(sticker);
        }
        // Here the "index" extra is used as it is, both for AppApplication.data and as the sticker
        // index, while onActivityResult adds one to the picker's value. For example, an extra of 5
        // sets index to 5, loads data.get(5) and tags the sticker with 5, which later matches map
        // key 5.
        if (bundle != null && bundle.getInt("index") != 0) {
            index = bundle.getInt("index");
            Drawable drawable1 = getResources().getDrawable(AppApplication.data.get(index));
            addView(drawable1, index);
        }
        //启动动画
        if (bundle != null && bundle.getInt("page") == 3) {
            // When the caller passed page 3, the pending transition gets no enter animation and
            // base_slide_remain as its exit animation.
            overridePendingTransition(0, R.anim.base_slide_remain);
        }
    }

    /**
     * selectState(0) marks the picture tab to match the panel that initView put in ll_group. fonts
     * and fontsStyle are then filled in the same order, so picker row i maps to typeface i.
     */
    private void initData() {

        selectState(0);
        // Typeface.createFromAsset throws when an asset cannot be loaded, so all four font files
        // must ship in assets or the screen fails while opening.
        fonts.add(Typeface.createFromAsset(getAssets(), "liguofu.ttf"));
        fonts.add(Typeface.createFromAsset(getAssets(), "pop.TTF"));
        fonts.add(Typeface.createFromAsset(getAssets(), "changfangsong.ttf"));
        fonts.add(Typeface.createFromAsset(getAssets(), "kaiti.ttf"));
        // Four identical sample strings, one per typeface loaded above; the count here must equal
        // the count in fonts.
        fontsStyle.add("ABCDEF123");
        fontsStyle.add("ABCDEF123");
        fontsStyle.add("ABCDEF123");
        fontsStyle.add("ABCDEF123");
        //设置按钮
        Drawable drawable = getResources().getDrawable(R.drawable.detele_1);
        // Each of the three icons gets a different second constructor argument (0, 3 and 1),
        // passed to the sticker library as it is. The behavior of each icon comes from the event
        // attached right after it.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(drawable, 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());


        //添加图片的伸缩按钮
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(getResources().getDrawable(R.drawable.stretch_1),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        //水平翻转按钮
        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.fanzhuan_1),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        // White is the canvas background until a swatch on the color tab calls setBackgroundColor
        // again.
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // Built once for testReplace and not added to the canvas here. resizeText is called last,
        // after the text, the color and the alignment are set.
        sticker = new TextSticker(this);
        sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(),
                R.drawable.sticker_transparent_background));
        sticker.setText("Hello, world!");
        sticker.setTextColor(Color.BLACK);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();
    }


    /**
     * Binds the two top-bar buttons. Both leave the screen with finish, so the only part of the
     * canvas that survives is what the save button writes into its intent.
     */
    private void setData() {

        iv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears Glide's memory cache before building the bitmap, as almost every handler
                // in this class does before it allocates.
                Glide.get(MainActivity.this).clearMemory();
                Intent intent = new Intent(MainActivity.this, SaveActivity.class);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Renders the whole canvas to one bitmap and encodes it as PNG in memory. PNG is
                // lossless, so the quality value 50 does not change the output. The bytes travel
                // in the "bitmap" extra, so the full image is carried inside the intent.
                stickerView.createBitmap().compress(Bitmap.CompressFormat.PNG, 50, baos);
                byte[] bitmapByte = baos.toByteArray();
                intent.putExtra("bitmap", bitmapByte);
                overridePendingTransition(R.anim.base_slide_remain, 0);
                startActivity(intent);
                // finish closes the editor after SaveActivity starts, so leaving SaveActivity does
                // not return to this canvas.
                finish();
            }
        });
        // The back arrow goes to ShowDataActivity in the same way the hardware back key does in
        // onKeyDown.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.get(MainActivity.this).clearMemory();
                startActivity(new Intent(MainActivity.this, ShowDataActivity.class));
                finish();
            }
        });
    }

    /**
     * Binds the picture panel's buttons at once, because that panel is showing at start, and then
     * binds the three tab handlers. The text panel's buttons get their listeners only when the
     * text tab is tapped.
     */
    private void setListener() {

        PictureOpation();
        ll_guide_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.get(MainActivity.this).clearMemory();
                // Switching to the picture tab swaps the panel in ll_group. PictureOpation then
                // binds the picture buttons again; setOnClickListener keeps a single listener, so
                // the new bindings replace the earlier ones instead of stacking.
                ll_group.removeAllViews();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_group.getLayoutParams();
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                ll_group.addView(iv_View, params);
                PictureOpation();
                selectState(0);
            }
        });
        ll_guide_font.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.get(MainActivity.this).clearMemory();
                ll_group.removeAllViews();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_group.getLayoutParams();
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                // font_View is the same panel instance each time, so its buttons keep the
                // listeners from an earlier visit until textOperation binds them again below.
                ll_group.addView(font_View, params);
                selectState(1);
                // textOperation runs after the panel is added, and the font panel's buttons have
                // no listeners before the first tap on this tab.
                textOperation();
            }
        });
        // The color tab opens the color sheet without swapping ll_group, so the panel shown before
        // stays under the sheet.
        ll_guide_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.get(MainActivity.this).clearMemory();
                selectState(2);
                // loadColorDialog shows the sheet and reassigns mCancle and mConfirm to this
                // sheet's buttons, which is why the visibility calls must come after it.
                LinearLayout addcolor = (LinearLayout) loadColorDialog();
                // Background changes have no undo in this flow, so cancel and confirm are hidden;
                // a swatch tap applies the color and closes the sheet.
                mCancle.setVisibility(View.INVISIBLE);
                mConfirm.setVisibility(View.INVISIBLE);
                for (int i = 0; i < addcolor.getChildCount(); i++) {
                    // Copied into a final local so each listener keeps its own position. Swatch i
                    // reads backgroudColors.get(i), so the swatch row must not have more than the
                    // sixteen children that list can serve.
                    final int finalI = i;
                    addcolor.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            stickerView.setBackgroundColor(getResources().getColor(backgroudColors.get(finalI)));
                            // Visibility is restored before dismissing; it affects only the sheet
                            // being closed, since each opening inflates fresh buttons.
                            mCancle.setVisibility(View.VISIBLE);
                            mConfirm.setVisibility(View.VISIBLE);
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * 切换底部导航的选中状态
     */
    public void selectState(int position) {

        // All three icons are cleared first so that exactly one tab reads as selected; a position
        // outside 0 to 2 leaves none selected.
        iv_guide_color.setSelected(false);
        iv_guide_pic.setSelected(false);
        iv_guide_font.setSelected(false);
        switch (position) {
            case 0:
                iv_guide_pic.setSelected(true);
                break;
            case 1:
                iv_guide_font.setSelected(true);
                break;
            case 2:
                iv_guide_color.setSelected(true);
                break;
        }
    }

    /**
     * 文本操作
     */
    private void textOperation() {
        //改变字体样式
        ll_font_stytle.setOnClickListener(new View.OnClickListener() {
            // Opens a font picker sheet for the selected text sticker. Each pick applies live,
            // confirm applies the current row once more, and cancel restores the typeface captured
            // at opening.
            @Override
            public void onClick(View view) {
                Glide.get(MainActivity.this).clearMemory();
                // instanceof is already false for null, so the explicit null test does not change
                // which branch runs.
                if (stickerView.getHandlingSticker() != null && stickerView.getHandlingSticker() instanceof TextSticker) {
                    // The typeface is captured only when the selected sticker is a TextSticker.
                    // Otherwise the field is cleared, and cancel leaves the selection as it is.
                    typeface = ((TextSticker) stickerView.getHandlingSticker()).getTypeface();
                } else {
                    typeface = null;
                }
                // A fresh sheet and picker are inflated at every opening, so listeners from
                // earlier openings go away with the old views.
                inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.font_style_item, null);
                pv = (PickerView) inflate.findViewById(R.id.sp_main_fontStyle);
                // Each selection is applied at once to the selected text sticker, so the canvas
                // shows the font before confirm is tapped.
                pv.setOnSelectListener(new PickerView.onSelectListener() {
                    @Override
                    public void onSelect(String text) {
                        // The handling sticker is read again at selection time, so a text sticker
                        // selected after the sheet opened receives the font.
                        if (stickerView.getHandlingSticker() instanceof TextSticker) {
                            ((TextSticker) stickerView.getHandlingSticker()).setTypeface(fonts.get(pv.mCurrentSelected));
                            stickerView.invalidate();
                        }
                    }
                });
                pv.setData(fontsStyle, fonts);
                changeFontStyle_cancle = (ImageView) inflate.findViewById(R.id.iv_main_changeFontStyle_cancle);
                changeFontStyle_confirm = (ImageView) inflate.findViewById(R.id.iv_main_changeFontStyle_confirm);
                changeFontStyle_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The cast assumes the handling sticker is still a TextSticker, as it was
                        // when the non-null typeface was captured at opening.
                        if (typeface != null) {
                            ((TextSticker) stickerView.getHandlingSticker()).setTypeface(typeface);
                            stickerView.invalidate();
                        }
                        dialog.dismiss();
                    }
                });
                changeFontStyle_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Glide.get(MainActivity.this).clearMemory();
                        // Three outcomes: with nothing selected a hint is shown, a text sticker
                        // gets fonts.get(mCurrentSelected), and any other sticker just closes the
                        // sheet.
                        if (stickerView.getHandlingSticker() == null) {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.font_noselect_hint), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else if (stickerView.getHandlingSticker() instanceof TextSticker) {
                            ((TextSticker) stickerView.getHandlingSticker()).setTypeface(fonts.get(pv.mCurrentSelected));
                            Log.d(TAG, "onClick: -------ddddd---------" + pv.mCurrentSelected);
                            stickerView.invalidate();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });

                dialog.setContentView(inflate);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                final float scale = getResources().getDisplayMetrics().density;
                // Converts 120 dp to pixels, rounding to the nearest pixel: at density 2.75 that
                // is 120 × 2.75 + 0.5 = 330.5, truncated to 330 px. Every sheet repeats this
                // sizing block, with 125 dp for the text alpha sheet.
                lp.height = (int) (120 * scale + 0.5f);
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                // Shown after setContentView and the size change, so the sheet appears with the
                // new layout and height.
                dialog.show();
            }
        });
        //文字居中操作
        ll_font_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.get(MainActivity.this).clearMemory();
                // A fresh alignment sheet: the left, right and center buttons apply at once,
                // confirm keeps the result, and cancel may undo it.
                inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.font_align_item, null);
                LinearLayout left, right, center, cancle, confirm;
                //左对齐
                left = (LinearLayout) inflate.findViewById(R.id.iv_align_left);
                //右对齐
                right = (LinearLayout) inflate.findViewById(R.id.iv_align_right);
                //居中对齐
                center = (LinearLayout) inflate.findViewById(R.id.iv_align_center);
                //界面取消
                cancle = (LinearLayout) inflate.findViewById(R.id.iv_main_align_cancle);
                //界面确定
                confirm = (LinearLayout) inflate.findViewById(R.id.iv_main_align_confirm);
                // The alignment is captured before any button can change it, so cancel can put it
                // back. With no text sticker selected, cancel only closes the sheet.
                if (stickerView.getHandlingSticker() != null && stickerView.getHandlingSticker() instanceof TextSticker) {
                    final Alignment alignment = ((TextSticker) stickerView.getHandlingSticker()).getAlignment();
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((TextSticker) stickerView.getHandlingSticker()).setTextAlign(alignment);
                            ((TextSticker) stickerView.getHandlingSticker()).resizeText();
                            stickerView.invalidate();
                            dialog.dismiss();
                        }
                    });
                } else {
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }
                // Confirm only closes the sheet, because the alignment buttons have already
                // applied their changes.
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // ALIGN_NORMAL and ALIGN_OPPOSITE are the start and end of the text direction, so
                // in left-to-right text they read as left and right.
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // resizeText follows each alignment change, in the same order used when a
                        // text sticker is first built.
                        if (stickerView.getHandlingSticker() != null && stickerView.getHandlingSticker() instanceof TextSticker) {
                            ((TextSticker) stickerView.getHandlingSticker()).setTextAlign(Alignment.ALIGN_NORMAL);
                            ((TextSticker) stickerView.getHandlingSticker()).resizeText();
                            stickerView.invalidate();
                        }
                    }
                });
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (stickerView.getHandlingSticker() != null && stickerView.getHandlingSticker() instanceof TextSticker) {
                            ((TextSticker) stickerView.getHandlingSticker()).setTextAlign(Alignment.ALIGN_OPPOSITE);
                            ((TextSticker) stickerView.getHandlingSticker()).resizeText();
                            stickerView.invalidate();
                        }
                    }
                });
                center.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (stickerView.getHandlingSticker() != null && stickerView.getHandlingSticker() instanceof TextSticker) {
                            ((TextSticker) stickerView.getHandlingSticker()).setTextAlign(Alignment.ALIGN_CENTER);
                            ((TextSticker) stickerView.getHandlingSticker()).resizeText();
                            stickerView.invalidate();
                        }
                    }
                });
                dialog.setContentView(inflate);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                final float scale = getResources().getDisplayMetrics().density;
                lp.height = (int) (120 * scale + 0.5f);
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                dialog.show();
            }
        });
        ll_font_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.get(MainActivity.this).clearMemory();
                // Opens a text entry sheet; confirm with non-empty text adds a new text sticker to
                // the canvas, and any other outcome just closes the sheet.
                inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.item_textchange, null);
                EditText editText;
                ImageView cancle, Determine;
                editText = (EditText) inflate.findViewById(R.id.et_main_text);
                cancle = (ImageView) inflate.findViewById(R.id.tv_textchange_cancle);
                Determine = (ImageView) inflate.findViewById(R.id.tv_text_sure);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                Determine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The isEmpty check alone decides this branch, and length() > 0 repeats
                        // it. Empty text closes the sheet without adding anything.
                        if (editText.getText() != null && !editText.getText().toString().isEmpty() && editText.getText().toString().length() > 0) {
                            // A new sticker for each confirm; this local shadows the sticker
                            // field, which stays untouched.
                            TextSticker sticker = new TextSticker(MainActivity.this);
                            sticker.setTextAlign(Alignment.ALIGN_CENTER);
                            sticker.setText(editText.getText().toString());
                            sticker.setTextColor(Color.BLACK);
                            // The second setTextAlign call overrides the first, so new text starts
                            // with ALIGN_NORMAL before resizeText runs.
                            sticker.setTextAlign(Alignment.ALIGN_NORMAL);
                            sticker.resizeText();
                            stickerView.addSticker(sticker);
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setContentView(inflate);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                final float scale = getResources().getDisplayMetrics().density;
                lp.height = (int) (120 * scale + 0.5f);
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                dialog.show();
            }
        });
        //改变字体颜色
        ll_font_color.setOnClickListener(new View.OnClickListener() {
            // Opens the color sheet to recolor the selected text sticker, applying each swatch
            // live, with cancel restoring the color the sticker had when the sheet opened.
            @Override
            public void onClick(View view) {
                Glide.get(MainActivity.this).clearMemory();
                // Checked before the sheet opens, so the sheet appears only while a text sticker
                // is selected; otherwise a hint toast is shown.
                if (stickerView.getHandlingSticker() instanceof TextSticker) {
                    LinearLayout addcolor = (LinearLayout) loadColorDialog();
                    // The cancel and confirm listeners are set inside the loop, once for each
                    // swatch and each time with the same behavior; only the swatch listener
                    // depends on i.
                    for (int i = 0; i < addcolor.getChildCount(); i++) {
                        final int finalI = i;
                        if (mConfirm != null) {
                            mConfirm.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        }
                        if (mCancle != null) {
                            // The color is read when the sheet opens, before any swatch tap, so
                            // cancel restores the color the sticker had at that moment.
                            final int color = ((TextSticker) stickerView.getHandlingSticker()).getTextColor();
                            mCancle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ((TextSticker) stickerView.getHandlingSticker()).setTextColor(color);
                                    stickerView.invalidate();
                                    dialog.dismiss();
                                }
                            });
                        }
                        // Swatch taps recolor the text at once and leave the sheet open; the
                        // backgroudColors table that colors the canvas also supplies the text
                        // colors.
                        addcolor.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((TextSticker) stickerView.getHandlingSticker()).setTextColor(getResources().getColor(backgroudColors.get(finalI)));
                                stickerView.invalidate();
                            }
                        });
                    }
                } else {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.font_color_hint), Toast.LENGTH_SHORT).show();
                }
            }
        });
        //改变字体透明度
        ll_font_alpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Glide.get(MainActivity.this).clearMemory();
                // Opens the transparency sheet for a text sticker: the bar changes alpha live,
                // confirm keeps it, and cancel restores the alpha saved in the bar's tag.
                inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.alpha_seekbar, null);
                SeekBar bar;
                LinearLayout cancle, Determine;
                bar = (SeekBar) inflate.findViewById(R.id.sb_main_changeAlpha);
                cancle = (LinearLayout) inflate.findViewById(R.id.ll_seek_cancle);
                Determine = (LinearLayout) inflate.findViewById(R.id.ll_seek_sure);
                if (stickerView.getHandlingSticker() != null && stickerView.getHandlingSticker() instanceof TextSticker) {
                    // Maps the sticker's 0 to 255 alpha onto the 0 to 100 bar using integer
                    // division: alpha 128 gives 128 × 100 / 255 = 50. The progress is set before
                    // the change listener is attached, so this first setting does not write back
                    // to the sticker.
                    bar.setProgress((stickerView.getHandlingSticker().getAlpha()) * 100 / 255);
                    // The original alpha is kept in the bar's tag for cancel; it is stored boxed
                    // and unboxed by the int cast in the cancel handler.
                    bar.setTag(stickerView.getHandlingSticker().getAlpha());
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int alpha = (int) bar.getTag();
                            ((TextSticker) stickerView.getHandlingSticker()).setAlpha(alpha);
                            stickerView.invalidate();
                            dialog.dismiss();
                        }
                    });
                    Determine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                            // The inverse mapping also truncates: progress 50 gives 50 × 255 / 100
                            // = 127, so a sticker opened at alpha 128 lands at 127 if the bar is
                            // moved and then brought back to 50. Progress 100 gives exactly 255.
                            int alpha = i * 255 / 100;
                            stickerView.getHandlingSticker().setAlpha(alpha);
                            stickerView.invalidate();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });

                } else {
                    // With no text sticker selected, cancel only closes the sheet, confirm shows
                    // the transparency hint before closing, and the bar has no listener.
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    Determine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.font_transp_hint), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                }

                dialog.setContentView(inflate);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                final float scale = getResources().getDisplayMetrics().density;
                // 125 dp here instead of 120 dp: at density 2.0 this is 250.5, stored as 250 px.
                lp.height = (int) (125 * scale + 0.5f);
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                dialog.show();

            }
        });
    }

    /**
     * 图片操作
     */

    public void PictureOpation() {
        // Binds the picture panel's add, color and alpha buttons. Being called both at start and
        // on each picture tab tap is harmless, since each setOnClickListener call replaces the
        // previous listener.
        Glide.get(MainActivity.this).clearMemory();
        ll_pic_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // add starts the picking screen for a result; the new sticker is created later, in
                // onActivityResult.
                add(view);
                Glide.get(MainActivity.this).clearMemory();
            }
        });
        ll_pic_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.get(MainActivity.this).clearMemory();
                // The color sheet is shown before the checks run, so each failing branch dismisses
                // it right after its toast.
                LinearLayout addcolor = (LinearLayout) loadColorDialog();
                // Checks run in order: nothing selected, a sticker that is not a picture, the
                // intent "image" sticker tagged 0, and finally whether map has a non-empty list
                // under the index field.
                if (stickerView.getHandlingSticker() == null) {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.pic_color_hint), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else if (!(stickerView.getHandlingSticker() instanceof DrawableSticker)) {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.pic_color_hint1), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else if (stickerView.getHandlingSticker().getIndex() == 0) {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.pic_color_hint2), Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else if (map != null && map.get(index) != null && map.get(index).size() != 0) {
                    // The gate above reads map under the index field, the shape of the last added
                    // picture, while setColorStickView reads map under the selected sticker's own
                    // index.
                    setColorStickView(map, addcolor);
                }
            }
        });
        //改变图片透明度
        ll_pic_alpha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.get(MainActivity.this).clearMemory();
                // Same sheet and same 0 to 100 mapping as the text alpha sheet, but gated on a
                // DrawableSticker and sized at 120 dp.
                inflate = LayoutInflater.from(MainActivity.this).inflate(R.layout.alpha_seekbar, null);
                SeekBar bar;
                LinearLayout cancle, Determine;
                bar = (SeekBar) inflate.findViewById(R.id.sb_main_changeAlpha);
                cancle = (LinearLayout) inflate.findViewById(R.id.ll_seek_cancle);
                Determine = (LinearLayout) inflate.findViewById(R.id.ll_seek_sure);
                if (stickerView.getHandlingSticker() != null && stickerView.getHandlingSticker() instanceof DrawableSticker) {
                    bar.setProgress((stickerView.getHandlingSticker().getAlpha()) * 100 / 255);
                    bar.setTag(stickerView.getHandlingSticker().getAlpha());
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Restores the alpha captured in the bar's tag when the sheet opened.
                            int alpha = (int) bar.getTag();
                            stickerView.getHandlingSticker().setAlpha(alpha);
                            stickerView.invalidate();
                            dialog.dismiss();
                        }
                    });
                    Determine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                            int alpha = i * 255 / 100;
                            stickerView.getHandlingSticker().setAlpha(alpha);
                            stickerView.invalidate();
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });

                } else {
                    // With no picture sticker selected, the bar stays unbound; cancel closes the
                    // sheet and confirm shows the transparency hint first.
                    cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    Determine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(MainActivity.this, getResources().getString(R.string.pic_transp_hint), Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                }

                dialog.setContentView(inflate);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                final float scale = getResources().getDisplayMetrics().density;
                lp.height = (int) (120 * scale + 0.5f);
                lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(lp);
                dialog.show();
            }
        });
    }

    /**
     * Binds the already-shown color sheet for recoloring a picture sticker: cancel restores the
     * drawable captured here, confirm closes, and swatch i swaps in the i-th drawable of the
     * selected sticker's shape list. loadColorDialog must run first, so that mCancle, mConfirm and
     * linearLayout all belong to the sheet on screen.
     */
    public void setColorStickView(final Map<Integer, List<Integer>> data, LinearLayout linearLayout) {
        if (mCancle != null) {
            if (stickerView.getHandlingSticker() != null && stickerView.getHandlingSticker() instanceof DrawableSticker) {
                // Captured once, before any swatch is tapped; later swatch taps replace the
                // drawable, and cancel puts this one back.
                final Drawable drawable = stickerView.getHandlingSticker().getDrawable();
                mCancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        stickerView.getHandlingSticker().setDrawable(drawable);
                        stickerView.invalidate();
                        dialog.dismiss();
                    }
                });
            } else {
                // Without a selected picture sticker the sheet is closed at once.
                dialog.dismiss();
            }
        }
        if (mConfirm != null) {
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            //每个颜色的图片的集合
            final int finalI = i;
            // The shape list is looked up from the selected sticker's index. For example, a
            // sticker tagged 7 gets map key 7, and tapping swatch 3 then shows the fourth drawable
            // of shape7's list.
            final List<Integer> dataColor = data.get(stickerView.getHandlingSticker().getIndex());

            linearLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Swatch taps apply immediately and keep the sheet open; confirm keeps the
                    // result and cancel reverts it.
                    Drawable drawable1 = getResources().getDrawable(dataColor.get(finalI));
                    stickerView.getHandlingSticker().setDrawable(drawable1);
                    stickerView.invalidate();
                }
            });
        }
    }

    /**
     * Inflates a fresh color sheet, points mCancle and mConfirm at its buttons, shows it at the
     * bottom at 120 dp tall, and returns the swatch row so the caller can bind one listener per
     * child. Callers must bind after this returns, since the fields are replaced on every call.
     */
    public View loadColorDialog() {
        inflate = LayoutInflater.from(this).inflate(R.layout.color_item, null);
        mCancle = (LinearLayout) inflate.findViewById(R.id.ll_color_cancle);
        mConfirm = (LinearLayout) inflate.findViewById(R.id.ll_color_confirm);
        LinearLayout addcolor = (LinearLayout) inflate.findViewById(R.id.ll_item_addcolor);
        // Setting the content replaces whatever sheet the shared dialog held before.
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        final float scale = getResources().getDisplayMetrics().density;
        lp.height = (int) (120 * scale + 0.5f);
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        return addcolor;
    }

    private void loadSticker() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults[0] is the result for the write permission, the first entry in the request
        // made in onCreate; loadSticker runs on that result alone.
        if (requestCode == PERM_RQST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            //加载显示
            loadSticker();
        }
    }

    /**
     * 替换贴纸
     */
    public void testReplace(View view) {
        // replace swaps the selected sticker for the sticker field built in initData; the boolean
        // outcome is only logged.
        if (stickerView.replace(sticker)) {
            Log.d(TAG, "testReplace: --------------Replace Sticker successfully!");
        } else {
            Log.d(TAG, "testReplace: --------------Replace Sticker failed!");
        }
    }

    public void testLock(View view) {
        // Flips the lock flag that initData set to false.
        stickerView.setLocked(!stickerView.isLocked());
    }

    public void testRemove(View view) {
        // Removes the selected sticker and logs whether that succeeded.
        if (stickerView.removeCurrentSticker()) {
            Log.d(TAG, "testRemove: -----------------Remove current Sticker successfully!");
        } else {
            Log.d(TAG, "testRemove: -----------------Remove current Sticker failed!");
        }
    }

    /**
     * 打开第二个界面选择图片，结果在onActivityResult中处理
     */
    public void add(View view) {
        // Launched with ADD_CODE; onActivityResult adds a sticker only if the picking screen also
        // returns ADD_CODE as its result code.
        Intent intent = new Intent(this, SecondActivity.class);
        startActivityForResult(intent, ADD_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Glide's memory cache is cleared before the drawable for the new sticker is loaded.
        Glide.get(this).clearMemory();
        // The index field is updated from any result that carries extras, before the request and
        // result codes are checked. The picker position is shifted by one: position 0 becomes
        // index 1, which selects AppApplication.data.get(1) and map key 1.
        if (data != null && data.getExtras() != null) {
            index = data.getExtras().getInt("index") + 1;
            // Both codes must equal ADD_CODE; a cancelled pick arrives as RESULT_CANCELED, which
            // is 0, and adds nothing.
            if (requestCode == ADD_CODE && resultCode == ADD_CODE) {
                Drawable drawable1 = getResources().getDrawable(AppApplication.data.get(index));
                addView(drawable1, index);
            }
        }
    }

    public void addView(Drawable drawable, int index) {

        // Tags the new sticker with its shape index so that setColorStickView can later find its
        // recolored drawables in map.
        DrawableSticker sticker = new DrawableSticker(drawable);
        sticker.setIndex(index);
        stickerView.addSticker(sticker);
    }

    /**
     * 重写KeyDown方法，处理返回键的事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key works like the top-bar back arrow: it opens ShowDataActivity and finishes.
        // It returns false, reporting the key as not consumed, after finish has already been
        // called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(MainActivity.this, ShowDataActivity.class));
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected boolean shouldAutoPresentInterstitialAd() {
        // Answers false to this BaseActivity hook, and the foreground hook below answers false as
        // well.
        return false;
    }

    @Override
    protected boolean shouldShowInterstitialAdWhenApplicationEnterForeground() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // super runs first, then the tables are emptied and released. After this, map and
        // backgroudColors are null, so no handler that reads them may run after destruction.
        super.onDestroy();
        if (backgroudColors != null) {
            backgroudColors.clear();
            backgroudColors = null;
        }
        // map holds the same list objects as the shapeN fields, so map.clear removes only the
        // map's entries; each list is emptied through its own field below.
        if (map != null) {
            map.clear();
            map = null;
        }
        if (shape1 != null) {
            shape1.clear();
            shape1 = null;
        }
        if (shape2 != null) {
            shape2.clear();
            shape2 = null;
        }
        if (shape3 != null) {
            shape3.clear();
            shape3 = null;
        }
        if (shape4 != null) {
            shape4.clear();
            shape4 = null;
        }
        if (shape5 != null) {
            shape5.clear();
            shape5 = null;
        }
        if (shape6 != null) {
            shape6.clear();
            shape6 = null;
        }
        if (shape7 != null) {
            shape7.clear();
            shape7 = null;
        }
        if (shape8 != null) {
            shape8.clear();
            shape8 = null;
        }
        if (shape9 != null) {
            shape9.clear();
            shape9 = null;
        }
        if (shape10 != null) {
            shape10.clear();
            shape10 = null;
        }
        if (shape11 != null) {
            shape11.clear();
            shape11 = null;
        }
        if (shape12 != null) {
            shape12.clear();
            shape12 = null;
        }
        if (shape13 != null) {
            shape13.clear();
            shape13 = null;
        }
        if (shape14 != null) {
            shape14.clear();
            shape14 = null;
        }
        if (shape15 != null) {
            shape15.clear();
            shape15 = null;
        }
        if (shape16 != null) {
            shape16.clear();
            shape16 = null;
        }
        if (shape17 != null) {
            shape17.clear();
            shape17 = null;
        }
        if (shape18 != null) {
            shape18.clear();
            shape18 = null;
        }
        if (shape19 != null) {
            shape19.clear();
            shape19 = null;
        }
        if (shape20 != null) {
            shape20.clear();
            shape20 = null;
        }
        if (shape21 != null) {
            shape21.clear();
            shape21 = null;
        }
        if (shape22 != null) {
            shape22.clear();
            shape22 = null;
        }
        if (shape23 != null) {
            shape23.clear();
            shape23 = null;
        }
        if (shape24 != null) {
            shape24.clear();
            shape24 = null;
        }
        if (shape25 != null) {
            shape25.clear();
            shape25 = null;
        }
        if (shape26 != null) {
            shape26.clear();
            shape26 = null;
        }
        if (shape27 != null) {
            shape27.clear();
            shape27 = null;
        }
        if (shape28 != null) {
            shape28.clear();
            shape28 = null;
        }
        if (shape29 != null) {
            shape29.clear();
            shape29 = null;
        }
        if (shape30 != null) {
            shape30.clear();
            shape30 = null;
        }
        if (shape31 != null) {
            shape31.clear();
            shape31 = null;
        }
        if (shape32 != null) {
            shape32.clear();
            shape32 = null;
        }
        if (shape33 != null) {
            shape33.clear();
            shape33 = null;
        }
        if (shape34 != null) {
            shape34.clear();
            shape34 = null;
        }
        if (shape35 != null) {
            shape35.clear();
            shape35 = null;
        }
        if (shape36 != null) {
            shape36.clear();
            shape36 = null;
        }
        if (shape37 != null) {
            shape37.clear();
            shape37 = null;
        }
        if (shape38 != null) {
            shape38.clear();
            shape38 = null;
        }
        if (shape39 != null) {
            shape39.clear();
            shape39 = null;
        }
        if (shape40 != null) {
            shape40.clear();
            shape40 = null;
        }
        if (shape41 != null) {
            shape41.clear();
            shape41 = null;
        }
        if (shape42 != null) {
            shape42.clear();
            shape42 = null;
        }
        if (shape43 != null) {
            shape43.clear();
            shape43 = null;
        }
        if (shape44 != null) {
            shape44.clear();
            shape44 = null;
        }
        if (shape45 != null) {
            shape45.clear();
            shape45 = null;
        }
        if (shape46 != null) {
            shape46.clear();
            shape46 = null;
        }
        if (shape47 != null) {
            shape47.clear();
            shape47 = null;
        }
        // The last of the forty-eight list fields; a new shape field needs a matching block here.
        if (shape48 != null) {
            shape48.clear();
            shape48 = null;
        }
        // cancel closes the dialog if it is still showing, so its window is not left attached to
        // the destroyed activity.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * 使用ConnectivityManager获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
     * 获取NetworkInfo对象
     * 返回NetworkInfo对象的状态
     *
     * @param context 手机上下文
     * @return true 网络已连接  false 网络断开
     */
    public boolean isNetworkConnected(Context context) {
        // A null context gives false. Otherwise the result is the active network's isAvailable
        // flag, and no active network also gives false.
        if (context != null) {
            //获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            //获取NetworkInfo对象
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                //返回NetworkInfo的连接状态
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * Banner container cached after its first lookup.
     */
    private LinearLayout linearLayout;

    @Override
    protected ViewGroup getBannerViewContainer() {
        // Looks up the same id that ll_main holds. The first successful call does the findViewById
        // and later calls return the cached view; if the lookup returns null, it is tried again on
        // the next call.
        if (linearLayout == null) {
            linearLayout = (LinearLayout) this.findViewById(R.id.banner_view_main_container);
        }
        return linearLayout;
    }

}

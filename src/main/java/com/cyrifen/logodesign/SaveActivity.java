/*
 * Shows an image passed in as bytes and lets the user save it, share it, rate the app or send
 * feedback. The bytes from the "bitmap" extra are shown through Glide and are also decoded into a
 * Bitmap, which savePhoto writes as a PNG to the root of external storage. finalImageFile is
 * shared state: it is non-null once a save succeeded, and the save button, the share button and
 * the permission callback all read it to avoid writing a second file. Share saves first when
 * needed, then looks up or creates a MediaStore content URI for the file and opens a chooser.
 * Storage access needs both read and write permission, and they are requested when either is
 * missing.
 */
package com.cyrifen.logodesign;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lafonapps.common.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class SaveActivity extends BaseActivity {
    public static final String TAG = "TAG";
    /**
     * Request code that onRequestPermissionsResult matches to recognise its own storage permission
     * request.
     */
    public static final int PERM_RQST_CODE = 10001;
    private ImageView iv;
    private ImageView feedback;
    private ImageView score;
    private ImageView share;
    private ImageView save;
    private ImageView back;
    private ImageView home;
    private Bitmap bitmap;
    /**
     * Set alongside finalImageFile in savePhoto but not cleared on failure; shareBySystem builds
     * its URI from this field.
     */
    private File output;
    /**
     * Marks a successful save. savePhoto sets it first and puts it back to null on any write
     * failure.
     */
    private File finalImageFile;
    private LinearLayout ll_save;
    private byte[] bis;
    private LinearLayout bannerViewContainer;
    private File file;
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);

        // nextInt(100) yields 0 to 99, of which 50 values are even, so an interstitial shows on
        // about half of the launches: 42 shows one and 17 does not.
        Random random = new Random();
        int anInt = random.nextInt(100);
        Log.d("prq", "onCreate: -------" + anInt);
        if (anInt % 2 == 0) {
            showInterstitialAd();
            Log.d("prq", "onCreate: -------");
        }
        initView();
        initData();
        setData();
        setListener();
    }

    private void initView() {
        iv = (ImageView) findViewById(R.id.iv_save_show);
        feedback = (ImageView) findViewById(R.id.iv_save_fankui);
        score = (ImageView) findViewById(R.id.iv_save_pingfen);
        share = (ImageView) findViewById(R.id.iv_save_share);
        save = (ImageView) findViewById(R.id.iv_save_save);
        // The launching intent must carry the "bitmap" byte array, since bis.length is read right
        // away.
        bis = getIntent().getByteArrayExtra("bitmap");
        bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
        back = (ImageView) findViewById(R.id.iv_save_back);
        home = (ImageView) findViewById(R.id.iv_save_home);
        ll_save = (LinearLayout) findViewById(R.id.banner_view_save_container);
    }

    private void initData() {
        // The view is fed the raw bytes, while the decoded bitmap field is kept for writing the
        // file.
        Glide.with(this).
                load(bis).
                into(iv);
    }

    private void setData() {
    }

    private void setListener() {

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.get(SaveActivity.this).clearMemory();
                // Both permissions must be granted before writing; if either is missing, both are
                // requested and the save continues in onRequestPermissionsResult.
                if (ActivityCompat.checkSelfPermission(SaveActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(SaveActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // A second tap after a successful save shows a toast instead of writing
                    // another timestamped file.
                    if (finalImageFile == null) {
                        savePhoto();
                    } else {
                        Toast.makeText(SaveActivity.this, "已经保存过了", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    ActivityCompat.requestPermissions(SaveActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            PERM_RQST_CODE);
                }

            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.get(SaveActivity.this).clearMemory();
                if (ActivityCompat.checkSelfPermission(SaveActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(SaveActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // Share reuses an existing saved file or saves one first, and opens the
                    // chooser only if a file exists afterwards.
                    if (finalImageFile == null) {
                        savePhoto();
                        // savePhoto clears finalImageFile again when the file could not be written.
                        if (finalImageFile != null) {
                            shareBySystem();
                        }
                    } else {
                        shareBySystem();

                    }
                } else {

                    ActivityCompat.requestPermissions(SaveActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            PERM_RQST_CODE);
                }


            }
        });
        // Returns to MainActivity on page 3 and finishes, just as the hardware back key does in
        // onKeyDown.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.get(SaveActivity.this).clearMemory();
                Intent intent = new Intent(SaveActivity.this, MainActivity.class);
                intent.putExtra("page", 3);
                startActivity(intent);
                SaveActivity.this.finish();
            }
        });
        // The home icon goes to ShowDataActivity rather than back to MainActivity.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.get(SaveActivity.this).clearMemory();
                startActivity(new Intent(SaveActivity.this, ShowDataActivity.class));
                SaveActivity.this.finish();
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.get(SaveActivity.this).clearMemory();
                // The message/rfc822 type limits the chooser to apps that handle email messages;
                // subject and body text come from string resources.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
                email.putExtra(Intent.EXTRA_SUBJECT,
                        getResources().getString(R.string.message));
                email.putExtra(Intent.EXTRA_TEXT,
                        getResources().getString(R.string.message1));
                startActivity(Intent.createChooser(
                        email,
                        getResources().getString(R.string.message2)));
            }

        });
        score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goRating(SaveActivity.this);
            }
        });
    }

    /**
     * Only the first result, write permission, is checked before saving. A share tap that led to
     * the request therefore ends with a save, and the chooser does not open.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions,
            int[] grantResults) {
        if (requestCode == PERM_RQST_CODE) {

            // an interrupted request delivers an empty result array
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (finalImageFile == null) {
                    savePhoto();
                } else {
                    Toast.makeText(this, "已经保存过了", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Permission Denied",
                        Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same path as the back icon. A repeat count of 0 reacts only to the first event of a
        // press, and returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            Glide.get(this).clearMemory();
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("page", 3);
            startActivity(intent);
            SaveActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens the app's store page through a market URI built from the package name. If no installed
     * app handles the URI, the exception is caught and the tap does nothing.
     */
    public void goRating(Activity context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarketIntent = new Intent(Intent.ACTION_VIEW, uri);
        goToMarketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(goToMarketIntent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Returns true only when the context is non-null, an active network exists and it reports
     * itself available; any other case returns false.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * Writes the bitmap as a PNG file in the root of external storage, then asks the media scanner
     * to index it. Every failure path leaves finalImageFile null, so a later save or share tries
     * again.
     */
    public void savePhoto() {
        String savePath = File.separator;
        String filePath = Environment.getExternalStorageDirectory() + savePath;
        File fileDir = new File(filePath);

        if (!fileDir.exists()) {
            fileDir.mkdir();
        }

        // The name is the current time in milliseconds, so a save at 1500000000000 ms creates
        // 1500000000000.png; any file left over with that name is deleted first.
        finalImageFile = new File(fileDir, System.currentTimeMillis() + ".png");
        output = finalImageFile;
        if (finalImageFile.exists()) {
            finalImageFile.delete();
        }

        try {
            finalImageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(finalImageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Nothing was written: the flag is cleared so that save and share can try again.
            finalImageFile = null;
            return;
        }

        // Becomes false if compress reports failure or if flushing or closing the stream throws.
        boolean written;
        if (bitmap != null) {

            // PNG is lossless, so Bitmap.compress ignores the quality value of 40.
            written = bitmap.compress(Bitmap.CompressFormat.PNG, 40, fos);

        } else {
            written = bitmap.compress(Bitmap.CompressFormat.PNG, 40, fos);
        }
        try {
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            written = false;
        }
        if (!written) {
            finalImageFile = null;
            return;
        }

        // The scan broadcast lets gallery apps and MediaStore pick up the new file.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(finalImageFile);

        intent.setData(uri);
        sendBroadcast(intent);

    }

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path and builds a
     * content URI from its _ID. If there is no row but the file exists, it inserts one and returns
     * that URI; if the file is gone, it returns null.
     */
    public Uri getImageContentUri(File imageFile) {

        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        // Right after a save the scan may not have indexed the file yet, in which case the insert
        // branch below supplies the URI.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }

        }
    }

    private void shareBySystem() {
        Uri imageUri = getImageContentUri(output);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, getTitle()));
    }

    /**
     * Releases the byte array and the decoded bitmap, recycling the bitmap only if that has not
     * already happened. It then requests garbage collection and clears Glide's memory cache.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bis != null) {
            bis = null;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        System.gc();
        Glide.get(this).clearMemory();
    }

    /**
     * Looked up once and cached; the base class receives this layout as the place to put the
     * banner.
     */
    @Override
    protected ViewGroup getBannerViewContainer() {
        if (bannerViewContainer == null) {
            bannerViewContainer = (LinearLayout) this.findViewById(R.id.banner_view_save_container);
        }
        return bannerViewContainer;
    }




}

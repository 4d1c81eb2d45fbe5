/*
 * Robolectric tests for SaveActivity as the editor opens it, holding the canvas as PNG bytes in
 * the "bitmap" extra. Saving writes one digits-only .png file to the external storage root and
 * broadcasts a media-scan intent; a second save writes nothing more and only shows a toast.
 * Without write permission the screen requests storage permissions and saves once they are
 * granted. Share saves first and sends a MediaStore content URI through a chooser, and a failed
 * write leaves saving open to retry. The remaining buttons cover mail feedback, the store page,
 * and going back to the editor or home. savedPngs is the common check on what reached the disk.
 */
package com.cyrifen.logodesign;

import static com.cyrifen.logodesign.AppTestSupport.follow;
import static com.cyrifen.logodesign.AppTestSupport.grantStorage;
import static com.cyrifen.logodesign.EditorTest.click;
import static com.cyrifen.logodesign.EditorTest.editorWithShape;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    /** The save screen as the editor opens it, with the canvas it was handed. */
    private static SaveActivity openFromEditor() {
        // Every test starts from an editor holding shape 12 and taps its save button, so the save
        // screen always gets a real canvas.
        MainActivity editor = editorWithShape(12);
        click(editor, R.id.iv_main_save);
        return follow(editor, SaveActivity.class);
    }

    private static File[] savedPngs() {
        // Counts only names that are all digits followed by ".png". listFiles returns null when
        // the root is not a directory, which the file-replacement test causes, so null becomes an
        // empty array.
        File[] files = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.matches("\\d+\\.png"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void saveWritesPngOnceThenOnlyToasts() {
        SaveActivity save = openFromEditor();
        // The written file is compared with the handed bitmap by width and height only, not pixel
        // by pixel.
        byte[] handed = save.getIntent().getByteArrayExtra("bitmap");
        Bitmap picture = BitmapFactory.decodeByteArray(handed, 0, handed.length);
        save.findViewById(R.id.iv_save_save).performClick();
        File[] files = savedPngs();
        assertEquals(1, files.length);
        Bitmap written = BitmapFactory.decodeFile(files[0].getPath());
        assertEquals(picture.getWidth(), written.getWidth());
        assertEquals(picture.getHeight(), written.getHeight());
        // The first broadcast is the media-scan request, and its data URI must point at the file
        // just written.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(files[0]), scan.getData());

        save.findViewById(R.id.iv_save_save).performClick();
        // The second click shows the toast and the count below stays at one, so a screen saves at
        // most once.
        assertEquals("已经保存过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, savedPngs().length);
    }

    @Test
    public void saveWithoutPermissionAsksThenSavesOrRefuses() {
        SaveActivity save = openFromEditor();
        // Only write is denied, yet the request asks for both write and read storage permissions
        // together.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        save.findViewById(R.id.iv_save_save).performClick();
        assertEquals(0, savedPngs().length);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(save).getLastRequestedPermission().requestedPermissions);

        // Both results are -1 (denied), so the screen toasts "Permission Denied" and writes
        // nothing; the permissions array is not consulted for this outcome.
        save.onRequestPermissionsResult(SaveActivity.PERM_RQST_CODE, new String[0], new int[]{-1, -1});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        assertEquals(0, savedPngs().length);
        grantStorage();
        // After storage is granted, results {0, 0} alone trigger the save without another click.
        save.onRequestPermissionsResult(SaveActivity.PERM_RQST_CODE, new String[0], new int[]{0, 0});
        assertEquals(1, savedPngs().length);
    }

    @Test
    public void shareSavesAndSendsMediaStoreUriThroughChooser() {
        SaveActivity save = openFromEditor();
        // Share saves the picture before sharing, so one file exists even though save was never
        // tapped.
        save.findViewById(R.id.iv_save_share).performClick();
        assertEquals(1, savedPngs().length);
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream is a MediaStore content URI, not a file URI.
        assertTrue(stream.toString().startsWith("content://media/external/images/media"));
    }

    @Test
    public void saveThatCannotWriteSharesNothingAndCanBeTriedAgain() throws Exception {
        SaveActivity save = openFromEditor();
        File root = Environment.getExternalStorageDirectory();
        // Replacing the storage directory with a plain file makes the write fail; both the delete
        // and the createNewFile must succeed for the setup to hold.
        assertTrue(root.delete() && root.createNewFile());
        save.findViewById(R.id.iv_save_save).performClick();
        save.findViewById(R.id.iv_save_share).performClick();
        // After the failed save, share starts no chooser.
        assertNull(shadowOf(save).getNextStartedActivity());

        // With the directory restored, a second save succeeds, so the failed attempt did not mark
        // the picture as saved.
        assertTrue(root.delete() && root.mkdir());
        save.findViewById(R.id.iv_save_save).performClick();
        assertEquals(1, savedPngs().length);
    }

    @Test
    public void feedbackOpensMailChooserWithMessages() {
        SaveActivity save = openFromEditor();
        save.findViewById(R.id.iv_save_fankui).performClick();
        Intent chooser = shadowOf(save).getNextStartedActivity();
        // The chooser title, mail subject and body come from three separate string resources, and
        // the mail type is message/rfc822.
        assertEquals(save.getString(R.string.message2), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals(save.getString(R.string.message), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(save.getString(R.string.message1), mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void scoreOpensStorePageOrDoesNothingWithoutStore() {
        SaveActivity save = openFromEditor();
        save.findViewById(R.id.iv_save_pingfen).performClick();
        // The store link is a market URI for this package's id.
        assertEquals(Uri.parse("market://details?id=com.cyrifen.logodesign"), shadowOf(save).getNextStartedActivity().getData());

        // With activity checking on, Robolectric refuses intents that no installed activity
        // resolves, and no store is installed; the click then starts nothing and throws nothing to
        // the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        save.findViewById(R.id.iv_save_pingfen).performClick();
        assertNull(shadowOf(save).getNextStartedActivity());
    }

    @Test
    public void backReturnsToEditorAndHomeToHomeScreen() {
        SaveActivity save = openFromEditor();
        save.findViewById(R.id.iv_save_back).performClick();
        assertTrue(save.isFinishing());
        // Back returns to the editor with page 3 in its intent; the back key below does the same.
        assertEquals(3, follow(save, MainActivity.class).getIntent().getIntExtra("page", 0));

        SaveActivity key = openFromEditor();
        key.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(key.isFinishing());
        assertEquals(3, follow(key, MainActivity.class).getIntent().getIntExtra("page", 0));

        SaveActivity home = openFromEditor();
        // The home icon skips the editor and goes straight to ShowDataActivity.
        home.findViewById(R.id.iv_save_home).performClick();
        assertTrue(home.isFinishing());
        follow(home, ShowDataActivity.class);
    }
}

/*
 * Opens the system content picker for images, copies each chosen item to a local file when needed,
 * and returns up to MAX_COUNT file paths as "SELECTED_PHOTOS". onCreate starts the picker once;
 * onActivityResult collects the URIs, turns each into a path with toPath, skips any that fail, and
 * finishes with the list. A cancelled or empty pick returns RESULT_CANCELED with no data.
 */
package com.jalvevex.take_out_food_win.selfview.photepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过系统图片选择器选图, 把选中的图片复制为本地文件, 以 "SELECTED_PHOTOS" 返回路径列表(最多 MAX_COUNT 张)。
 */
public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    private static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    /**
     * Request code used to recognise the picker's reply in onActivityResult.
     */
    private static final int REQUEST_PICK = 1;

    /**
     * Defaults to 1 when the caller gives no MAX_COUNT, which also turns off multiple selection.
     */
    private int mMaxCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 1);
        // Skipped when the activity is recreated, so the picker is not opened a second time while
        // the first one's result is still due.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            // Multiple selection is requested only when more than one image is allowed; the picker
            // may still return more than the limit.
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxCount > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel, an unknown request code or missing data all end with RESULT_CANCELED and no
        // result list.
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        // Multiple picks arrive as ClipData; a single pick arrives in getData.
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> photos = new ArrayList<>();
        // Stops once the limit is reached, and failed copies do not count toward it; with a limit
        // of 3 and five images where the second fails, the first, third and fourth are returned.
        for (int i = 0; i < uris.size() && photos.size() < mMaxCount; i++) {
            String path = toPath(uris.get(i), i);
            if (path != null) {
                photos.add(path);
            }
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(KEY_SELECTED_PHOTOS, photos);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * file:// 直接取路径, content:// 复制到缓存目录
     */
    private String toPath(Uri uri, int index) {
        // A file URI already names a local file, so its path is used without copying.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The time plus the item's index keeps names apart within one pick; the file always gets a
        // .jpg name, whatever the image type.
        File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Both streams are closed before the path is returned or the error is caught.
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the item is skipped; a partly written file may stay in the cache
            // directory.
            return null;
        }
    }
}

/*
 * Prepares images for upload. decodeBitmapWithOrientationMax reads a file at a power-of-two
 * reduced size and rotates it to match its EXIF orientation. saveToFile2 writes a bitmap as a JPEG
 * named by the current time in a given directory and can recycle it afterwards. The decoded bitmap
 * can be passed straight to saveToFile2.
 */
package com.jalvevex.take_out_food_win.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Description : 图片压缩与保存(上传前)
 */
public class ImageUtils {

    /**
     * 按最大宽高缩小读取图片,并按拍照方向旋转
     */
    public static Bitmap decodeBitmapWithOrientationMax(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles sample while one more halving would keep both sides at or above their bounds.
        // Example: 4000x3000 with 1000x1000 gives sample 2, since 2000 and 1500 pass but 750
        // fails, and the image decodes at about 2000x1500. The result is never scaled below the
        // bounds and may stay larger than them.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Null when the file is missing or is not a decodable image; no rotation is attempted
        // then.
        if (bitmap == null) {
            return null;
        }
        int degree = 0;
        try {
            // Only the three plain rotations map to a degree; any other value, including mirrored
            // orientations or a missing tag, keeps 0. An IOException while reading EXIF is logged,
            // and the unrotated bitmap is returned.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degree = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degree = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degree = 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // A filtered rotation into a new bitmap; width and height swap for 90 and 270 degrees.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 把图片以jpg保存到目录下的新文件, recycle为true时保存后回收图片
     */
    public static File saveToFile2(String dirPath, boolean recycle, Bitmap bitmap) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // If the directory cannot be created, the FileOutputStream below throws
            // FileNotFoundException, an IOException that passes to the caller.
            dir.mkdirs();
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // JPEG at quality 90 discards any alpha channel; close runs in finally even if
            // compress or flush throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
        // Recycling happens only after a successful write; if an exception is thrown, the bitmap
        // is left to the caller.
        if (recycle) {
            bitmap.recycle();
        }
        return file;
    }
}

/*
 * Static helpers that drive an image capture, pick, crop and save flow through other apps.
 * photosupload asks the camera to write to picname under picloc on external storage, localalbum
 * opens a content picker, and TitlePhotoZoom sends an image to the crop action for a 300 by 300
 * square JPEG. Each starts its activity for a result with request code 1, 2 or 3 respectively,
 * which the calling activity's onActivityResult must match. setPicToView stores a Bitmap as a
 * timestamped JPEG under /sdcard/syb/img/ and returns its path.
 */
package welderia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

import melderia.system.GetImagePath;

public class Photos {
    /**
     * The three request codes are private, so callers must compare results against the literal
     * values 1, 2 and 3.
     */
    private static final int PHOTO_GRAPH = 1;// 拍照
    private static final int PHOTO_ZOOM = 2; // 缩放
    private static final int PHOTO_RESOULT = 3;// 结果
    private static final String IMAGE_UNSPECIFIED = "image/*";

    /**
     * Holds the last image directory set by setPicToView.
     */
    static File file;
    /**
     * Public and mutable: changing picname or picloc moves where the camera writes and where the
     * picker and crop paths point.
     */
    public static String picname = "pic.png";
    public static String picloc = "/syb/";

    public static String picout = "PHOTO_FILE_NAME.jpg";

    // 相机拍照上传
    public static void photosupload(Activity activity) {

        String path = Environment.getExternalStorageDirectory() + picloc;
        // The mkdirs result is ignored; if the folder already exists, nothing changes.
        new File(path).mkdirs();
        File mCameraFile = new File(path,picname);
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //兼容 7.0
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24, a file URI passed to another app throws FileUriExposedException, so a
            // FileProvider content URI is used with read and write grants. The authority must
            // match the provider declared for the app.
            Uri uri = FileProvider.getUriForFile(activity, "com.lanbetra.syb.provider", mCameraFile);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intentFromCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentFromCapture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCameraFile));
        }
        activity.startActivityForResult(intentFromCapture, PHOTO_GRAPH);
    }

    // 本地相册上传
    public static void localalbum(Activity activity) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(IMAGE_UNSPECIFIED);
        //兼容 7.0
        if (Build.VERSION.SDK_INT >= 24) {
            String path = Environment.getExternalStorageDirectory() + picloc;
            File mCameraFile = new File(path, picname);
            Uri uri = FileProvider.getUriForFile(activity, "com.lanbetra.syb.provider", mCameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, PHOTO_ZOOM);
        } else {
            // Both branches start the same picker with request code 2; only the API 24 branch
            // attaches an output URI and grants.
            activity.startActivityForResult(intent, PHOTO_ZOOM);
        }


    }

    //裁剪
    public static void TitlePhotoZoom(Uri data, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        String url;
        if (Build.VERSION.SDK_INT >= 24) {

            String path = Environment.getExternalStorageDirectory() + picloc;
            File mCropFile = new File(path, picout);
            // From API 24 the picked content URI goes straight to the crop action, while the
            // output is addressed as a file URI to picout under picloc.
            Uri outPutUri = Uri.fromFile(mCropFile);

            intent.setDataAndType(data, IMAGE_UNSPECIFIED);// 图片格式
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
            /*
            因为是先选择照片，所以自然要有读取你选中的图片的权限
             */
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //有了读取权限，我们还要有写入的权限
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        } else if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 to 23 the content URI is resolved to a filesystem path by GetImagePath and
            // wrapped again as a file URI; below 19 the URI is passed as it is.
            url = GetImagePath.getPath(activity, data);
            intent.setDataAndType(Uri.fromFile(new File(url)), IMAGE_UNSPECIFIED);
        } else {
            intent.setDataAndType(data, IMAGE_UNSPECIFIED);// 图片格式
        }


        intent.putExtra("crop", "true");// 在开启的Intent中设置显示的VIEW可裁剪
        // Equal aspect values of 1 give a square crop box, and the result is scaled to 300 by 300
        // pixels.
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);// 输出图片大小
        intent.putExtra("outputY", 300);

        // With return-data false, the cropped image is not put into the result Intent; only the
        // API 24 branch gives it an output location.
        intent.putExtra("return-data", false); // 不通过Intent返回图片数据
        intent.putExtra("noFaceDetection", false);// 人脸识别
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, PHOTO_RESOULT);
    }

    //裁剪完毕之后保存下来
    public static String setPicToView(Bitmap photo) {
        String name = "";
        // A null bitmap writes nothing and returns the empty name.
        if (photo != null) {
            DateFormat format = new DateFormat();
            // Named from local time as yyyyMMdd_kkmmss (24-hour) plus ".jpg"; two saves within the same
            // second reuse the name and the later one replaces the earlier.
            name = format.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";

            //图片文件存储目录
            file = new File("/sdcard/syb/img/");
            if (!file.exists()) {
                file.mkdirs();
            }
            //图片存储空间目录
            String imgsure = "/sdcard/syb/img/" + name;
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(imgsure);
                // Quality 100 is the highest JPEG setting. The stream is flushed and closed in
                // finally, so it is released whether or not compression succeeds.
                photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The path is returned whenever a bitmap was given, including when the file could not
            // be opened.
            return imgsure;
        }
        return name;

    }

}

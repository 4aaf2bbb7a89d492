/*
 * Lets the user take a photo or pick one from the gallery and hands back a copy in the app's files
 * directory. start() passes the request code and target file name, and onCreate presets an empty
 * result. takePhoto, after camera permission, has the camera app write into a temporary file
 * through the FileProvider; pickFromGallery opens a picker instead. onActivityResult copies the
 * photo or picked content into a fresh timestamped folder through newFile and copy, returns its
 * path and closes. cameraFile is kept in the saved state so the photo is still found if the screen
 * is recreated while the camera app is open.
 */
package com.mivevel.edu.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.mivevel.edu.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照或从相册选择一张图片。
 * 选好的图片复制到应用目录下名为 fileName 的文件（每次选择一个新目录，多次选择互不覆盖；
 * 从相册选的图片扩展名跟随图片本身的格式），以 setResult(requestCode, data) 返回，
 * data 的 "images" 为该文件的绝对路径；取消或失败时 data 没有 "images"。
 * 结果码与请求码相同，按 requestCode 或 resultCode 判断的调用方都能收到。
 */
public class PicSelectActivity extends AppCompatActivity {
    private static final String TAG = "PicSelectActivity";
    private static final String AUTHORITY = "com.mivevel.edu.fileprovider";
    private static final String EXTRA_REQUEST_CODE = "requestCode";
    private static final String EXTRA_FILE_NAME = "fileName";
    private static final String STATE_CAMERA_FILE = "cameraFile";
    /**
     * These three codes are distinct, so onActivityResult and onRequestPermissionsResult can tell
     * this screen's own requests apart.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_CAMERA_PERMISSION = 3;

    /**
     * The caller's request code, echoed back as the result code of every answer.
     */
    private int requestCode;
    private String fileName;
    /**
     * Temporary file the camera app writes into; null until takePhoto runs or a saved path is
     * restored.
     */
    private File cameraFile;

    /**
     * @param flag        callers pass false (face photo) or true (health code, homework);
     * @param mode        callers pass 0; nothing in the app shows what these two chose, so both
     *                    kinds of call are offered the camera and the gallery alike
     * @param requestCode request code, and result code of the answer
     * @param fileName    name of the file the picture is saved as
     */
    public static void start(Activity activity, boolean flag, int mode, int requestCode, String fileName) {
        // requestCode goes both into the extra and into startActivityForResult, so the answer's
        // result code can be set equal to it.
        Intent intent = new Intent(activity, PicSelectActivity.class);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_select);
        // Falls back to 0 when the screen is started without this extra.
        requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
        fileName = getIntent().getStringExtra(EXTRA_FILE_NAME);
        // A missing or empty name falls back to image.jpg.
        if (fileName == null || fileName.isEmpty()) {
            fileName = "image.jpg";
        }
        // Restored only when a path was saved, that is when a photo had been requested before the
        // screen was recreated.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_CAMERA_FILE) != null) {
            cameraFile = new File(savedInstanceState.getString(STATE_CAMERA_FILE));
        }
        // 没有选到图片时（返回键、取消）也带着请求码和 data 返回
        setResult(requestCode, new Intent());

        findViewById(R.id.pic_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        findViewById(R.id.pic_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickFromGallery();
            }
        });
        findViewById(R.id.pic_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getAbsolutePath());
        }
    }

    private void takePhoto() {
        // Without the permission it asks and returns; onRequestPermissionsResult calls takePhoto
        // again once the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        // One fixed temporary name per target name, e.g. fileName face.jpg gives
        // files/camera_face.jpg, so each new photo overwrites the last one.
        cameraFile = new File(getFilesDir(), "camera_" + fileName);
        // The authority must match the FileProvider declared for the app, and the file must lie
        // under a path that provider shares, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, AUTHORITY, cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app access to the content URI so it can write the picture into
        // cameraFile.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no camera app: " + e);
            ToastUtil.getInstance().show("没有可用的相机");
        }
    }

    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // When no app handles the pick intent, a GET_CONTENT request for openable images is used
        // instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        }
        try {
            startActivityForResult(intent, REQUEST_GALLERY);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no gallery app: " + e);
            ToastUtil.getInstance().show("没有可用的相册");
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        if (code != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        // grantResults can be empty when the permission dialog is interrupted, and that case is
        // treated as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            ToastUtil.getInstance().show("没有相机权限，无法拍照");
        }
    }

    @Override
    protected void onActivityResult(int code, int resultCode, Intent data) {
        super.onActivityResult(code, resultCode, data);
        // On cancel the screen stays open with the empty result preset in onCreate, so the user
        // may try again or leave.
        if (resultCode != RESULT_OK) {
            return;
        }
        File saved = null;
        // RuntimeException is caught as well as IOException, e.g. a SecurityException from the
        // content resolver, so a bad pick ends in the failure toast instead of a crash.
        try {
            // length() is 0 when the camera app wrote nothing or the file does not exist, so such
            // an OK result counts as a failure.
            if (code == REQUEST_CAMERA && cameraFile != null && cameraFile.length() > 0) {
                File target = newFile(fileName);
                saved = copy(new FileInputStream(cameraFile), target);
                // The temporary photo is removed once the copy is made.
                cameraFile.delete();
            } else if (code == REQUEST_GALLERY && data != null && data.getData() != null) {
                Uri uri = data.getData();
                File target = newFile(nameFor(uri));
                saved = copy(getContentResolver().openInputStream(uri), target);
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "picture not saved: " + e);
        }
        // Every failure leaves the screen open after the toast, and the preset empty result still
        // stands.
        if (saved == null) {
            ToastUtil.getInstance().show("获取图片失败");
            return;
        }
        Intent result = new Intent();
        result.putExtra("images", saved.getAbsolutePath());
        // Replaces the preset empty result; the result code is the caller's request code and the
        // path is under "images".
        setResult(requestCode, result);
        finish();
    }

    /** fileName, with the extension of the picked picture's own format when it has another. */
    private String nameFor(Uri uri) {
        // The extension comes from the content's MIME type, else from the URI text. With fileName
        // health.jpg and type image/png the name becomes health.png; a name without a dot, no
        // extension found, or the same extension in another case (JPG against jpg) keeps fileName.
        String extension = null;
        String type = getContentResolver().getType(uri);
        if (type != null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        if (extension == null) {
            extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        }
        int dot = fileName.lastIndexOf('.');
        if (extension == null || extension.isEmpty() || dot < 0
                || extension.equalsIgnoreCase(fileName.substring(dot + 1))) {
            return fileName;
        }
        return fileName.substring(0, dot + 1) + extension.toLowerCase();
    }

    private File newFile(String name) throws IOException {
        // The folder is named after the current time in milliseconds, e.g.
        // files/pictures/<millis>/health.png, so earlier picks stay untouched.
        File dir = new File(getFilesDir(), "pictures/" + System.currentTimeMillis());
        // An existing folder is reused; a failed mkdirs becomes an IOException, which
        // onActivityResult catches.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        return new File(dir, name);
    }

    private File copy(InputStream source, File to) throws IOException {
        // openInputStream can return null, and that is turned into an IOException so it takes the
        // same failure path.
        if (source == null) {
            throw new IOException("no picture to read");
        }
        // try-with-resources closes both streams even when reading or writing fails.
        try (InputStream in = source; OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream and, with this non-empty buffer, never 0, so the
            // loop stops only at the end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        // An empty copy yields null, which the caller treats as a failure.
        return to.length() > 0 ? to : null;
    }
}

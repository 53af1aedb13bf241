package love.wintrue.com.jiusen.image;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;

/**
 * Bottom sheet to take a photo or pick one from the gallery. Extras: "crop" (crop when a crop app
 * is there) and "image-path" (where the image is written). Finishes with RESULT_OK and
 * "image-path", or RESULT_CANCELED.
 */
public class ImageSelectActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_CROP = 3;
    private static final int REQUEST_CAMERA_PERMISSION = 4;

    private boolean crop;
    private String imagePath;
    /**
     * Where the camera writes the photo before it is copied to imagePath.
     */
    private File cameraFile;
    /**
     * Where the crop app writes its result.
     */
    private File cropFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.screen_activity_image_select);
        crop = getIntent().getBooleanExtra("crop", false);
        imagePath = getIntent().getStringExtra("image-path");

        findViewById(R.id.screen_image_select_root).setOnClickListener(this);
        findViewById(R.id.screen_image_select_camera).setOnClickListener(this);
        findViewById(R.id.screen_image_select_album).setOnClickListener(this);
        findViewById(R.id.screen_image_select_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screen_image_select_camera:
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
                break;
            case R.id.screen_image_select_album:
                pickPhoto();
                break;
            default:
                // 取消 or a tap outside the sheet
                cancel();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                showToastMsg("没有相机权限");
            }
        }
    }

    private void takePhoto() {
        cameraFile = new File(getTempDir(), "screen_camera.jpg");
        cameraFile.delete();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(cameraFile));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            showToastMsg("没有可用的相机");
        }
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            startActivityForResult(intent, REQUEST_ALBUM);
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            try {
                startActivityForResult(content, REQUEST_ALBUM);
            } catch (ActivityNotFoundException e2) {
                showToastMsg("没有可用的相册");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            cancel();
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (cameraFile != null && cameraFile.length() > 0) {
                    useImage(uriFor(cameraFile));
                } else {
                    cancel();
                }
                break;
            case REQUEST_ALBUM:
                if (data != null && data.getData() != null) {
                    useImage(data.getData());
                } else {
                    cancel();
                }
                break;
            case REQUEST_CROP:
                if (cropFile != null && cropFile.length() > 0 && copy(Uri.fromFile(cropFile))) {
                    finishOk();
                } else {
                    cancel();
                }
                break;
        }
    }

    /**
     * Crops when asked and a crop app answers; else copies the image to imagePath as it is.
     */
    private void useImage(Uri source) {
        if (crop) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(source, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 600);
            intent.putExtra("outputY", 600);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            cropFile = new File(getTempDir(), "screen_crop.jpg");
            cropFile.delete();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(cropFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, REQUEST_CROP);
                return;
            }
        }
        if (copy(source)) {
            finishOk();
        } else {
            showToastMsg("读取图片失败");
            cancel();
        }
    }

    /**
     * Copies the image behind uri to imagePath.
     */
    private boolean copy(Uri uri) {
        if (TextUtils.isEmpty(imagePath)) {
            return false;
        }
        File target = new File(imagePath);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    private File getTempDir() {
        File dir = getExternalCacheDir();
        return dir != null ? dir : getCacheDir();
    }

    /**
     * A content Uri through the app's FileProvider (authority <package>.fileprovider) when the
     * manifest declares it, else a file Uri.
     */
    private Uri uriFor(File file) {
        String authority = getPackageName() + ".fileprovider";
        if (getPackageManager().resolveContentProvider(authority, 0) != null) {
            return FileProvider.getUriForFile(this, authority, file);
        }
        return Uri.fromFile(file);
    }

    private void finishOk() {
        Intent intent = new Intent();
        intent.putExtra("image-path", imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        cancel();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }
}

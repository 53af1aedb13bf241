/*
 * Lets the user take a photo or pick a gallery image, runs it through a crop app when one is
 * installed, and copies the final image to the path the caller gave. The camera writes to a cache
 * file through FileProvider, and the gallery returns a content Uri. Both results go to crop, which
 * either starts a crop app that writes to a second cache file or finishes at once with the source.
 * onActivityResult moves through these steps by request code, and finishWith is the only place
 * that sets RESULT_OK.
 */
package love.wintrue.com.jiusen.image;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;

/**
 * Bottom sheet to take a photo or pick one from the gallery, cropped when a crop app is there.
 * Extra "image-path": where the image is written (the callers also pass "crop" true). Finishes
 * with RESULT_OK and "image-path", or RESULT_CANCELED.
 */
public class ImageSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * onActivityResult tells the camera and gallery results apart and treats any other OK code as
     * the crop result, so a new request code also needs its own branch there.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;
    private static final int REQUEST_CROP = 3;
    private static final int REQUEST_CAMERA_PERMISSION = 4;

    // where the camera and the crop app write, in the cache dir
    private static final String CAMERA_FILE = "screen_camera.jpg";
    private static final String CROP_FILE = "screen_crop.jpg";

    /**
     * Destination file, read once in onCreate from the launching intent; finishWith writes to it
     * and returns the same path in the result.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_activity_image_select);
        imagePath = getIntent().getStringExtra("image-path");

        // A tap on the root falls to the default branch of onClick and closes the screen, just as
        // cancel does.
        findViewById(R.id.screen_image_select_root).setOnClickListener(this);
        findViewById(R.id.screen_image_select_camera).setOnClickListener(this);
        findViewById(R.id.screen_image_select_album).setOnClickListener(this);
        findViewById(R.id.screen_image_select_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screen_image_select_camera:
                // Without the permission a request goes out, and takePhoto runs later from
                // onRequestPermissionsResult once it is granted.
                if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
                break;
            case R.id.screen_image_select_album:
                Intent intent = new Intent(Intent.ACTION_PICK);
                // ACTION_PICK on the external images collection returns the chosen image as a
                // content Uri in data.getData(), which onActivityResult hands to crop.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                start(intent, REQUEST_ALBUM, "没有可用的相册");
                break;
            default:
                // 取消 or a tap outside the sheet
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so its first entry decides; an empty array, as on an
        // interrupted request, counts as denied.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            showToastMsg("没有相机权限");
        }
    }

    private void takePhoto() {
        // EXTRA_OUTPUT makes the camera write the full image to the cache file, which is why
        // onActivityResult reads that file and not data; the flags let the camera app use the
        // FileProvider Uri.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(CAMERA_FILE));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAMERA, "没有可用的相机");
    }

    /**
     * When no installed app handles the intent, the user sees the missing message and the sheet
     * stays open.
     */
    private void start(Intent intent, int requestCode, String missing) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            showToastMsg(missing);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop step ends the sheet without a result, so the caller
        // gets RESULT_CANCELED.
        if (resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == REQUEST_CAMERA) {
            crop(uriFor(CAMERA_FILE));
        } else if (requestCode == REQUEST_ALBUM) {
            crop(data.getData());
        } else {
            // Only REQUEST_CROP reaches here, and the crop app was told to write to CROP_FILE.
            finishWith(uriFor(CROP_FILE));
        }
    }

    /**
     * Hands the image to a crop app when one answers, else takes it as it is.
     */
    private void crop(Uri source) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // resolveActivity returns null when no app handles the crop action, so the uncropped
        // source is copied instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            finishWith(source);
            return;
        }
        intent.putExtra("crop", "true");
        // Asks for a square 1:1 crop scaled to 600 by 600, written to the crop cache file rather
        // than returned as bitmap data.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(CROP_FILE));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Copies the image behind uri to imagePath and finishes with it.
     */
    private void finishWith(Uri uri) {
        // Both streams close when the block ends, also on error; a copy that fails partway
        // finishes without a result.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(imagePath)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream and may fill less than the 8192-byte
            // buffer, so only the first n bytes are written.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            showToastMsg("读取图片失败");
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("image-path", imagePath));
        finish();
    }

    /**
     * A content Uri of a file in the cache dir, through the app's FileProvider.
     */
    private Uri uriFor(String name) {
        // The authority must match a provider declared in the manifest as the package name plus
        // .fileprovider, or getUriForFile throws.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(getCacheDir(), name));
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit goes through this override, so the sheet always slides down on close.
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }
}

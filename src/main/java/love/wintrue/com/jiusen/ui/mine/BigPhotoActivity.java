/*
 * Shows one image full screen in a zoomable PhotoView, loaded through ImageUtil from the "url"
 * intent extra, under a black, untitled action bar whose left button closes the screen.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.base.BaseActivity;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.widget.actionbar.CommonActionBar;

import uk.co.senab.photoview.PhotoView;

public class BigPhotoActivity extends BaseActivity {

    @Bind(R.id.big_photo_img)
    PhotoView bigPhotoImg;
    @Bind(R.id.common_action_bar)
    CommonActionBar commonActionBar;

    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up both views in it.
        super.setContentView(R.layout.activity_bigphoto);
        ButterKnife.bind(this);

        url = getIntent().getExtras().getString("url");

        commonActionBar.setActionBarTitle("");
        commonActionBar.setLeftImgBtn(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonActionBar.setActionBarSeparationLineVisiable(View.GONE);
        commonActionBar.setBackground(Color.BLACK);

        // A null or empty url skips the load and leaves the view blank.
        if(!TextUtils.isEmpty(url)){
            ImageUtil.displayImage(url,bigPhotoImg);
        }
    }
}

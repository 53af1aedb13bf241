package love.wintrue.com.jiusen.widget.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import love.wintrue.com.jiusen.R;

/**
 * The title bar every screen draws itself: a left image button (hidden until set), a centred
 * title and a separation line at the bottom.
 */
public class CommonActionBar extends RelativeLayout {
    private ImageButton leftBtn;
    private TextView titleTxt;
    private View separationLine;

    public CommonActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_action_bar, this, true);
        leftBtn = (ImageButton) findViewById(R.id.widget_action_bar_left);
        titleTxt = (TextView) findViewById(R.id.widget_action_bar_title);
        separationLine = findViewById(R.id.widget_action_bar_line);
    }

    /**
     * color is a colour value (e.g. Color.BLACK), not a resource id.
     */
    public void setActionBarTitleColor(String title, int color) {
        titleTxt.setText(title);
        titleTxt.setTextColor(color);
    }

    public void setActionBarTitle(String title) {
        titleTxt.setText(title);
    }

    public void setLeftBtnImg(int drawableRes, View.OnClickListener listener) {
        leftBtn.setImageResource(drawableRes);
        leftBtn.setOnClickListener(listener);
        leftBtn.setVisibility(View.VISIBLE);
    }

    public void setLeftImgBtn(int drawableRes, View.OnClickListener listener) {
        setLeftBtnImg(drawableRes, listener);
    }

    /**
     * Left button with the default back icon.
     */
    public void setLeftImgBtn(View.OnClickListener listener) {
        setLeftBtnImg(R.drawable.icon_back, listener);
    }

    public void setActionBarSeparationLineVisiable(int visibility) {
        separationLine.setVisibility(visibility);
    }

    /**
     * Background colour value of the whole bar.
     */
    public void setBackground(int color) {
        setBackgroundColor(color);
    }
}

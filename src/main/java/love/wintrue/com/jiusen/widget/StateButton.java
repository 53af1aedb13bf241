/*
 * Builds a button background from one colour: a rounded shape with 4dp corners for the normal
 * state, and a darker copy of it for the pressed state.
 */
package love.wintrue.com.jiusen.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button whose background is a rounded colour, a shade darker while pressed.
 */
public class StateButton extends Button {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalBackgroundColor(int color) {
        StateListDrawable background = new StateListDrawable();
        // The pressed state goes in first because a StateListDrawable uses the first state set
        // that matches, and the empty set matches every state.
        background.addState(new int[]{android.R.attr.state_pressed}, shape(darker(color)));
        background.addState(new int[]{}, shape(color));
        setBackground(background);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(getResources().getDisplayMetrics().density * 4);
        return shape;
    }

    private static int darker(int color) {
        // Each colour channel is scaled to 4/5 and alpha is kept, e.g. red 200 becomes 160.
        return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5, Color.blue(color) * 4 / 5);
    }
}

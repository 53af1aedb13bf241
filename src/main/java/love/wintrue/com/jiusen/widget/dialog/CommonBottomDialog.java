/*
 * Builds a bottom-anchored dialog that lists bank entries in a pull-to-refresh list, with a cancel
 * text that dismisses it. The constructor inflates the layout, sizes the window to full width and
 * 350 dp, and fills the adapter with the list it receives, so the entries are fixed at
 * construction. Item clicks are forwarded through setOnItemClick, which returns the dialog so
 * calls can be chained.
 */
package love.wintrue.com.jiusen.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.bean.BankBean;
import love.wintrue.com.jiusen.ui.classiry.adapter.BankListdapter;
import love.wintrue.com.jiusen.utils.DensityUtil;
import love.wintrue.com.jiusen.widget.area.BottomDialog;

public class CommonBottomDialog extends Dialog {
    private PullToRefreshListView activity_bottom_view;
    private TextView activity_bottom_cancle;
    private Activity activity;
    private View rootView;
    private BankListdapter adapter;
    private ViewGroup.LayoutParams params;
    private List<BankBean> bankBeanList = new ArrayList<BankBean>();

    public CommonBottomDialog(Activity activity , List<BankBean> bankBeanList) {
        super(activity, R.style.bottom_dialog);
        this.activity = activity;
        this.bankBeanList = bankBeanList;
        rootView = LayoutInflater.from(activity).inflate(R.layout.widget_common_bottom_dialog, null);
        activity_bottom_view = (PullToRefreshListView)rootView.findViewById(R.id.activity_bottom_view);
        activity_bottom_cancle = (TextView) rootView.findViewById(R.id.activity_bottom_cancle);


        setContentView(rootView);
        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = DensityUtil.dip2px(activity,350.0F);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);


        adapter = new BankListdapter(activity);
        activity_bottom_view.setAdapter(adapter);
        adapter.setList(bankBeanList);

        // Allows pulling from both the top and the bottom edge; no refresh listener is attached
        // here.
        activity_bottom_view.setMode(PullToRefreshBase.Mode.BOTH);
        activity_bottom_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonBottomDialog.this.dismiss();
            }
        });


    }

    /**
     * Delegates to BottomDialog.show, so it opens and returns the address picker, not a
     * CommonBottomDialog.
     */
    public static BottomDialog show(Context context, String in_type) {
        return BottomDialog.show(context, in_type);
    }






    /**
     * Wraps the given listener so that a null argument leaves clicks ignored instead of throwing.
     * The returned dialog lets this call be chained with show.
     */
    public CommonBottomDialog setOnItemClick(final AdapterView.OnItemClickListener onItemClick){
        activity_bottom_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClick != null){
                    onItemClick.onItemClick(parent, view, position, id);
                }
            }
        });
        return this;
    }

}

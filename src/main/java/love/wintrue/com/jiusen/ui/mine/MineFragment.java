/*
 * Shows the signed-in customer's profile screen and routes its rows to other screens. onCreateView
 * inflates the layout and binds the annotated fields, and onResume asks the server for the profile
 * when a token is stored. A successful reply goes to uiti, which fills the header and badges and
 * keeps the hotline number in phone. onViewClicked branches on the clicked view's id, opening
 * native activities, a token-carrying web page, or a confirm-then-dial dialog. onDestroyView
 * unbinds the fields.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.WebActivity;
import love.wintrue.com.jiusen.base.BaseFragment;
import love.wintrue.com.jiusen.base.MApplication;
import love.wintrue.com.jiusen.bean.MineBean;
import love.wintrue.com.jiusen.http.AbstractHttpResponseHandler;
import love.wintrue.com.jiusen.http.task.MineTask;
import love.wintrue.com.jiusen.utils.ActivityUtil;
import love.wintrue.com.jiusen.utils.ImageUtil;
import love.wintrue.com.jiusen.utils.Util;
import love.wintrue.com.jiusen.widget.CircleImageView;
import love.wintrue.com.jiusen.widget.dialog.CommonInfoDialog;

public class MineFragment extends BaseFragment {


    @Bind(R.id.mine_user_img)
    CircleImageView mineUserImg;
    @Bind(R.id.mine_user_name)
    TextView mineUserName;
    @Bind(R.id.mine_xx1)
    ImageView mineXx1;
    @Bind(R.id.mine_xx2)
    ImageView mineXx2;
    @Bind(R.id.mine_xx3)
    ImageView mineXx3;
    @Bind(R.id.mine_user_role)
    TextView mineUserRole;
    @Bind(R.id.mine_user_info_btn)
    LinearLayout mineUserInfoBtn;
    @Bind(R.id.mine_order_dfk_hint)
    TextView mineOrderDfkHint;
    @Bind(R.id.mine_order_dfk_img)
    View mineOrderDfkImg;
    @Bind(R.id.mine_order_dfk_rl)
    RelativeLayout mineOrderDfkRl;
    @Bind(R.id.mine_order_dfh_img)
    View mineOrderDfhImg;
    @Bind(R.id.mine_order_dfh_rl)
    RelativeLayout mineOrderDfhRl;
    @Bind(R.id.mine_order_dsh_img)
    View mineOrderDshImg;
    @Bind(R.id.mine_order_dsh_rl)
    RelativeLayout mineOrderDshRl;
    @Bind(R.id.mine_order_ywc_img)
    View mineOrderYwcImg;
    @Bind(R.id.mine_order_ywc_rl)
    RelativeLayout mineOrderYwcRl;
    @Bind(R.id.mine_order_all_img)
    View mineOrderAllImg;
    @Bind(R.id.mine_order_all_rl)
    RelativeLayout mineOrderAllRl;
    @Bind(R.id.mine_header_fl)
    LinearLayout mineHeaderFl;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.mine_wdrz_ren)
    ImageView mineWdrzRen;
    @Bind(R.id.mine_wdrz_zi)
    ImageView mineWdrzZi;
    @Bind(R.id.mine_wdrz_qi)
    ImageView mineWdrzQi;
    @Bind(R.id.mine_wdrz_v)
    ImageView mineWdrzV;
    @Bind(R.id.mine_wdrz_ll)
    LinearLayout mineWdrzLl;
    @Bind(R.id.mine_shxx_ll)
    LinearLayout mineShxxLl;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.textView8)
    TextView textView8;
    @Bind(R.id.mine_kfdh_tv)
    TextView mineKfdhTv;
    @Bind(R.id.mine_lxkf_ll)
    LinearLayout mineLxkfLl;
    @Bind(R.id.mine_wdwq_ll)
    LinearLayout mineWdwqLl;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.textView12)
    TextView textView12;
    @Bind(R.id.mine_sz_ll)
    LinearLayout mineSzLl;
    @Bind(R.id.activity_main)
    RelativeLayout activityMain;
    @Bind(R.id.mine_wdgz_ll)
    LinearLayout mineWdgzLl;
    @Bind(R.id.mine_userinfo)
    TextView mineUserinfo;
    @Bind(R.id.view3)
    View view3;
    @Bind(R.id.mine_username_ll)
    LinearLayout mineUsernameLl;

    View views;
    /**
     * Holds the hotline number from the last successful reply. It starts empty, so tapping the
     * support row before any reply arrives, or while no token is stored, shows the not-configured
     * toast.
     */
    String phone = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied at inflation time.
        views = inflater.inflate(R.layout.fragment_mine, null, false);
        // Must come before any use of the @Bind fields; it throws if a required id is missing from
        // fragment_mine.
        ButterKnife.bind(this, views);
        return views;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen fetches the profile again. With
        // an empty token no request is sent and the views keep what they already showed.
        if (!TextUtils.isEmpty(MApplication.getInstance().getCurrentUser().getToken()))
            httpRequestMine();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Fills the header from one reply. Every step reads through getCustomer(), so the reply must
     * carry a non-null customer.
     */
    private void uiti(MineBean mineBean) {

        ImageUtil.displayImage(mineBean.getCustomer().getCustAvatarUrl(), mineUserImg, R.drawable.icon_user);

        // Concatenates the star value with the literal suffix, so a star of 85 yields "85%用户信息".
        mineUserinfo.setText(mineBean.getCustomer().getCustStar()+"%用户信息");
        mineUserName.setText(mineBean.getCustomer().getCustName());
        // phone is overwritten even when the hotline is null or empty, which drops any number kept
        // from an earlier reply so the support row falls back to its toast.
        phone = mineBean.getHotlineNum();
        mineKfdhTv.setText(mineBean.getHotlineNum());
        if(  TextUtils.isEmpty(mineBean.getCustomer().getCustIdentity())){
            // An empty identity removes the role line and replaces the name row's layout params
            // with wrap_content plus margins of 10 left and 50 top. The margins are raw pixels,
            // not dp, and any layout_* values from the XML are discarded. An identity brings the
            // line back and the row's plain wrap_content params.
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mParams.setMargins(10, 50, 0, 0);
            mineUsernameLl.setLayoutParams(mParams);
            mineUserRole.setVisibility(View.GONE);
        }else{
            mineUsernameLl.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mineUserRole.setVisibility(View.VISIBLE);
            mineUserRole.setText(mineBean.getCustomer().getCustIdentity());
        }



        // Each badge shows only when its flag is exactly the string "1". null, "0" or any other
        // text hides it; for example, realNameAuth "1" shows mineWdrzRen and "true" hides it.
        if(TextUtils.equals("1",mineBean.getCustomer().getRealNameAuth())){
            mineWdrzRen.setVisibility(View.VISIBLE);
        }else{
            mineWdrzRen.setVisibility(View.GONE);
        }

        if(TextUtils.equals("1",mineBean.getCustomer().getAptitudeAuth())){
            mineWdrzZi.setVisibility(View.VISIBLE);
        }else{
            mineWdrzZi.setVisibility(View.GONE);
        }


        if(TextUtils.equals("1",mineBean.getCustomer().getEnterpriseAuth())){
            mineWdrzQi.setVisibility(View.VISIBLE);
        }else{
            mineWdrzQi.setVisibility(View.GONE);
        }

        // The VIP flag drives two views at once, mineXx1 in the header and mineWdrzV in the
        // certification row. mineXx2 and mineXx3 are not changed here.
        if(TextUtils.equals("1",mineBean.getCustomer().getVipAuth())){
            mineXx1.setVisibility(View.VISIBLE);
            mineWdrzV.setVisibility(View.VISIBLE);
        }else{
            mineXx1.setVisibility(View.GONE);
            mineWdrzV.setVisibility(View.GONE);
        }

    }

    @OnClick({
            R.id.mine_user_info_btn,
            R.id.mine_order_dfk_rl,
            R.id.mine_order_dfh_rl,
            R.id.mine_order_dsh_rl,
            R.id.mine_order_ywc_rl,
            R.id.mine_order_all_rl,
            R.id.mine_wdrz_ll,
            R.id.mine_shxx_ll,
            R.id.mine_wdgz_ll,
            R.id.mine_lxkf_ll,
            R.id.mine_wdwq_ll,
            R.id.mine_sz_ll})
    public void onViewClicked(View view) {
        // Only the twelve ids in the @OnClick list reach this switch, and an id added to that list
        // without a matching case does nothing.
        switch (view.getId()) {
            case R.id.mine_user_info_btn://用户信息
                ActivityUtil.next(getActivity(), UserInfoActivity.class);
                break;
            case R.id.mine_order_dfk_rl:  //待付款
                // Case labels share one scope in a switch, so each case needs its own Bundle name.
                // The five order cases differ only in orderStatus, which is 0 to 3 for the four
                // stage rows.
                Bundle bundle = new Bundle();
                bundle.putString("web_url","https://h5.shop.example/#/orderList?accessToken="+MApplication.getInstance().getCurrentUser().getToken()+"&orderStatus="+"0");
                bundle.putString("title","我的订单");
                bundle.putBoolean("is_right_btn",false);
                bundle.putBoolean("is_go_back",true);
                ActivityUtil.next(getActivity(), WebActivity.class,bundle,false);
                break;
            case R.id.mine_order_dfh_rl://待发货
                Bundle bundle1 = new Bundle();
                bundle1.putString("web_url","https://h5.shop.example/#/orderList?accessToken="+MApplication.getInstance().getCurrentUser().getToken()+"&orderStatus="+"1");
                bundle1.putString("title","我的订单");
                bundle1.putBoolean("is_right_btn",false);
                bundle1.putBoolean("is_go_back",true);
                ActivityUtil.next(getActivity(), WebActivity.class,bundle1,false);
                break;
            case R.id.mine_order_dsh_rl://待收货
                Bundle bundle2 = new Bundle();
                bundle2.putString("web_url","https://h5.shop.example/#/orderList?accessToken="+MApplication.getInstance().getCurrentUser().getToken()+"&orderStatus="+"2");
                bundle2.putString("title","我的订单");
                bundle2.putBoolean("is_right_btn",false);
                bundle2.putBoolean("is_go_back",true);
                ActivityUtil.next(getActivity(), WebActivity.class,bundle2,false);
                break;
            case R.id.mine_order_ywc_rl://已完成
                Bundle bundle3 = new Bundle();
                bundle3.putString("web_url","https://h5.shop.example/#/orderList?accessToken="+MApplication.getInstance().getCurrentUser().getToken()+"&orderStatus="+"3");
                bundle3.putString("title","我的订单");
                bundle3.putBoolean("is_right_btn",false);
                bundle3.putBoolean("is_go_back",true);
                ActivityUtil.next(getActivity(), WebActivity.class,bundle3,false);
                break;
            case R.id.mine_order_all_rl://我的订单
                Bundle bundle4 = new Bundle();
                // The status is empty here, so the query ends in "orderStatus=" and asks for the
                // whole order list.
                bundle4.putString("web_url","https://h5.shop.example/#/orderList?accessToken="+MApplication.getInstance().getCurrentUser().getToken()+"&orderStatus="+"");
                bundle4.putString("title","我的订单");
                bundle4.putBoolean("is_right_btn",false);
                bundle4.putBoolean("is_go_back",true);
                ActivityUtil.next(getActivity(), WebActivity.class,bundle4,false);
                break;
            case R.id.mine_wdrz_ll://我的认证
                Bundle bundle5 = new Bundle();
                // The token is read at click time, not when the fragment was created.
                bundle5.putString("web_url","https://h5.shop.example/#/mineAuthentication?accessToken="+MApplication.getInstance().getCurrentUser().getToken());
                bundle5.putString("title","我的认证");
                bundle5.putBoolean("is_right_btn",false);
                bundle5.putBoolean("is_go_back",true);
                ActivityUtil.next(getActivity(), WebActivity.class,bundle5,false);
                break;
            case R.id.mine_wdgz_ll://我的关注
                ActivityUtil.next(getActivity(), MyFollowActivity.class);
                break;

            case R.id.mine_shxx_ll://收货信息
                ActivityUtil.next(getActivity(), MineAddressListActivity.class);
                break;

            case R.id.mine_lxkf_ll://联系客服
                // TextUtils.isEmpty treats null and "" alike, so a missing hotline shows a toast
                // and returns before any dialog is built.
                if (TextUtils.isEmpty(phone)){
                    showToastMsg("未配置客服电话");
                    return;
                }
                new CommonInfoDialog(getActivity())
                        .setContent("拨打客服电话：" +phone+"？")
                        .setCancelBtn("  取消  ", null)
                        .setOkBtn("立即拨打", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads the phone field when the button is tapped, so a refresh
                                // that lands while the dialog is open changes the number that is
                                // dialed.
                                Util.callPhone(getActivity(),phone);
                            }
                        })
                        .show();

                break;
            case R.id.mine_wdwq_ll://我的维权
                ActivityUtil.next(getActivity(), MySafeGuardingActivity.class);
                break;
            case R.id.mine_sz_ll://设置
                ActivityUtil.next(getActivity(), SettingActivity.class);
                break;
        }
    }



    /**
     * 获取个人信息
     */
    private void httpRequestMine() {
        // A new task is built on each call. Overlapping requests from repeated resumes each
        // repaint the header when they succeed, and the last reply to arrive wins.
        MineTask task = new MineTask(getActivity());
        task.setCallBack(false, new AbstractHttpResponseHandler<MineBean>() {
            @Override
            public void onSuccess(MineBean data) {
                // A reply that lands after onDestroyView finds the views unbound and is dropped.
                if (getView() != null)
                    uiti(data);
            }

            @Override
            public void onFailure(String errorNum, String errorMsg) {
                // A failure only shows the server's message; the views and phone keep their
                // current values.
                showToastMsg(errorMsg);
            }
        });
        task.send();
    }

}

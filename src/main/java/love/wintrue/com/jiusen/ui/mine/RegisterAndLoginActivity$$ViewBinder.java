/*
 * Wires the login and registration screen's views into the activity, in two calls that run in
 * order. bind looks up each required view in source by its resource id and casts it into the
 * matching field of the target. For eight of those views it also adds a click listener that hands
 * the tapped view to the activity's single onViewClicked method, which then switches on the view's
 * id. unbind is meant to run after bind and sets back to null every field that bind filled, so the
 * activity stops holding its views.
 */
package love.wintrue.com.jiusen.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import love.wintrue.com.jiusen.R;

public class RegisterAndLoginActivity$$ViewBinder<T extends RegisterAndLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup carries a label naming the field, and the method where one is wired, so a missing
   * id or a view of the wrong type can be reported against the right member. One local view
   * variable is reused: each listener is attached to the view just looked up, before the variable
   * is overwritten by the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_actionbar_login, "field 'titleActionbarLogin'");
    target.titleActionbarLogin = finder.castView(view, R.id.title_actionbar_login, "field 'titleActionbarLogin'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    // ButterKnife's DebouncingOnClickListener filters out rapid repeated taps before calling
    // doClick. Every clickable view here forwards to the same handler, so adding a new clickable
    // view only needs a new case in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed through unchanged because onViewClicked picks its branch from
        // view.getId().
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The triangle gets no listener; it is only moved when the activity animates between the two
    // tabs.
    view = finder.findRequiredView(source, R.id.iv_triangle, "field 'ivTriangle'");
    target.ivTriangle = finder.castView(view, R.id.iv_triangle, "field 'ivTriangle'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login pane and the two registration panes below are plain containers whose visibility
    // the activity switches.
    view = finder.findRequiredView(source, R.id.ll_login_view, "field 'llLoginView'");
    target.llLoginView = finder.castView(view, R.id.ll_login_view, "field 'llLoginView'");
    view = finder.findRequiredView(source, R.id.et_account_register, "field 'etAccountRegister'");
    target.etAccountRegister = finder.castView(view, R.id.et_account_register, "field 'etAccountRegister'");
    view = finder.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onViewClicked'");
    target.btnRegisterNext = finder.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register_view, "field 'llRegisterView'");
    target.llRegisterView = finder.castView(view, R.id.ll_register_view, "field 'llRegisterView'");
    view = finder.findRequiredView(source, R.id.btn_register_next2, "field 'btnRegisterNext2' and method 'onViewClicked'");
    target.btnRegisterNext2 = finder.castView(view, R.id.btn_register_next2, "field 'btnRegisterNext2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_register_view2, "field 'llRegisterView2'");
    target.llRegisterView2 = finder.castView(view, R.id.ll_register_view2, "field 'llRegisterView2'");
    view = finder.findRequiredView(source, R.id.et_account_code, "field 'etAccountCode'");
    target.etAccountCode = finder.castView(view, R.id.et_account_code, "field 'etAccountCode'");
    // Although its field name starts like the text inputs, this view is bound as a clickable
    // trigger for sending the verification code.
    view = finder.findRequiredView(source, R.id.et_account_code_btn, "field 'etAccountCodeBtn' and method 'onViewClicked'");
    target.etAccountCodeBtn = finder.castView(view, R.id.et_account_code_btn, "field 'etAccountCodeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account_read_txt, "field 'etAccountReadTxt'");
    target.etAccountReadTxt = finder.castView(view, R.id.et_account_read_txt, "field 'etAccountReadTxt'");
    view = finder.findRequiredView(source, R.id.et_account_write_passwrod, "field 'etAccountWritePasswrod'");
    target.etAccountWritePasswrod = finder.castView(view, R.id.et_account_write_passwrod, "field 'etAccountWritePasswrod'");
    // This is the tappable agreement text, which is separate from the agreement checkbox bound
    // just above.
    view = finder.findRequiredView(source, R.id.et_account_read_t, "field 'etAccountReadT' and method 'onViewClicked'");
    target.etAccountReadT = finder.castView(view, R.id.et_account_read_t, "field 'etAccountReadT'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the 19 fields that bind assigns, in the same order. checkCode is not touched
   * because bind never sets it.
   */
  @Override public void unbind(T target) {
    target.titleActionbarLogin = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.ivTriangle = null;
    target.etAccount = null;
    target.etPwd = null;
    target.tvForgetPwd = null;
    target.btnLogin = null;
    target.llLoginView = null;
    target.etAccountRegister = null;
    target.btnRegisterNext = null;
    target.llRegisterView = null;
    target.btnRegisterNext2 = null;
    target.llRegisterView2 = null;
    target.etAccountCode = null;
    target.etAccountCodeBtn = null;
    target.etAccountReadTxt = null;
    target.etAccountWritePasswrod = null;
    target.etAccountReadT = null;
  }
}

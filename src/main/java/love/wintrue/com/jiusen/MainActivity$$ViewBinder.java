/*
 * Wires MainActivity's fields to views in its layout and routes taps on the five tab containers to
 * the activity's onClick. bind looks up each id in source through the finder, casts the view to
 * the field's declared type and stores it on the target. unbind later clears the same fields. Each
 * tab follows one pattern of icon, label, hint and then clickable container, with the pager first
 * and the root layout last.
 */
package love.wintrue.com.jiusen;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup is required. If an id is absent from source, findRequiredView throws with the
     * quoted description, so a layout that drops one of these ids fails here instead of leaving a
     * null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mainViewpager'");
        target.mainViewpager = finder.castView(view, R.id.main_viewpager, "field 'mainViewpager'");
        view = finder.findRequiredView(source, R.id.main_home_img, "field 'mainHomeImg'");
        target.mainHomeImg = finder.castView(view, R.id.main_home_img, "field 'mainHomeImg'");
        view = finder.findRequiredView(source, R.id.main_home_tv, "field 'mainHomeTv'");
        target.mainHomeTv = finder.castView(view, R.id.main_home_tv, "field 'mainHomeTv'");
        view = finder.findRequiredView(source, R.id.main_home_hint, "field 'mainHomeHint'");
        // The hint field is declared as a plain View, so the found view is stored without a
        // castView call. mainMineHint below is handled the same way.
        target.mainHomeHint = view;
        view = finder.findRequiredView(source, R.id.main_home, "field 'mainHome' and method 'onClick'");
        target.mainHome = finder.castView(view, R.id.main_home, "field 'mainHome'");
        // The listener forwards the clicked view to target.onClick, which switches on its id. The
        // debouncing base class drops further clicks until a re-enable posted to the main thread
        // has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_classify_img, "field 'mainClassifyImg'");
        target.mainClassifyImg = finder.castView(view, R.id.main_classify_img, "field 'mainClassifyImg'");
        view = finder.findRequiredView(source, R.id.main_classify_tv, "field 'mainClassifyTv'");
        target.mainClassifyTv = finder.castView(view, R.id.main_classify_tv, "field 'mainClassifyTv'");
        view = finder.findRequiredView(source, R.id.main_classify_hint, "field 'mainClassifyHint'");
        target.mainClassifyHint = finder.castView(view, R.id.main_classify_hint, "field 'mainClassifyHint'");
        view = finder.findRequiredView(source, R.id.main_classify, "field 'mainClassify' and method 'onClick'");
        target.mainClassify = finder.castView(view, R.id.main_classify, "field 'mainClassify'");
        // This is the same forwarding as the home container; onClick tells the tabs apart by view
        // id, so one handler serves all five.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_discovery_img, "field 'mainDiscoveryImg'");
        target.mainDiscoveryImg = finder.castView(view, R.id.main_discovery_img, "field 'mainDiscoveryImg'");
        view = finder.findRequiredView(source, R.id.main_discovery_tv, "field 'mainDiscoveryTv'");
        target.mainDiscoveryTv = finder.castView(view, R.id.main_discovery_tv, "field 'mainDiscoveryTv'");
        view = finder.findRequiredView(source, R.id.main_discovery_hint, "field 'mainDiscoveryHint'");
        target.mainDiscoveryHint = finder.castView(view, R.id.main_discovery_hint, "field 'mainDiscoveryHint'");
        view = finder.findRequiredView(source, R.id.main_discovery, "field 'mainDiscovery' and method 'onClick'");
        target.mainDiscovery = finder.castView(view, R.id.main_discovery, "field 'mainDiscovery'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_message_img, "field 'mainMessageImg'");
        target.mainMessageImg = finder.castView(view, R.id.main_message_img, "field 'mainMessageImg'");
        view = finder.findRequiredView(source, R.id.main_message_tv, "field 'mainMessageTv'");
        target.mainMessageTv = finder.castView(view, R.id.main_message_tv, "field 'mainMessageTv'");
        view = finder.findRequiredView(source, R.id.main_message_hint, "field 'mainMessageHint'");
        target.mainMessageHint = finder.castView(view, R.id.main_message_hint, "field 'mainMessageHint'");
        view = finder.findRequiredView(source, R.id.main_message, "field 'mainMessage' and method 'onClick'");
        target.mainMessage = finder.castView(view, R.id.main_message, "field 'mainMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.main_mine_img, "field 'mainMineImg'");
        target.mainMineImg = finder.castView(view, R.id.main_mine_img, "field 'mainMineImg'");
        view = finder.findRequiredView(source, R.id.main_mine_tv, "field 'mainMineTv'");
        target.mainMineTv = finder.castView(view, R.id.main_mine_tv, "field 'mainMineTv'");
        view = finder.findRequiredView(source, R.id.main_mine_hint, "field 'mainMineHint'");
        target.mainMineHint = view;
        view = finder.findRequiredView(source, R.id.main_mine, "field 'mainMine' and method 'onClick'");
        target.mainMine = finder.castView(view, R.id.main_mine, "field 'mainMine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The root layout is bound last and gets no listener.
        view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
        target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    }

    /**
     * Sets every field that bind filled, 22 in all, back to null so the activity no longer holds
     * these views. The click listeners set in bind remain on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mainViewpager = null;
        target.mainHomeImg = null;
        target.mainHomeTv = null;
        target.mainHomeHint = null;
        target.mainHome = null;
        target.mainClassifyImg = null;
        target.mainClassifyTv = null;
        target.mainClassifyHint = null;
        target.mainClassify = null;
        target.mainDiscoveryImg = null;
        target.mainDiscoveryTv = null;
        target.mainDiscoveryHint = null;
        target.mainDiscovery = null;
        target.mainMessageImg = null;
        target.mainMessageTv = null;
        target.mainMessageHint = null;
        target.mainMessage = null;
        target.mainMineImg = null;
        target.mainMineTv = null;
        target.mainMineHint = null;
        target.mainMine = null;
        target.activityMain = null;
    }
}

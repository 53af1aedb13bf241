/*
 * Binds the ten view fields of a merchant row's view holder to child views by id, and clears them
 * again. bind finds each id under the source view and stores the view, cast to the field's type,
 * on the target. It raises an error naming the field when a view is missing or does not match.
 * unbind nulls the same ten fields. ButterKnife.bind in the holder's constructor runs bind, so the
 * icons, texts, follow button and root layout are all set before getView fills them.
 */
package love.wintrue.com.jiusen.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import love.wintrue.com.jiusen.R;
import love.wintrue.com.jiusen.widget.CircleImageView;

public class HomeShopAdapter$ViewHolder$$ViewBinder<T extends HomeShopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The four wdrz views are the auth icons that getView shows or hides one by one. The
        // description string on each lookup appears in the error message if its id is absent from
        // the row layout.
        View view;
        view = finder.findRequiredView(source, R.id.adapter_header_h_img, "field 'adapterHeaderHImg'");
        target.adapterHeaderHImg = finder.castView(view, R.id.adapter_header_h_img, "field 'adapterHeaderHImg'");
        view = finder.findRequiredView(source, R.id.adapter_header_h_name, "field 'adapterHeaderHName'");
        target.adapterHeaderHName = finder.castView(view, R.id.adapter_header_h_name, "field 'adapterHeaderHName'");
        view = finder.findRequiredView(source, R.id.adapter_header_h_wdrz_ren, "field 'adapterHeaderHWdrzRen'");
        target.adapterHeaderHWdrzRen = finder.castView(view, R.id.adapter_header_h_wdrz_ren, "field 'adapterHeaderHWdrzRen'");
        view = finder.findRequiredView(source, R.id.adapter_header_h_wdrz_zi, "field 'adapterHeaderHWdrzZi'");
        target.adapterHeaderHWdrzZi = finder.castView(view, R.id.adapter_header_h_wdrz_zi, "field 'adapterHeaderHWdrzZi'");
        view = finder.findRequiredView(source, R.id.adapter_header_h_wdrz_qi, "field 'adapterHeaderHWdrzQi'");
        target.adapterHeaderHWdrzQi = finder.castView(view, R.id.adapter_header_h_wdrz_qi, "field 'adapterHeaderHWdrzQi'");
        view = finder.findRequiredView(source, R.id.adapter_header_h_wdrz_v, "field 'adapterHeaderHWdrzV'");
        target.adapterHeaderHWdrzV = finder.castView(view, R.id.adapter_header_h_wdrz_v, "field 'adapterHeaderHWdrzV'");
        view = finder.findRequiredView(source, R.id.adapter_header_h_address, "field 'adapterHeaderHAddress'");
        target.adapterHeaderHAddress = finder.castView(view, R.id.adapter_header_h_address, "field 'adapterHeaderHAddress'");
        view = finder.findRequiredView(source, R.id.adapter_header_h_num, "field 'adapterHeaderHNum'");
        target.adapterHeaderHNum = finder.castView(view, R.id.adapter_header_h_num, "field 'adapterHeaderHNum'");
        view = finder.findRequiredView(source, R.id.adapter_header_h_follow, "field 'adapterHeaderHFollow'");
        target.adapterHeaderHFollow = finder.castView(view, R.id.adapter_header_h_follow, "field 'adapterHeaderHFollow'");
        // The root layout is bound like the other views even though getView never writes to it. A
        // row layout without this id therefore still fails here.
        view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
        target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
    }

    @Override
    public void unbind(T target) {
        // After nulling, the holder no longer references its views and must not be used to fill a
        // row.
        target.adapterHeaderHImg = null;
        target.adapterHeaderHName = null;
        target.adapterHeaderHWdrzRen = null;
        target.adapterHeaderHWdrzZi = null;
        target.adapterHeaderHWdrzQi = null;
        target.adapterHeaderHWdrzV = null;
        target.adapterHeaderHAddress = null;
        target.adapterHeaderHNum = null;
        target.adapterHeaderHFollow = null;
        target.activityMain = null;
    }
}

/*
 * Connects MainActivity to its layout: bind looks up each view by id through the finder, casts it
 * into the matching field, and attaches click listeners that forward to MainActivity.onClick. It
 * runs from ButterKnife.bind(this) in onCreate, so every bound field is set before initInfo and
 * initView use it. unbind only clears the seven fields; click listeners stay on the views.
 * window_head_right_image is bound as a field but gets no listener here, which is why initInfo
 * attaches one directly.
 */
package com.cyralor.user.activitys.pub;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyralor.user.R;
import com.cyralor.user.views.RoundImageView;

public class MainActivity$$ViewBinder<T extends com.cyralor.user.activitys.pub.MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the finder's error when the id is missing from
        // the layout, so a renamed id fails at bind time.
        view = finder.findRequiredView(source, R.id.index_tablayout, "field 'indexTablayout'");
        target.indexTablayout = finder.castView(view, R.id.index_tablayout, "field 'indexTablayout'");
        view = finder.findRequiredView(source, R.id.main_frame_contain, "field 'mFrameLayout'");
        target.mFrameLayout = finder.castView(view, R.id.main_frame_contain, "field 'mFrameLayout'");
        view = finder.findRequiredView(source, R.id.view_drawer_header, "field 'imgHead'");
        target.imgHead = finder.castView(view, R.id.view_drawer_header, "field 'imgHead'");
        view = finder.findRequiredView(source, R.id.view_drawer_nick_name, "field 'nickName'");
        target.nickName = finder.castView(view, R.id.view_drawer_nick_name, "field 'nickName'");
        view = finder.findRequiredView(source, R.id.index_drawerlayout, "field 'indexDrawerlayout'");
        target.indexDrawerlayout = finder.castView(view, R.id.index_drawerlayout, "field 'indexDrawerlayout'");
        view = finder.findRequiredView(source, R.id.main_window_head, "field 'mainWindowHead'");
        target.mainWindowHead = finder.castView(view, R.id.main_window_head, "field 'mainWindowHead'");
        view = finder.findRequiredView(source, R.id.window_head_right_image, "field 'head_right_imge'");
        target.head_right_imge = finder.castView(view, R.id.window_head_right_image, "field 'head_right_imge'");
        // Ten click targets share one handler, matching the @OnClick list; the view passed in lets
        // onClick switch on its id.
        view = finder.findRequiredView(source, R.id.window_head_left_image, "method 'onClick'");
        // DebouncingOnClickListener filters repeated taps arriving in quick succession, so a
        // double tap does not launch two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_drawer_header_layout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_drawer_mine_route, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_drawer_mine_wallet, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_drawer_note_center, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_drawer_set, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_drawer_award, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_drawer_recruit, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_receipt, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_journney, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears the seven field references so the views are no longer held after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.indexTablayout = null;
        target.mFrameLayout = null;
        target.imgHead = null;
        target.nickName = null;
        target.indexDrawerlayout = null;
        target.mainWindowHead = null;
        target.head_right_imge = null;
    }
}

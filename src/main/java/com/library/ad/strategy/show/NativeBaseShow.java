/*
 * Renders native ads by inflating one layout view per ad item and adding each to the caller's
 * container. show first runs checkData, then builds each view by reflection from the result's
 * layout class. It configures the view with info, layout index, position and click views, binds
 * the item, and then sets container visibility from its child count. Failures are reported through
 * the result's bind-fail callbacks with a BindViewCode. onShowed records nothing for native ads.
 */
package com.library.ad.strategy.show;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.library.ad.AdLibraryContext;
import com.library.ad.core.BaseAdResult;
import com.library.ad.core.BaseAdResult.BindViewCode;
import com.library.ad.core.BaseAdView;
import com.library.ad.core.BaseResource;
import com.library.ad.utils.AdUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class NativeBaseShow<AdData> extends BaseShow<AdData> {

    public NativeBaseShow(BaseAdResult result) {
        super(result);
    }

    /**
     * 广告展示前检查，如未设置广告布局类，广告容器为空、广告数据为空等情况会影响广告展示
     */
    public boolean checkData(ViewGroup container, BaseResource<?> resource) {
        // Every failed check is collected before anything is reported. For example, a null
        // container and a null resource give two onBindFail calls, NULL_AD_CONTAINER then
        // NULL_AD_RESOURCE. resource.get() is not checked here.
        ArrayList<BindViewCode> list = new ArrayList<>();
        if (mAdResult.getAdViewClass() == null) {
            AdUtil.log("未设置广告布局类型，无法显示广告，#adViewClass(BaseAdView)", mAdResult.getUnitId(), this);
            list.add(BindViewCode.NULL_AD_VIEW_CLASS);
        }
        if (container == null) {
            AdUtil.log("未设置广告容器，无法显示广告", mAdResult.getUnitId(), this);
            list.add(BindViewCode.NULL_AD_CONTAINER);
        }
        if (resource == null) {
            AdUtil.log("无广告数据资源，无法显示广告", mAdResult.getUnitId(), this);
            list.add(BindViewCode.NULL_AD_RESOURCE);
        }
        if (!list.isEmpty()) {
            if (mAdResult.getViewBindListener() != null) {
                for (BindViewCode code : list) {
                    mAdResult.getViewBindListener().onBindFail(mAdResult.getAdInfo(), code);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Needs a constructor taking only a Context. setAccessible lets a private or package-private
     * one be used. The application context is passed, not an activity.
     */
    public BaseAdView<AdData> getAdView(@NonNull Class<? extends BaseAdView<AdData>> adViewClass) {
        BaseAdView<AdData> adView = null;
        try {
            Constructor<? extends BaseAdView<AdData>> constructor = adViewClass.getDeclaredConstructor(Context.class);
            if (!constructor.isAccessible()) constructor.setAccessible(true);
            adView = constructor.newInstance(AdLibraryContext.getInstance().getApplicationContext());
        } catch (Exception e) {
            AdUtil.error("获取广告布局实例异常", mAdResult.getUnitId(), e);
        }
        return adView;
    }

    @Override
    public boolean show(ViewGroup container, BaseResource<AdData> resource) {
        if (!checkData(container, resource)) return false;
        // Caps the loop at the smaller of the declared count and the list size. For example, a
        // count of 3 with 2 items gives 2 views, and a count of 0 gives none.
        int adCount = Math.min(resource.getCount(), resource.get().size());
        for (int i = 0; i < adCount; i++) {
            AdData adData = resource.get().get(i);
            // Null items are skipped without any bind-fail report.
            if (adData != null) {
                // A new view instance is created for each item. The position passed is the list
                // index i.
                BaseAdView<AdData> adView = getAdView(mAdResult.getAdViewClass());
                if (adView != null) {
                    adView.setAdInfo(mAdResult.getAdInfo()) // 设置广告信息
                            .setLayoutIndex(mAdResult.getLayoutIndex()) // 设置布局风格索引
                            .setPosition(i) // 设置广告展示的坑位
                            .setClickViews(mAdResult.getAdInfo().getClickViews()) // 可点击的view列表
                            .bindAdData(adData, mAdResult.getAdEventListener()); // 绑定数据
                    container.addView(adView);
                    AdUtil.log("广告成功绑定到布局上", i, mAdResult.getAdSource(), this);
                } else {
                    AdUtil.log("获取广告布局实例失败，无法显示广告", mAdResult.getUnitId(), this);
                    mAdResult.onBindFail(mAdResult.getAdInfo(), BindViewCode.FAIL_INIT_AD_VIEW_CLASS);
                }
            }
        }
        // This counts every child of the container, including any that were already there before
        // this call.
        if (container.getChildCount() == 0) {
            AdUtil.log("绑定数据操作失败，隐藏广告容器", mAdResult.getUnitId());
            container.setVisibility(View.GONE);
            mAdResult.onBindFail(mAdResult.getAdInfo(), BindViewCode.FAIL_BIND_DATA);
            return false;
        } else {
            container.setVisibility(View.VISIBLE);
            // Posting requestLayout runs it after the current message, once the added views are
            // attached.
            container.post(new Runnable() {
                @Override
                public void run() {
                    container.requestLayout();
                }
            });
            return true;
        }
    }

    /**
     * Unlike the other show types, this stores no per-place show time and queues no view event.
     */
    @Override
    public void onShowed() {

    }
}

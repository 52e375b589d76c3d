/*
 * Common base for the ad loading strategies: it turns the place's RequestConfig list into
 * BaseAdRequest objects, and subclasses decide in load how AdScheduler runs them. Callers set the
 * reference, container, listeners, ids and optional default request through the chained setters,
 * then call start, which runs preBuild, build and load in that order. Subclass listeners report
 * through innerRequestListener. It forwards start and success to the caller's listener, but on
 * failure runs the default request instead of reporting failure directly.
 */
package com.library.ad.strategy.function;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.library.ad.core.AdInfo;
import com.library.ad.core.AdScheduler;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdResult;
import com.library.ad.core.OnAdEventListener;
import com.library.ad.core.OnRequestListener;
import com.library.ad.data.bean.RequestConfig;
import com.library.ad.strategy.StrategyConfig;
import com.library.ad.utils.AdUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 请求策略基类  {@link AdScheduler} 调用方
 * <p>
 * 实现类对同组的 请求数据 {@link RequestConfig} 完成请求加载, 其间会基于不同类型广告请求的生命周期调用 {@link BaseAdRequest}
 * <p>
 *
 * @see BaseAdRequest 对几大主流广告商的请求类
 */

@SuppressWarnings("WeakerAccess")
public abstract class BaseStrategy {

    protected final String placeId;
    protected Object reference;//activity or fragment
    ViewGroup container;
    List<BaseAdResult> resultList;
    OnRequestListener requestListener;
    OnAdEventListener adEventListener;

    List<RequestConfig> requestConfigList; //接口返回的数据信息
    /**
     * Starts empty so load still gets a list when requestConfigList is null; build replaces it
     * only when configs exist.
     */
    List<BaseAdRequest<?>> requests = new ArrayList<>(0); //根据 requestConfigList, 和 requestConfigMap 综合构建
    BaseAdRequest defaultRequest;

    protected String testType;//测试类型
    protected String adSyId;//广告实验id

    public BaseStrategy(String placeId, List<RequestConfig> requestConfigList) {
        AdUtil.log("策略:", this, requestConfigList);
        this.placeId = placeId;
        this.requestConfigList = requestConfigList;
    }

    /**
     * 构建请求前调用, 子类可在此调整参数
     */
    public void preBuild() {

    }

    /**
     * 依据 延迟设置对象, 从 配置信息中创建好对应请求 对象继承关系
     *
     * @see RequestConfig 网络接口返回的数据 结构
     * @see BaseAdRequest 对几大主流广告商的请求类
     */
    private void build() {
        if (requestConfigList != null) {
            // Sorts the caller's list in place using RequestConfig's own ordering, so request
            // order follows that ordering rather than arrival order.
            Collections.sort(requestConfigList);
            requests = new ArrayList<>(requestConfigList.size());
            for (RequestConfig config : requestConfigList) {
                // A class registered in StrategyConfig for this place, source and ad type takes
                // precedence over the factory's built-in class.
                BaseAdRequest request = getRequestByConfig(config.source, config.getAdType(), config.unitId);
                if (request == null) {//未注册自定义请求时, 使用默认工厂创建
                    request = BaseRequestFactory.getRequest(config);
                }

                if (request != null) {
                    // Settings are copied here, at build time, so setAdSyId, setTestType and
                    // setAdEventListener must be called before start for the requests to receive
                    // them.
                    inflateRequest(request, config);
                    requests.add(request);
                }
            }
        }

        // Attaches earlier results by unit id; setAdResult is called for every matching result, in
        // resultList order.
        if (resultList != null) {
            for (BaseAdRequest request : requests) {
                for (BaseAdResult result : resultList) {
                    if (request.getUnitId().equals(result.getUnitId())) {
                        request.setAdResult(result);
                    }
                }
            }
        }

    }

    private BaseAdRequest getRequestByConfig(String source, int adType, String unitId) {
        StrategyConfig config = StrategyConfig.instance();

        Class<? extends BaseAdRequest> adRequestClass = config.getRequestConfig(placeId, source, adType);
        if (adRequestClass == null) {
            return null;
        }

        BaseAdRequest request = null;

        try {
            // The custom class needs a constructor taking only the unit id. Any reflection or
            // constructor failure is logged and yields null, which sends build to the default
            // factory.
            Constructor<? extends BaseAdRequest> constructor = adRequestClass.getDeclaredConstructor(String.class);

            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            request = constructor.newInstance(unitId);
        } catch (Exception e) {
            AdUtil.log("实例化自定义请求器失败", unitId, e);
        }
        return request;
    }

    private void inflateRequest(BaseAdRequest request, RequestConfig config) {
        request
                .priority(config.priority)
                .setPlaceId(placeId)
                .setAdSyId(adSyId)
                .setTestType(testType)
                .setAdType(config.adType)
                .setInnerAdEventListener(adEventListener)
                .timeout(config.timeout)
                .cacheTime(config.cacheTime)
                .cacheMaxShowTimes(config.cacheShowTime);
    }

    public BaseStrategy setReference(Object reference) {
        this.reference = reference;
        return this;
    }

    public BaseStrategy setRequestListener(OnRequestListener requestListener) {
        this.requestListener = requestListener;
        return this;
    }

    public BaseStrategy setTestType(String testType) {
        this.testType = testType;
        return this;
    }

    public BaseStrategy setAdEventListener(OnAdEventListener adEventListener) {
        this.adEventListener = adEventListener;
        return this;
    }

    public BaseStrategy setAdSyId(String adSyId) {
        this.adSyId = adSyId;
        return this;
    }

    public BaseStrategy setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public BaseStrategy setResultList(@NonNull List<BaseAdResult> resultList) {
        this.resultList = resultList;
        return this;
    }

    public BaseStrategy setDefaultRequest(BaseAdRequest defaultRequest) {
        this.defaultRequest = defaultRequest;
        return this;
    }

    /**
     * preBuild runs first so subclasses can adjust fields before requests are built, and load
     * needs the requests that build creates.
     */
    public void start() {
        preBuild();
        build();
        load();
    }

    /**
     * 执行策略
     */
    public abstract void load();

    /**
     * 内部请求监听, 失败时执行默认补余请求
     */
    OnRequestListener innerRequestListener = new OnRequestListener.Adapter() {
        @Override
        public void onStart() {
            super.onStart();
            if (requestListener != null) {
                requestListener.onStart();
            }
        }

        @Override
        public void onSuccess(AdInfo info) {
            if (requestListener != null) {
                requestListener.onSuccess(info);
            }
        }

        // Failure is never passed straight on: the default request runs first, and the caller
        // hears onFailure only when there is none.
        @Override
        public void onFailure(AdInfo info) {
            //填充默认补余
            runDefaultRequest();
        }

    };

    private void runDefaultRequest() {
        if (defaultRequest != null) {
            AdUtil.log("填充默认补余", defaultRequest);
            // The default request loads on its own into the same container and reports directly to
            // the caller's listener, not through this inner listener.
            AdScheduler.load(reference, defaultRequest)
                    .into(container)
                    .addRequestListener(requestListener)
                    .start();
        } else {
            AdUtil.log("默认补余为空!!");
            if (requestListener != null) {
                // Reports failure with null info; the AdInfo of the failed request is not passed
                // on.
                requestListener.onFailure(null);
            }
        }
    }

    @Override
    public String toString() {
        // Class name plus hex hash code; subclasses prefix a label, and the constructor's log line
        // prints this.
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    }

}

/*
 * Strategy labelled serial in toString. It hands the whole request list to AdScheduler as one
 * chain with a single request listener. That listener relays start, success and failure to
 * innerRequestListener, so a failure runs the default request.
 */
package com.library.ad.strategy.function;

import com.library.ad.core.AdInfo;
import com.library.ad.core.AdScheduler;
import com.library.ad.core.OnRequestListener;
import com.library.ad.data.bean.RequestConfig;
import com.library.ad.utils.AdUtil;

import java.util.List;

public class StrategyA extends BaseStrategy {

    public StrategyA(String placeId, List<RequestConfig> requestConfigList) {
        super(placeId, requestConfigList);
    }

    @Override
    public void load() {

        // A null reference is only logged; the load still goes ahead with it.
        if (reference == null) {
            AdUtil.log("activity is null ");
        }
        // Uses start() without the true flag that StrategyB and StrategyC pass for their parallel
        // loads.
        AdScheduler.load(requests, reference)
                .addRequestListener(mRequestAdListener)
                .into(container)
                .start();
    }

    /**
     * 串行请求监听, 转发给内部监听
     */
    OnRequestListener mRequestAdListener = new OnRequestListener() {
        @Override
        public void onFailure(AdInfo info) {
            AdUtil.log(this, "requestListener", "onFailure", requestListener);
            if (innerRequestListener != null) {
                innerRequestListener.onFailure(info);
            }
        }

        @Override
        public void onStart() {
            AdUtil.log("requestListener ", requestListener);
            innerRequestListener.onStart();
        }

        @Override
        public void onSuccess(AdInfo info) {
            AdUtil.log(this, "requestListener", "onSuccess", requestListener);
            if (innerRequestListener != null) {
                innerRequestListener.onSuccess(info);
            }
        }

    };

    @Override
    public String toString() {
        return "串行 " + super.toString();
    }

}

/*
 * Strategy labelled serial plus parallel in toString: it loads the first request alone and, if
 * that fails, loads all remaining requests in parallel. Success from either stage goes straight to
 * the caller's listener. Final failure goes through innerRequestListener, so the default request
 * runs.
 */
package com.library.ad.strategy.function;

import com.library.ad.core.AdInfo;
import com.library.ad.core.AdScheduler;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdResult;
import com.library.ad.core.BaseResource;
import com.library.ad.core.OnItemRequestListener;
import com.library.ad.core.OnRequestListener;
import com.library.ad.data.bean.RequestConfig;

import java.util.ArrayList;
import java.util.List;

public class StrategyC extends BaseStrategy {
    private boolean isSuccess = false;

    public StrategyC(String placeId, List<RequestConfig> requestConfigList) {
        super(placeId, requestConfigList);
    }

    @Override
    public void load() {
        // With no requests, nothing is loaded and no listener is called at all.
        if (requests != null && requests.size() > 0) {
            // Removes the head from the shared list, so requests afterwards holds only the
            // candidates for the parallel stage; for example, [r1, r2, r3] loads r1 and leaves
            // [r2, r3].
            BaseAdRequest<?> request = requests.remove(0);

            AdScheduler.load(reference, request)
                    .into(container)
                    .addRequestListener(mRequestListener)
                    .start();
        }
    }

    //串行，上一个没有加载成功的并行加载
    OnItemRequestListener itemRequestListener = new OnItemRequestListener.Adapter() {

        @Override
        public void onSuccess(BaseAdRequest<?> request, BaseAdResult<?> result, BaseResource<?> resource) {
            // Only the first parallel success reaches the caller; isSuccess is never reset.
            if (isSuccess) {
                return;
            }
            isSuccess = true;
            if (requestListener != null) {
                requestListener.onSuccess(request.getAdInfo());
            }

        }

        @Override
        public void onAllFinish(boolean success) {

            if (!success) {
                innerRequestListener.onFailure(null);
            }
        }
    };

    OnRequestListener mRequestListener = new OnRequestListener.Adapter() {
        @Override
        public void onSuccess(AdInfo info) {
            if (requestListener != null) {
                requestListener.onSuccess(info);
            }
        }

        @Override
        public void onFailure(AdInfo info) {
            // Copying then clearing gives the parallel stage its own list. A later failure
            // callback here then finds requests empty and reports failure instead of starting a
            // second parallel batch.
            if (requests.size() > 0) {
                //申明一个ArrayList
                ArrayList<BaseAdRequest<?>> requestList = new ArrayList<>(0);
                //将没有请求的信息传给这个临时对象
                requestList.addAll(requests);
                requests.clear();//最后将所有与临时对象存放的对象数据去掉
                AdScheduler.load(requestList, reference)
                        .into(container)
                        .addParallelRequestListener(itemRequestListener)
                        .start(true);
            } else {
                innerRequestListener.onFailure(info);
            }
        }

        @Override
        public void onStart() {
            if (requestListener != null) {
                requestListener.onStart();
            }
        }


    };

    @Override
    public String toString() {
        return "串+并 " + super.toString();
    }
}

/*
 * Strategy labelled parallel in toString: all requests go to AdScheduler at once with a per-item
 * listener. The two flags collapse many item callbacks into one start and one success for the
 * caller.
 */
package com.library.ad.strategy.function;

import com.library.ad.core.AdScheduler;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdResult;
import com.library.ad.core.BaseResource;
import com.library.ad.core.OnItemRequestListener;
import com.library.ad.data.bean.RequestConfig;

import java.util.List;

public class StrategyB extends BaseStrategy {

    /**
     * Never reset, like isSuccess, so a second load on the same instance forwards no further
     * start.
     */
    private boolean isStart = false;

    public StrategyB(String placeId, List<RequestConfig> requestConfigList) {
        super(placeId, requestConfigList);
    }

    @Override
    public void load() {
        AdScheduler.load(requests, reference)
                .addParallelRequestListener(itemRequestListener)
                .into(container)
                .start(true);
    }

    private boolean isSuccess = false;

    OnItemRequestListener itemRequestListener = new OnItemRequestListener.Adapter() {
        @Override
        public void onStart(String placeId) {
            if (isStart) {
                return;
            }

            isStart = true;
            innerRequestListener.onStart();
        }

        @Override
        public void onSuccess(BaseAdRequest<?> request, BaseAdResult<?> result, BaseResource<?> resource) {
            // Only the first successful item is reported; later successes from the same run are
            // ignored.
            if (isSuccess) {
                return;
            }
            isSuccess = true;
            innerRequestListener.onSuccess(request.getAdInfo());
        }

        @Override
        public void onAllFinish(boolean success) {

            // Failure is reported only once every item has finished without success, which then
            // runs the default request; a successful finish reports nothing more.
            if (!success) {
                innerRequestListener.onFailure(null);
            }
        }
    };

    @Override
    public String toString() {
        return "并行 " + super.toString();
    }
}

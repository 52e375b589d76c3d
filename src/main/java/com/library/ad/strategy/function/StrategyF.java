/*
 * Each load call removes, from the front of requests, every request that shares the first one's
 * priority and starts them as a parallel group. If that group ends without success, onAllFinish
 * calls load again for the next tier. Only leading requests of equal priority are grouped, so
 * unsorted priorities 1,2,1 give three tiers [1], [2], [1]. isStart and isSuccess make
 * innerRequestListener see onStart and onSuccess once across all tiers.
 */
package com.library.ad.strategy.function;

import com.library.ad.core.AdScheduler;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdResult;
import com.library.ad.core.BaseResource;
import com.library.ad.core.OnItemRequestListener;
import com.library.ad.data.bean.RequestConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 分层: requests of the same priority load in parallel, and each priority waits until the one
 * before it has failed.
 */
public class StrategyF extends BaseStrategy {
    private boolean isStart = false, isSuccess = false;

    public StrategyF(String placeId, List<RequestConfig> requestConfigList) {
        super(placeId, requestConfigList);
    }

    @Override
    public void load() {
        // Reached when the last tier has failed or no requests were configured; it ends the chain
        // with a failure and a null AdInfo.
        if (requests.isEmpty()) {
            innerRequestListener.onFailure(null);
            return;
        }
        int priority = requests.get(0).getAdInfo().getPriority();
        List<BaseAdRequest<?>> tier = new ArrayList<>();
        // For priorities 1,1,2,3 the first call groups the two 1s and leaves 2 and 3 for later
        // tiers.
        while (!requests.isEmpty() && requests.get(0).getAdInfo().getPriority() == priority) {
            tier.add(requests.remove(0));
        }
        AdScheduler.load(tier, reference).into(container).addParallelRequestListener(itemRequestListener).start(true);
    }

    OnItemRequestListener itemRequestListener = new OnItemRequestListener.Adapter() {
        @Override
        public void onStart(String placeId) {
            if (!isStart) {
                isStart = true;
                innerRequestListener.onStart();
            }
        }

        @Override
        public void onSuccess(BaseAdRequest<?> request, BaseAdResult<?> result, BaseResource<?> resource) {
            if (!isSuccess) {
                isSuccess = true;
                innerRequestListener.onSuccess(request.getAdInfo());
            }
        }

        @Override
        public void onAllFinish(boolean success) {
            if (!success) {
                load();
            }
        }
    };

    @Override
    public String toString() {
        return "分层 " + super.toString();
    }
}

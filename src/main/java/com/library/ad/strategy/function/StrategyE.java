/*
 * load takes up to the first two requests off the shared requests list and starts them as one
 * parallel group through AdScheduler, with itemRequestListener watching each item. That listener
 * passes onStart and the first onSuccess to innerRequestListener once each, guarded by isStart and
 * isSuccess. If the group ends without success, it starts whatever is still in requests as a
 * serial chain with serialListener and empties the list. serialListener forwards every success and
 * failure unchanged.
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

/**
 * 并+串: the first two requests load in parallel; when neither fills, the rest load one after
 * another.
 */
public class StrategyE extends BaseStrategy {
    private boolean isStart = false, isSuccess = false;

    public StrategyE(String placeId, List<RequestConfig> requestConfigList) {
        super(placeId, requestConfigList);
    }

    @Override
    public void load() {
        List<BaseAdRequest<?>> first = new ArrayList<>(2);
        // With one or no configured requests the parallel group holds just that many, because the
        // loop stops when requests runs out.
        while (first.size() < 2 && !requests.isEmpty()) {
            first.add(requests.remove(0));
        }
        AdScheduler.load(first, reference).into(container).addParallelRequestListener(itemRequestListener).start(true);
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
                AdScheduler.load(new ArrayList<>(requests), reference).into(container)
                        .addRequestListener(serialListener).start(false);
                // Cleared only after the copy has been handed over, so the serial chain owns its
                // own list.
                requests.clear();
            }
        }
    };

    OnRequestListener serialListener = new OnRequestListener.Adapter() {
        @Override
        public void onSuccess(AdInfo info) {
            innerRequestListener.onSuccess(info);
        }

        @Override
        public void onFailure(AdInfo info) {
            innerRequestListener.onFailure(info);
        }
    };

    @Override
    public String toString() {
        return "并+串 " + super.toString();
    }
}

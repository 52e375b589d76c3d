/*
 * Loads ads in two parallel rounds: the first two queued requests run together, and if that round
 * ends without success every remaining request runs as a second parallel round. One shared
 * listener serves both rounds and forwards only the first start and the first success to the outer
 * request listener. Failure is reported only when a round fails with nothing left in the queue.
 */
package com.library.ad.strategy.function;

import com.library.ad.core.AdScheduler;
import com.library.ad.core.BaseAdRequest;
import com.library.ad.core.BaseAdResult;
import com.library.ad.core.BaseResource;
import com.library.ad.core.OnItemRequestListener;
import com.library.ad.core.OnRequestListener;
import com.library.ad.data.bean.RequestConfig;
import com.library.ad.utils.AdUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *

 * 并+并
 */

public class StrategyD extends BaseStrategy {

    /**
     * These latches are never reset here, so the outer listener hears start and success at most
     * once across both rounds.
     */
    private boolean isStart = false, isSuccess = false;

    public StrategyD(final String placementId, List<RequestConfig> requestConfigs) {
        super(placementId, requestConfigs);
    }

    @Override
    public void load() {
        if (null != requests && requests.size() > 0) {
            List<BaseAdRequest<?>> group = new ArrayList<>(2);
            // Removing from requests consumes the queue, so onAllFinish sees only what this round
            // left; with a single request the group holds just that one.
            group.add(requests.remove(0));
            if (requests.size() > 0) {
                group.add(requests.remove(0));
            }
            AdScheduler.load(group, reference).into(container).addParallelRequestListener(itemRequestListener).start(true);
        }
    }


    OnItemRequestListener itemRequestListener = new OnItemRequestListener.Adapter() {

        @Override
        public void onStart(final String tag) {
            if (isStart) {
                return;
            }
            isStart = true;
            OnRequestListener listener = requestListener;
            if (null != listener) {
                listener.onStart();
            }
        }

        @Override
        public void onSuccess(final BaseAdRequest<?> request, BaseAdResult<?> data, BaseResource<?> resource) {
            if (isSuccess) {
                return;
            }
            isSuccess = true;
            OnRequestListener listener = requestListener;
            if (null != listener) {
                listener.onSuccess(request.getAdInfo());
            }
        }

        @Override
        public void onAllFinish(boolean isSucc) {
            if (!isSucc) {
                // For example, with five requests the first round took two, so the other three run
                // together here and the queue is emptied, and the next failed round then reports
                // failure.
                if (requests.size() > 0) {
                    AdUtil.log("并+并，执行第二组并行");
                    List<BaseAdRequest<?>> group = new ArrayList<>(0);
                    group.addAll(requests);
                    requests.clear();
                    AdScheduler.load(group, reference).into(container).addParallelRequestListener(itemRequestListener).start(true);
                } else {
                    innerRequestListener.onFailure(null);
                }
            }
        }
    };


    @Override
    public String toString() {
        return "并+并 " + super.toString();
    }
}

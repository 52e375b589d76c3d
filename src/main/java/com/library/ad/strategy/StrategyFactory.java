/*
 * Chooses the BaseStrategy subclass for a place from PlaceConfig.model and hands it the place id
 * and ad list. It then copies the experiment id and test type onto the strategy. A strategy is
 * returned in every case, so callers need no null check.
 */
package com.library.ad.strategy;

import com.library.ad.data.bean.PlaceConfig;
import com.library.ad.strategy.function.BaseStrategy;
import com.library.ad.strategy.function.StrategyA;
import com.library.ad.strategy.function.StrategyB;
import com.library.ad.strategy.function.StrategyC;
import com.library.ad.strategy.function.StrategyD;
import com.library.ad.strategy.function.StrategyE;
import com.library.ad.strategy.function.StrategyF;
import com.library.ad.utils.AdUtil;

public class StrategyFactory {
    public static BaseStrategy getStrategy(PlaceConfig placeConfig) {
        BaseStrategy strategy;
        if (placeConfig != null && placeConfig.adList != null) {
            // Models 1 to 6 map to StrategyA through StrategyF; any other value falls back to
            // StrategyB, the same class used when there is no config or ad list.
            switch (placeConfig.model) {
                case 1:
                    strategy = new StrategyA(placeConfig.placeId, placeConfig.adList);
                    break;
                case 2:
                    strategy = new StrategyB(placeConfig.placeId, placeConfig.adList);
                    break;
                case 3:
                    strategy = new StrategyC(placeConfig.placeId, placeConfig.adList);
                    break;
                case 4:
                    strategy = new StrategyD(placeConfig.placeId, placeConfig.adList);
                    break;
                case 5:
                    strategy = new StrategyE(placeConfig.placeId, placeConfig.adList);
                    break;
                case 6:
                    strategy = new StrategyF(placeConfig.placeId, placeConfig.adList);
                    break;
                default:
                    strategy = new StrategyB(placeConfig.placeId, placeConfig.adList);
                    break;
            }
        } else {
            // With a null ad list, the strategy's build step adds no requests, so load runs with
            // an empty list.
            strategy = new StrategyB(placeConfig != null ? placeConfig.placeId : null, null);
            AdUtil.log("placeConfig is null, or placeConfig.adList is null");
        }

        if (placeConfig != null) {
            strategy.setAdSyId(placeConfig.adSyId);
            strategy.setTestType(placeConfig.testType);
        }
        return strategy;
    }
}

// Stand-in for Google Play Billing (under the shortened names the release build gave it): a product, its subscription offers in h.
package com.android.billingclient.api;

import java.util.List;

public class ProductDetails {
    public final String productId;
    public final List<SubscriptionOfferDetails> h;

    public ProductDetails(String productId, List<SubscriptionOfferDetails> offers) {
        this.productId = productId;
        this.h = offers;
    }

    /**
     * The one-time purchase offer; this stand-in sells subscriptions only, which have none.
     */
    public OneTimePurchaseOfferDetails a() {
        return null;
    }

    public String d() {
        return productId;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return h;
    }

    public static class OneTimePurchaseOfferDetails {
        public String a;
    }

    /**
     * An offer, its token in a.
     */
    public static class SubscriptionOfferDetails {
        public final String a;
        private final PricingPhases pricingPhases;

        public SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.a = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static class PricingPhases {
        private final List<PricingPhase> phases;

        public PricingPhases(List<PricingPhase> phases) {
            this.phases = phases;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return phases;
        }
    }

    public static class PricingPhase {
        private final String billingPeriod;
        private final String formattedPrice;

        public PricingPhase(String billingPeriod, String formattedPrice) {
            this.billingPeriod = billingPeriod;
            this.formattedPrice = formattedPrice;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}

/*
 * Shows a three-plan subscription screen, fills in each plan's price once billing is ready, and
 * starts a purchase when a plan row is tapped. onCreate binds the views and makes part of the
 * terms text a link to the store's subscription page. It also creates a BillingManager whose
 * listener drives everything after that. When the listener's onBillingReady fires, it queries
 * product details, stores them in productDetailsList and writes prices on the UI thread.
 * launchPurchase reads that shared list, so taps do nothing until the query succeeds, and a loaded
 * purchase in the purchased state marks the user as a member and closes the screen.
 */
package com.soltavex.applock.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.soltavex.applock.R;
import com.soltavex.applock.config.Preferences;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApplockBillingActivity extends Activity implements View.OnClickListener {

    public LinearLayout monthlyLayout;
    public LinearLayout threeMonthLayout;
    public LinearLayout yearlyLayout;

    public TextView monthlyPrice;
    public TextView threeMonthPrice;
    public TextView yearlyPrice;

    public TextView monthlyPerMonth;
    public TextView threeMonthPerMonth;
    public TextView yearlyPerMonth;

    public ImageView closeButton;

    /**
     * Comparison prices shown struck through, computed from the monthly price multiplied by 3 and
     * by 12.
     */
    public TextView threeMonthOriginalPrice;
    public TextView yearlyOriginalPrice;

    public TextView termsText;

    public BillingManager billingManager;
    /**
     * Raw list set only by the product-details callback on success, so it stays null until then;
     * only element 0 is ever read.
     */
    public List productDetailsList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);
        monthlyLayout = (LinearLayout) findViewById(R.id.monthlyLayout);
        threeMonthLayout = (LinearLayout) findViewById(R.id.threeMonthLayout);
        yearlyLayout = (LinearLayout) findViewById(R.id.yearlyLayout);
        closeButton = (ImageView) findViewById(R.id.closeButton);

        monthlyPrice = (TextView) findViewById(R.id.monthlyPrice);
        threeMonthPrice = (TextView) findViewById(R.id.threeMonthPrice);
        yearlyPrice = (TextView) findViewById(R.id.yearlyPrice);

        monthlyPerMonth = (TextView) findViewById(R.id.monthlyPrice2);
        threeMonthPerMonth = (TextView) findViewById(R.id.threeMonthPrice2);
        yearlyPerMonth = (TextView) findViewById(R.id.yearlyPrice2);

        threeMonthOriginalPrice = (TextView) findViewById(R.id.threeMonthOriginalPrice);
        yearlyOriginalPrice = (TextView) findViewById(R.id.yearlyOriginalPrice);

        termsText = (TextView) findViewById(R.id.billing_term);

        // Strike-through marks these two fields as the undiscounted comparison amounts next to the
        // real plan prices.
        threeMonthOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        yearlyOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        monthlyLayout.setOnClickListener(this);
        threeMonthLayout.setOnClickListener(this);
        yearlyLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        String text = termsText.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        // The link covers characters 88 to 111 of the layout's terms string, so that string must
        // be at least 111 characters long or setSpan throws IndexOutOfBoundsException. Changing
        // the text means moving these offsets too.
        spannableString.setSpan(new MyClickableSpan(), 88, 111, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod a ClickableSpan never receives taps; the transparent
        // highlight stops a colored box from flashing over the link when pressed.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setHighlightColor(Color.TRANSPARENT);
        termsText.setText(spannableString);

        // Prices and purchase state arrive later through this listener's callbacks, not from
        // onCreate.
        billingManager = new BillingManager(this, new BatteryBillingLisenter());
    }

    /**
     * Position is the plan row: 0 monthly, 1 three-month, 2 yearly. Any other value, or a product
     * list not yet loaded, makes the call a no-op.
     */
    public final void launchPurchase(int position) {
        if (!(position >= 0 && position <= 2)) return;
        if (productDetailsList == null || productDetailsList.isEmpty() || productDetailsList.size() == 0) return;
        // All three plans come from the first product; the plan is picked by offer index within
        // it.
        ProductDetails productDetails = (ProductDetails) productDetailsList.get(DEFAULT_INDEX);

        // With six offers the plans sit at offer indexes 0, 2 and 4
        int threeMonthIndex = DEFAULT_INDEX;
        // With six offers each plan takes every other slot, so the offer index is position times
        // two (for example, position 1 becomes offer 2).
        if (6 == ((ProductDetails) productDetailsList.get(DEFAULT_INDEX)).getSubscriptionOfferDetails().size()) {
            switch (position) {
                case 0:
                    threeMonthIndex = 0;
                    break;
                case 1:
                    threeMonthIndex = 2;
                    break;
                case 2:
                    threeMonthIndex = 4;
                    break;
            }
        } else {
            // Otherwise the position is used directly as the offer index, so offers must arrive in
            // monthly, three-month, yearly order.
            threeMonthIndex = position;
        }
        if (billingManager!= null && productDetails != null)
            billingManager.launchSubscription(productDetails, threeMonthIndex, this);
    }

    private static final int DEFAULT_INDEX = 0;

    /**
     * Receives purchase and readiness events from BillingManager and updates membership and the
     * price views of the enclosing activity.
     */
    public class BatteryBillingLisenter implements BillingManager.BillingUpdatesListener {

        @Override
        public final void onPurchasesLoaded(ArrayList purchases) {
            if (purchases != null && !purchases.isEmpty()) {
                for (Purchase purchase: (ArrayList<Purchase>) purchases) {
                    int state = purchase.getPurchaseState();
                    // State 1 is the Billing Library's PURCHASED state. The first such purchase
                    // sets membership and closes the screen; purchases in other states are
                    // skipped.
                    if (state == 1) {
                        Preferences.getInstance().setMember(true);
                        finish();
                        return;
                    } else {
                        List<String> orderPurchaseProductIds = purchase.getProducts();
                        String id = orderPurchaseProductIds.get(0);
                    }
                }
            }
        }

        @Override
        public final void onBillingReady() {
            List<String> skuList = Arrays.asList("subs_applock_one_month", "subs_applock_three_months", "subs_applock_one_yearly");

            billingManager.queryProductDetailsAsync(new ProductDetailsResponseListener() {
                @Override
                public void a(BillingResult billingResult, List productDetailsList) {
                    // Response code 0 is BillingResponseCode.OK. On any other code the list stays
                    // null, the layout's default texts remain, and plan taps keep doing nothing.
                    if (billingResult.getResponseCode() == 0 && productDetailsList != null) {
                        ApplockBillingActivity.this.productDetailsList = productDetailsList;
                        // The query callback is not guaranteed to run on the main thread, and
                        // views may only be touched there, so all text updates are posted to the
                        // UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                ProductDetails productDetails = (ProductDetails) productDetailsList.get(DEFAULT_INDEX);
                                List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = productDetails.getSubscriptionOfferDetails();
                                if (subscriptionOfferDetailsList == null || subscriptionOfferDetailsList.size() == 0) return;
                                // In the six-offer case the price comes from the second pricing
                                // phase of each offer. Offers with fewer than two phases are
                                // skipped, and for duplicate periods the later offer's text wins.
                                if (6 == subscriptionOfferDetailsList.size()) {
                                    for (int i = 0, size = subscriptionOfferDetailsList.size(); i < size; i++) {
                                        List<ProductDetails.PricingPhase> pricingPhaseList = subscriptionOfferDetailsList.get(i).getPricingPhases().getPricingPhaseList();
                                        if (pricingPhaseList.size() >= 2) {
                                            String period = pricingPhaseList.get(1).getBillingPeriod();
                                            String price = pricingPhaseList.get(1).getFormattedPrice();
                                            // Billing periods are ISO 8601 durations: P1M one
                                            // month, P3M three months, P1Y one year; any other
                                            // period leaves the views unchanged.
                                            if ("P1M".equals(period)) {
                                                monthlyPrice.setText(getString(R.string.billing_title_each_month,  price));
                                                monthlyPerMonth.setText(price);

                                                // Matches a number of at least three characters that
                                                // starts and ends with a digit. "$4.99" yields
                                                // "4.99", but "$5" matches nothing, so the
                                                // comparison prices are then left as they were.
                                                String regex = "(\\d+[,.\\d]+\\d+)";
                                                Pattern pattern = Pattern.compile(regex);
                                                Matcher matcher = pattern.matcher(price);
                                                String matchedText = null;
                                                // Each find overwrites the previous one, so the last
                                                // number in the formatted price is kept.
                                                while (matcher.find()) {
                                                    matchedText = matcher.group();
                                                }
                                                if (!TextUtils.isEmpty(matchedText)) {
                                                    String normalizedNumber;
                                                    // Decimal commas and grouping commas are handled
                                                    // apart: "4,99" becomes "4.99", "1,299.00" becomes
                                                    // "1299.00", and "4.99" is kept as is.
                                                    if (matchedText.contains(",") && !matchedText.contains(".")) {
                                                        normalizedNumber = matchedText.replace(",", ".");
                                                    } else if (matchedText.contains(",") && matchedText.contains(".")) {
                                                        normalizedNumber = matchedText.replace(",", "");
                                                    } else {
                                                        normalizedNumber = matchedText;
                                                    }
                                                    try {
                                                        // The matched digits are swapped for the scaled
                                                        // amount inside the original string, keeping the
                                                        // currency symbol. For example "$4.99" gives
                                                        // "$14.97" and "$59.88". String.format uses the
                                                        // default locale, so the decimal separator follows
                                                        // the device.
                                                        threeMonthOriginalPrice.setText(price.replace(matchedText, String.format("%.2f", Float.parseFloat(normalizedNumber) * 3)));
                                                        yearlyOriginalPrice.setText(price.replace(matchedText, String.format("%.2f", Float.parseFloat(normalizedNumber) * 12)));
                                                    } catch (NumberFormatException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else if ("P3M".equals(period)) {
                                                String threeMonthsPrice = getString(R.string.billing_title_every_three_months, price);
                                                threeMonthPrice.setText(threeMonthsPrice);
                                                threeMonthPerMonth.setText(price);
                                            } else if ("P1Y".equals(period)) {
                                                String yearlyPrice = getString(R.string.billing_title_annually, price);
                                                ApplockBillingActivity.this.yearlyPrice.setText(yearlyPrice);
                                                yearlyPerMonth.setText(price);
                                            }
                                        }
                                    }
                                } else {
                                    // Otherwise each offer's first pricing phase supplies its
                                    // period and price, which assumes every offer has at least one
                                    // phase.
                                    for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails: subscriptionOfferDetailsList) {
                                        String period = subscriptionOfferDetails.getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
                                        String price = subscriptionOfferDetails.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                                        // Periods other than these three fall through without
                                        // touching any view.
                                        switch (period) {
                                            case "P1M":
                                                monthlyPrice.setText(getString(R.string.billing_title_each_month,  price));
                                                monthlyPerMonth.setText(price);

                                                // Same comparison-price derivation as the six-offer
                                                // branch, based on this monthly price.
                                                String regex = "(\\d+[,.\\d]+\\d+)";
                                                Pattern pattern = Pattern.compile(regex);
                                                Matcher matcher = pattern.matcher(price);
                                                String matchedText = null;
                                                while (matcher.find()) {
                                                    matchedText = matcher.group();
                                                }
                                                if (!TextUtils.isEmpty(matchedText)) {
                                                    String normalizedNumber;
                                                    if (matchedText.contains(",") && !matchedText.contains(".")) {
                                                        normalizedNumber = matchedText.replace(",", ".");
                                                    } else if (matchedText.contains(",") && matchedText.contains(".")) {
                                                        normalizedNumber = matchedText.replace(",", "");
                                                    } else {
                                                        normalizedNumber = matchedText;
                                                    }
                                                    try {
                                                        threeMonthOriginalPrice.setText(price.replace(matchedText, String.format("%.2f", Float.parseFloat(normalizedNumber) * 3)));
                                                        yearlyOriginalPrice.setText(price.replace(matchedText, String.format("%.2f", Float.parseFloat(normalizedNumber) * 12)));
                                                    } catch (NumberFormatException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                                break;
                                            case "P3M":
                                                String threeMonthsPrice = getString(R.string.billing_title_every_three_months, price);
                                                threeMonthPrice.setText(threeMonthsPrice);
                                                threeMonthPerMonth.setText(price);
                                                break;
                                            case "P1Y":
                                                String yearlyPrice = getString(R.string.billing_title_annually, price);
                                                ApplockBillingActivity.this.yearlyPrice.setText(yearlyPrice);
                                                yearlyPerMonth.setText(price);
                                                break;
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Each plan row maps to its launchPurchase position; the close button just finishes
        // without buying.
        int id = v.getId();
        if (id == R.id.monthlyLayout) {
            launchPurchase(0);
        } else if (id == R.id.threeMonthLayout) {
            launchPurchase(1);
        } else if (id == R.id.yearlyLayout) {
            launchPurchase(2);
        } else if (id == R.id.closeButton) {
            ApplockBillingActivity.this.finish();
        }
    }

    @Override
    public final void onDestroy() {
        if (billingManager != null) {
            billingManager.endConnection();
        }
        super.onDestroy();
    }

    /**
     * Link inside the terms text that opens the store's subscription management page.
     */
    public class MyClickableSpan extends ClickableSpan {
        @Override
        public final void onClick(View widget) {
            try {
                Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions");
                Intent intent = new Intent();
                // ACTION_VIEW on an https URI lets the system pick a handler. Failures such as no
                // matching activity are caught below and only printed.
                intent.setAction("android.intent.action.VIEW");
                intent.setData(uri);
                startActivityLogged(ApplockBillingActivity.this, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
        }

        // Logs the call through SafeDK before starting the activity
        public void startActivityLogged(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            // A null intent is ignored rather than passed to startActivity.
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    }
}

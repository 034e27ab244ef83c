// Stand-in for the Marketing Cloud SDK's push configuration (not served). The Marketing Cloud
// servers are not reached, so only what posting a notification needs is kept.
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public class MarketingCloudConfig {
    public final Context context;
    public final NotificationCustomizationOptions notificationOptions;

    private MarketingCloudConfig(Context context, NotificationCustomizationOptions notificationOptions) {
        this.context = context;
        this.notificationOptions = notificationOptions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private NotificationCustomizationOptions notificationOptions;

        /**
         * This setter and the others through setProximityEnabled drop their argument, unlike the
         * Marketing Cloud SDK's builder, which keeps each value in the config it builds.
         */
        public Builder setApplicationId(String applicationId) {
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            return this;
        }

        public Builder setSenderId(String senderId) {
            return this;
        }

        public Builder setMarketingCloudServerUrl(String serverUrl) {
            return this;
        }

        public Builder setMid(String mid) {
            return this;
        }

        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean delay) {
            return this;
        }

        public Builder setInboxEnabled(boolean enabled) {
            return this;
        }

        public Builder setAnalyticsEnabled(boolean enabled) {
            return this;
        }

        public Builder setProximityEnabled(boolean enabled) {
            return this;
        }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) {
            this.notificationOptions = options;
            return this;
        }

        public MarketingCloudConfig build(Context context) {
            return new MarketingCloudConfig(context, notificationOptions);
        }
    }
}

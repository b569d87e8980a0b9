/* Stand-in for ShanYan one-tap login's ShanYanUIConfig (com.chuanglan.shanyan_sdk.tool, vendor
 * SDK): the look of the authorisation page, its title and the agreements shown on it. The
 * stand-in shows no page, so the values are only kept. */
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {

    private final String navText;
    private final String[] privacyOne;
    private final String[] privacyTwo;

    private ShanYanUIConfig(Builder builder) {
        navText = builder.navText;
        privacyOne = builder.privacyOne;
        privacyTwo = builder.privacyTwo;
    }

    public static class Builder {

        private String navText;
        private String[] privacyOne;
        private String[] privacyTwo;

        public Builder setNavText(String text) {
            navText = text;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            privacyOne = new String[]{name, url};
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            privacyTwo = new String[]{name, url};
            return this;
        }

        public ShanYanUIConfig build() {
            return new ShanYanUIConfig(this);
        }
    }
}

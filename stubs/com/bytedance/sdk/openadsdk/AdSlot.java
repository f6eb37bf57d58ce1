// Stand-in for the ad service SDK's AdSlot (com.bytedance.sdk.openadsdk): the request for one ad.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String mCodeId;

    public String getCodeId() {
        return mCodeId;
    }

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.mCodeId = codeId;
            return this;
        }

        // The placeholder fills its container, so the asked sizes are taken and not used.
        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            return this;
        }

        /**
         * Ignored here as well; the real builder keeps the image size for the request.
         */
        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}

/* Stand-in for the Google Mobile Ads SDK: no registry here serves it, so this plain class lets AdHandler build and run. */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final List<String> alTestDeviceIds;

    private AdRequest(List<String> alTestDeviceIds) {
        this.alTestDeviceIds = alTestDeviceIds;
    }

    public List<String> getTestDeviceIds() {
        return alTestDeviceIds;
    }

    public static class Builder {
        private final List<String> alTestDeviceIds = new ArrayList<String>();

        public Builder addTestDevice(String strTestDeviceId) {
            alTestDeviceIds.add(strTestDeviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<String>(alTestDeviceIds));
        }
    }
}

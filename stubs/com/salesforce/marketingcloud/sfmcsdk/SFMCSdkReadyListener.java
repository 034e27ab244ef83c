// Stand-in for the Marketing Cloud SDK's ready listener (not served).
package com.salesforce.marketingcloud.sfmcsdk;

public interface SFMCSdkReadyListener {
    void ready(SFMCSdk sdk);
}

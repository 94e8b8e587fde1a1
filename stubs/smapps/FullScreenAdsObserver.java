/*
 * Stand-in for the smapps ad SDK, which can't be had: what the SDK calls once its start or exit
 * ad is done.
 */
package smapps;

public interface FullScreenAdsObserver {

    void startMainApp();

    void ExisMainApp();
}

/*
 * Stand-in for the smapps ad SDK, which can't be had: the callbacks the SDK makes on a canvas.
 */
package smapps;

public interface AdvertisementsListner {

    void advertisementsCallBack(int code);

    void doRepaint();
}

// Stand-in for Tapjoy's TapjoyFullScreenAdNotifier (no registry serves it).
package com.tapjoy;

public interface TapjoyFullScreenAdNotifier {

    void getFullScreenAdResponse();

    void getFullScreenAdResponseFailed(int error);
}

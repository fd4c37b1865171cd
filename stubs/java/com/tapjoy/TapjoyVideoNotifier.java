// Stand-in for Tapjoy's TapjoyVideoNotifier (no registry serves it).
package com.tapjoy;

public interface TapjoyVideoNotifier {

    void videoStart();

    void videoComplete();

    void videoError(int statusCode);
}

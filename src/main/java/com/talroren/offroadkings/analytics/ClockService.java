package com.talroren.offroadkings.analytics;

public interface ClockService  {

        void start();
        void logEvent(int eventType, String name);
        void pause();
        void resume();
        long getElapsedMillis();
}

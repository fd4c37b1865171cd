/*
 * Carries the opponent state that MultiplayerMode.loadState decoded to the application thread and
 * passes it to syncState when it runs.
 */
package com.talroren.offroadkings.modes;

final class ResultRunnable implements Runnable {
    private final int code;
    private final int otherDistance;
    private final long otherTime;
    private final int flipFlag;
    final MultiplayerMode owner;

    ResultRunnable(MultiplayerMode parent, int parentCode, int parentDistance, long parentTime,
        int parentFlip) {
        owner = parent;
        code = parentCode;
        otherDistance = parentDistance;
        otherTime = parentTime;
        flipFlag = parentFlip;
    }

    @Override
    public final void run() {
        // Only a flip byte of exactly 1 counts as flipped, and saveState writes 1 or 0.
        owner.syncState(code, otherDistance, otherTime, (flipFlag == 1));
    }
}

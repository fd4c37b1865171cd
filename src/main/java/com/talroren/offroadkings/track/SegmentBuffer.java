/*
 * Passes finished track segments from a background producer thread to the game thread through a
 * queue holding at most three, and hands used segments back for reuse. start must be called once
 * before take. take blocks until a segment is ready and returns null if the waiting thread is
 * interrupted.
 */
package com.talroren.offroadkings.track;

import com.talroren.offroadkings.entities.TrackData;
import com.badlogic.gdx.utils.Disposable;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Controls the segment producer and acts as a blocking queue
 */
public final class SegmentBuffer implements Disposable {

    // objects and variables
    private LinkedBlockingQueue queue = new LinkedBlockingQueue(3);
    private SegmentProducer producer = new SegmentProducer(queue);

    public final void start() {
        producer.start();
    }

    public final TrackData take() {
        TrackData segment = null;

        try {
            segment = (TrackData) queue.take();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return segment;
    }

    @Override
    public final void dispose() {
        producer.interrupt();
        // The producer is interrupted first so it stops refilling the queue that is then emptied.
        queue.clear();
    }

    public final void recycle(TrackData object) {
        producer.recycle(object);
    }
}

package com.talroren.offroadkings.track;

import com.talroren.offroadkings.entities.TrackData;
import com.talroren.offroadkings.terrain.TerrainGenerator;
import com.badlogic.gdx.utils.Pool;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runs in a separate thread to continuously create new TrackData
 * using recycled objects from resource pool
 */
public final class SegmentProducer extends Thread {

    // objects and variables
    private LinkedBlockingQueue queue;
    private Pool pool = new SegmentPool(this);

    private float lastX, lastY;

    public SegmentProducer(LinkedBlockingQueue queue) {
        this.queue = queue;
        lastX = 0;
        lastY = 0;
        setName("SegmentProducerThread");
        TerrainGenerator.resetState();
    }

    /**
     * Generates segments until interrupted, each starting at the previous one's lastX and lastY.
     * put blocks while the queue is full, and an interrupt there ends the loop with the flag
     * restored.
     */
    @Override
    public final void run() {
        try {
            while (!interrupted()) {
                TrackData segment;
                // The game thread frees segments into the same pool, so each side holds its lock.
                synchronized (pool) {
                    segment = (TrackData) pool.obtain();
                }
                TerrainGenerator.generateTerrain(segment, lastX, lastY);

                lastX = segment.lastX;
                lastY = segment.lastY;

                if (segment != null) {
                    queue.put(segment);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SegmentBuffer passes used segments back here for reuse.
     */
    public final void recycle(TrackData object) {
        synchronized (pool) {
            pool.free(object);
        }
    }
}

/*
 * Pool of reusable TrackData objects for the segment producer, starting with room for six; when it
 * is empty, a fresh TrackData is made.
 */
package com.talroren.offroadkings.track;

import com.talroren.offroadkings.entities.TrackData;
import com.badlogic.gdx.utils.Pool;

/**
 * Creates TrackData objects
 * using a resource pool
 */
final class SegmentPool extends Pool {
    final SegmentProducer owner;

    SegmentPool(SegmentProducer segmentProducer) {
        super(6);
        this.owner = segmentProducer;
    }

    @Override
    protected final Object newObject() {
        return new TrackData();
    }
}

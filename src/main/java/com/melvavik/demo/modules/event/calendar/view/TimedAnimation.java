package com.melvavik.demo.modules.event.calendar.view;

public class TimedAnimation {

    public float duration_ms;
    public long start_time;

    public TimedAnimation (long start_time, float duration_ms) {
        this.start_time = start_time;
        this.duration_ms = duration_ms;
    }

    /**
     * Get the approximate position within the animation. 0.0 means the beginning, 1.0 means it has
     * reached the end.
     *
     * @param now The "current" time.
     * @return The position within the animation.
     */
    public float getFraction(long now) {
        // Only the upper end is clamped: a now before start_time gives a negative result. Example:
        // start 1000, duration 200, now 1100 gives 0.5; now 1300 gives 1.
        return Math.min(1F, ((float) (now - start_time)) / duration_ms);
    }

    /**
     * Test if the animation is finished or not.
     *
     * @param now The "current" time.
     * @return Whether the animation has ended.
     */
    public boolean isFinished(long now) {
        // True from the same moment getFraction first returns 1.
        return now >= start_time + duration_ms;
    }

}

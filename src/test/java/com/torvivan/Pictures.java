/*
 * Replaces Picasso's static singleton field by reflection with an instance built on the test
 * application, whose executor runs each task on the thread that hands it over. start installs it,
 * deliver drains the dispatcher's looper, moves the main looper on 200 ms, drains the dispatcher
 * again and then calls Host.idle, and reset clears the field. Calls must come in that order around
 * a test: deliver reads the instance that start set, and start overwrites whatever singleton was
 * there.
 */
package com.torvivan;

import android.os.HandlerThread;
import android.os.Looper;

import com.squareup.picasso.Picasso;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Picasso as the tests run it: a fresh instance for the test that decodes on its dispatcher
 * thread instead of a pool, so that a test can wait for the pictures it asked for.
 */
final class Pictures {
    private Pictures() {
    }

    /** Call before opening the screen; undo with reset(). */
    static void start() throws Exception {
        // The field is static, so set ignores its first argument and null stands as the receiver.
        singleton().set(null, new Picasso.Builder(RuntimeEnvironment.getApplication())
                .executor(new AbstractExecutorService() {
                    @Override
                    public void execute(Runnable task) {
                        // Running the task before returning means the futures that
                        // AbstractExecutorService.submit wraps are already done, so no work is
                        // left running after the looper idles in deliver.
                        task.run();
                    }

                    // Shutdown does nothing and the executor always reports itself running, since
                    // it owns no threads to stop.
                    @Override
                    public void shutdown() {
                    }

                    @Override
                    public List<Runnable> shutdownNow() {
                        return null;
                    }

                    @Override
                    public boolean isShutdown() {
                        return false;
                    }

                    @Override
                    public boolean isTerminated() {
                        return false;
                    }

                    @Override
                    public boolean awaitTermination(long timeout, TimeUnit unit) {
                        return true;
                    }
                }).build());
    }

    /** Lets the dispatcher decode what was asked and, after its 200 ms batching, hand it over. */
    static void deliver() throws Exception {
        // Without start first, the singleton read here is null and reading the dispatcher field on
        // it throws NullPointerException.
        Object dispatcher = field(Picasso.class, "dispatcher").get(singleton().get(null));
        Looper looper = ((HandlerThread) field(dispatcher.getClass(), "dispatcherThread").get(dispatcher)).getLooper();
        // The first idle runs the queued submissions. Moving the main looper 200 ms also moves
        // Robolectric's shared clock, so the dispatcher's delayed batch message becomes due and
        // the second idle runs it.
        shadowOf(looper).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(looper).idle();
        Host.idle();
    }

    static void reset() throws Exception {
        // With the field null, Picasso builds a new default instance on its next use, so one
        // test's instance does not carry into the next.
        singleton().set(null, null);
    }

    private static Field singleton() throws Exception {
        return field(Picasso.class, "singleton");
    }

    /**
     * getDeclaredField sees only fields declared on that exact class, which is why the
     * dispatcher's field is looked up on its runtime class. A missing name throws
     * NoSuchFieldException to the caller.
     */
    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

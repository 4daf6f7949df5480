package app.config;

import com.minovex.anchortask.AnchorTask;

import logging2.Logger2;

/**
 * A start-up task known by its name; {@link #doWork()} holds the work, and the time it takes is
 * logged under that name.
 */
public abstract class NamedAnchorTask extends AnchorTask {

    public NamedAnchorTask(String name) {
        super(name);
    }

    public abstract void doWork();

    @Override
    public void run() {
        long begin = System.currentTimeMillis();
        doWork();
        Logger2.debug("AnchorTask", getName() + " took " + (System.currentTimeMillis() - begin) + " ms");
    }
}

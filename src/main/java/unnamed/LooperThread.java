package unnamed;

import android.os.HandlerThread;

/**
 * One numbered thread of AppModule's network and disk pools: once started, its Looper backs a
 * scheduler.
 */
public class LooperThread extends HandlerThread {

    public LooperThread(int number) {
        super("LooperThread-" + number);
    }
}

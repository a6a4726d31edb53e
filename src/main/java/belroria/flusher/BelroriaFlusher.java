package belroria.flusher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Resets every registered cache at once. */
public class BelroriaFlusher {
    private static final BelroriaFlusher __instance = new BelroriaFlusher();
    List<Flushable> flushables = new CopyOnWriteArrayList<Flushable>();

    public static BelroriaFlusher getInstance() {
        return __instance;
    }

    public void addFlushable(Flushable f) {
        flushables.add(f);
    }

    public void flush() {
        for (Flushable f : flushables)
            f.flush();
    }
}

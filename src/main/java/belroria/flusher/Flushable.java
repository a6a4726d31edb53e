package belroria.flusher;

/** A cache that BelroriaFlusher can reset. */
public interface Flushable {
    void flush();
}

package belroria.echo2;

/** An entry that shows how many solutions it holds. */
interface DataCounter {
    int getCount();

    void setCount(int count);
}

/*
 * Holds one page number with a count and a link back to the problem-set data it belongs to; only
 * the count can change after construction.
 */
package belroria.echo2;

import sb.util.SbException;

/** Class that holds a given problem set, page and count.
 * 
 */
class PageNumberData implements DataCounter {
    int page;
    int count;
    ProblemSetData parent;
    public PageNumberData(ProblemSetData parent, int page,int cnt) throws SbException {
        this.parent = parent;
        this.count = cnt;
        this.page = page;
    }
    @Override
    public String toString() {
        // Renders as, for example, "Page: 12 [3]" for page 12 with a count of 3.
        return "Page: " + page + " [" + count + "]";
    }
    public int getPage() {
        return page;
    }
    public ProblemSetData getProblemSet() {
        return parent;
    }
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
}

package belroria.echo2;

/** Class that holds a given chapter, section, problem set and count. */
class ProblemSetData implements DataCounter {
    String chapter, section, problemSet;
    int count;

    public ProblemSetData(String chapter, String section, String problemSet, int count) {
        this.chapter = chapter;
        this.section = section;
        this.problemSet = problemSet;
        this.count = count;
    }

    @Override
    public String toString() {
        return "Chapter " + chapter + ", Section " + section + ", Set " + problemSet + " [" + count + "]";
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

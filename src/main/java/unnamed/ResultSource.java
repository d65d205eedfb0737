package unnamed;

/** Where a ResultHolder's result comes from; ActionCallback's case-5 constructor takes one and keeps only the holder. */
public interface ResultSource {
}

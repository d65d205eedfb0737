package unnamed;

import java.io.IOException;

/** Prepends each line with two spaces of indentation. */
public final class IndentingAppendable implements Appendable {
  public final Appendable delegate;

  /**
   * Starts true so the very first output gets indented.
   */
  public boolean atLineStart = true;

  public IndentingAppendable(Appendable delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Appendable append(CharSequence csq, int start, int end) throws IOException {
    if (csq == null) {
      csq = "";
    }
    // The indent is written lazily on the next output, even an empty one. Only a chunk ending in a
    // newline re-arms it. For example, "a\n" then "b" gives "  a\n  b", but "a\nb" in one chunk
    // gives "  a\nb".
    if (atLineStart) {
      atLineStart = false;
      delegate.append("  ");
    }
    // A chunk ending in a newline makes the next output start a new line
    atLineStart =
        end > start && csq.charAt(end - 1) == '\n';
    delegate.append(csq, start, end);
    return this;
  }

  @Override
  public final Appendable append(CharSequence csq) throws IOException {
    if (csq == null) {
      csq = "";
    }
    return append(csq, 0, csq.length());
  }

  @Override
  public final Appendable append(char c) throws IOException {
    if (atLineStart) {
      atLineStart = false;
      delegate.append("  ");
    }
    atLineStart = c == '\n';
    delegate.append(c);
    return this;
  }
}

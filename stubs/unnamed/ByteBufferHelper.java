// Stands in for Glide's ByteBufferUtil static state (private there): the one shared copy buffer.
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferHelper {
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();

    private ByteBufferHelper() {}
}

/*
 * Bundles the inputs an image decode step uses: Glide's ImageHeaderParser list, two pools and a
 * ContentResolver. All four are set once in the constructor and are final. One static qk0 instance
 * is shared by every instance.
 */
package image.decode;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import j5.qk0;

import java.util.List;

public class ImageDecodeContext {
    public static final qk0 sharedGate = new qk0();

    public ImageDecodeContext(List<ImageHeaderParser> parsers, b_2 arrayPool,
                              y2.b_2 bitmapPool, ContentResolver contentResolver) {
        this.arrayPool = arrayPool;
        this.bitmapPool = bitmapPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }

    public final b_2 arrayPool;
    public final y2.b_2 bitmapPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;
}

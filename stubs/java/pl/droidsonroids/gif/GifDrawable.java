// Stand-in for pl.droidsonroids.gif.GifDrawable (android-gif-drawable). The real class decodes
// through the library's native code, built for Android devices only, which can't load on this
// JVM host. This one shows the GIF's first frame, decoded by the platform, as a still picture;
// the rest of the library (GifImageView) is the real one. Only the constructor the app calls.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        super(res, firstFrame(res, id));
    }

    private static Bitmap firstFrame(Resources res, int id) throws IOException {
        Bitmap frame = BitmapFactory.decodeResource(res, id);
        if (frame == null) throw new IOException("Not a picture: " + res.getResourceName(id));
        return frame;
    }
}

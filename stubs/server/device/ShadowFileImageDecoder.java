// Stands in for the device's image decoder over a file descriptor (a media-store entry or a file
// the camera wrote): Robolectric's image decoder shadow decodes streams but no file descriptor, so
// on SDK 35 an image view shown such a picture got no decoder. It reads the descriptor as a stream.
// Registered in robolectric.properties; its picker applies it in legacy graphics only, as Robolectric
// does its own legacy decoder, and leaves NATIVE graphics to Robolectric's native decoder.
package device;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;

@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28, shadowPicker = ShadowFileImageDecoder.Picker.class)
public class ShadowFileImageDecoder extends ShadowImageDecoder {

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowFileImageDecoder.class, ShadowNativeImageDecoder.class);
        }
    }

    @Implementation(minSdk = 34)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
            throws IOException {
        // The length argument is ignored: the descriptor is read as a stream from its current
        // position to its end, through an 8192-byte buffer.
        return ShadowImageDecoder.nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
    }
}

/*
 * Runs YaSuoPicThread on a blank bitmap, takes the last message it sent to the Unity player,
 * logged under the tag "Unity", and decodes its Base64 JPEG back into a bitmap. It checks that an
 * oversized image is scaled down to fit 500 pixels with its aspect ratio kept, while a smaller one
 * keeps its size.
 */
package com.cydario.common;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YaSuoPicThreadTest {

    private static Bitmap sendToUnity(int width, int height) throws InterruptedException {
        YaSuoPicThread thread = new YaSuoPicThread(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        thread.start();
        // join waits until run has finished, so the log entry exists before it is read.
        thread.join();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
        String prefix = "AndroidCallBack.ShowPhoto: ";
        // The last entry is taken because both calls in one test add to the same log and only the
        // newest belongs to this image.
        String message = logs.get(logs.size() - 1).msg;
        assertEquals(prefix, message.substring(0, prefix.length()));
        byte[] image = Base64.decode(message.substring(prefix.length()), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    @Test
    public void photoReachesUnityScaledToFit500() throws InterruptedException {
        Bitmap large = sendToUnity(1000, 800);
        assertEquals(500, large.getWidth());
        assertEquals(400, large.getHeight());

        Bitmap small = sendToUnity(300, 200);
        assertEquals(300, small.getWidth());
        assertEquals(200, small.getHeight());
    }
}

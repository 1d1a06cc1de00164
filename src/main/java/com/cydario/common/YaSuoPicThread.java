/*
 * Shrinks a bitmap with PhotoUtil.compBitmap (500, 500) on its own thread, then sends the Base64
 * result to Unity's "AndroidCallBack" "ShowPhoto".
 */
package com.cydario.common;

import android.graphics.Bitmap;

import com.unity3d.player.UnityPlayer;

public class YaSuoPicThread  extends Thread {

    private Bitmap mBitmap;
    private Bitmap mSmallBitmap;
    public YaSuoPicThread(Bitmap bitmap)
    {
        mBitmap = bitmap;
    }
    public void run()
    {
        mBitmap  = PhotoUtil.compBitmap(mBitmap,500,500);
        UnityPlayer.UnitySendMessage("AndroidCallBack","ShowPhoto",PhotoUtil.getBitmapStrBase64(mBitmap));   //缩放之后的图片Base64

    }
}

package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Small working replacement for SimpleCropView's CropImageView, which no registry serves: an
 * ImageView whose crop frame is the largest centred square of the bitmap it shows; in CIRCLE mode
 * the cropped bitmap is transparent outside the circle inside that square.
 */
public class CropImageView extends ImageView {

    /**
     * Two modes only; the library's enum also has FREE and fixed-ratio modes.
     */
    public enum CropMode {
        SQUARE,
        CIRCLE
    }

    private CropMode cropMode = CropMode.SQUARE;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    /**
     * The bitmap shown, or null when the view shows none.
     */
    public Bitmap getImageBitmap() {
        Drawable drawable = getDrawable();
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    /**
     * The part of the shown bitmap inside the crop frame; throws when no bitmap is shown.
     */
    public Bitmap getCroppedBitmap() {
        Bitmap source = getImageBitmap();
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        if (cropMode == CropMode.SQUARE) {
            return square;
        }
        Bitmap circle = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(circle).drawCircle(side / 2f, side / 2f, side / 2f, paint);
        return circle;
    }
}

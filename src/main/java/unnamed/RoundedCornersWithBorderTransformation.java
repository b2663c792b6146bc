/*
 * Glide transformation that redraws a bitmap with rounded corners inside a thin border. It fills a
 * rounded rectangle the size of the source with the border color, then draws the source through a
 * shader into the same shape inset by strokeWidth, so the border shows as a ring of that width.
 * getId builds the cache key from the same values.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedCornersWithBorderTransformation implements Transformation<Bitmap> {

  private int borderColor;

  private BitmapPool bitmapPool;
  private int radius;
  private float strokeWidth;

  Paint imagePaint;
  Paint borderPaint;

  /**
   * The instance initializer below runs before this body, so borderColor and strokeWidth are
   * already set when borderPaint reads them.
   */
  public RoundedCornersWithBorderTransformation(final Context context, final int radius) {


    bitmapPool = Glide.get(context).getBitmapPool();
    this.radius = radius;

    imagePaint = new Paint();
    imagePaint.setAntiAlias(true);

    borderPaint = new Paint();
    borderPaint.setAntiAlias(true);
    borderPaint.setStyle(Paint.Style.FILL);
    borderPaint.setColor(borderColor);
    borderPaint.setStrokeWidth(strokeWidth);

  }

  /**
   * The output keeps the source's size, not outWidth and outHeight. For example, with a 100 by 80
   * source and a strokeWidth of 3, the border fills 0..100 by 0..80 and the image fills 3..97 by
   * 3..77, both rounded with the same radius.
   */
  @Override
  public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {

    final Bitmap source = resource.get();
    int width = source.getWidth();
    int height = source.getHeight();

    Bitmap result = this.bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
    if (result == null) {
      result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    Canvas canvas = new Canvas(result);

    BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

    imagePaint.setShader(shader);

    canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, borderPaint);
    canvas.drawRoundRect(new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth), radius, radius, imagePaint);

    return BitmapResource.obtain(result, bitmapPool);
  }

  @Override
  public String getId() {
    return RoundedCornersWithBorderTransformation.class.getSimpleName() + "{"
            + "borderColor" + "=" + borderColor + ", "
            + "mRadius" + "=" + radius + ", "
            + "strokeWidth" + "=" + strokeWidth
            + "}";
  }

  {
    this.borderColor = ThemeUtils.resolveThemeAttribute(R.attr.clBorder);
    this.strokeWidth = DisplayUtils.dpToPx(1f);
  }

}

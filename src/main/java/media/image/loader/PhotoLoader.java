/*
 * Each call to with starts a fresh builder and ignores the context. into captures the path, tags
 * the view with it, and decodes on the io executor only when the path names an existing file. The
 * view shows the result only if decoding produced a bitmap and its tag still equals that path. A
 * view reused for another path therefore ignores a late result, and a failed decode leaves its
 * current image.
 */
package media.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.study.vascular.utils.AppExecutors;
import com.study.vascular.utils.BitmapLoader;

import java.io.File;

/**
 * 本地照片加载: with(context).load(path).into(imageView), 后台按尺寸采样解码, 主线程显示
 */
public final class PhotoLoader {
    private String path;

    private PhotoLoader() {
    }

    public static PhotoLoader with(Context context) {
        return new PhotoLoader();
    }

    public PhotoLoader load(String path) {
        this.path = path;
        return this;
    }

    public void into(final ImageView imageView) {
        final String target = path;
        imageView.setTag(target);
        AppExecutors.io.execute(() -> {
            final Bitmap bitmap = new File(target).isFile() ? BitmapLoader.decodeBitmap(target) : null;
            imageView.post(() -> {
                if (bitmap != null && target.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }
}

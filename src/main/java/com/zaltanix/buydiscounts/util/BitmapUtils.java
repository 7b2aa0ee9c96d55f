/*
 * Decodes images from resources, files or in-memory JPEG bytes at a reduced sample size, and
 * writes bitmaps to disk as JPEG. Files are written either at a fixed quality or at a quality
 * lowered until the output fits a kilobyte limit. Each decoder first runs a bounds-only pass to
 * learn the image size, then computes an integer inSampleSize from the target dimensions (not
 * necessarily a power of two) and decodes again with the same options. The instance methods chain
 * together: scaleAndSaveFile and compressAndSaveFile decode through decodeFileScaled or
 * decodeBitmap, save through saveBitmap or saveBitmapUnderKb, and only then optionally delete the
 * source file.
 */
package com.zaltanix.buydiscounts.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Takes the smaller of the two rounded size-to-target ratios, which keeps the sampled image
     * near or above the target in both dimensions. For example, a 4000x3000 image with a 1000x1000
     * target has ratios 4 and 3, giving 3. When only one side exceeds its target, rounding the
     * other side can give 1, or 0 for a side under half its target.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);
            inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(Resources resource,int id, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight and allocates no pixels.
        // inJustDecodeBounds must be cleared before the second call, or that call returns no
        // bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resource, id, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resource, id, options);
    }


    /**
     * Quality steps down from 80 by 20 while the output exceeds 200 KB: 80, 60, 40, 20, 0. With
     * these values the else branch is reached only at quality 0, where quality - quality / 2 is
     * also 0. The last attempt therefore repeats quality 0 and is written even if it is still over
     * the limit.
     */
    public static void saveCompressed(Bitmap bitmap, File file) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 80;
        int qualityStep = 20;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(format, quality, stream);
        
        // The integer division truncates: 205,823 bytes gives 200 and passes, so the loop
        // continues only from 205,824 bytes (201 × 1024) upward.
        while (stream.toByteArray().length / 1024 > 200) {
             stream.reset();
             if (quality >= qualityStep) {
                quality -= qualityStep;
            } else {
                // 质量已降到最低，再压缩一次后直接保存
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality - (quality / 2), stream);
                break;
            }
            format = Bitmap.CompressFormat.JPEG;
            bitmap.compress(format, quality, stream);
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            fos.write(stream.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * 按最大 150x300 采样解码图片文件
	 */
	public static Bitmap decodeScaledFile(String ImagePath) {
		Bitmap bitmap = null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(ImagePath, options);
		options.inJustDecodeBounds = false;

		int w = 150;
		int h = 300;
		int beWidth = options.outWidth;
		int beHeight = options.outHeight;
		int be = 1;
		// Only the longer side sets the factor, with truncating division: 1200x800 gives 1200 /
		// 150 = 8, and 600x1200 gives 1200 / 300 = 4. A square image matches neither branch and
		// decodes at full size.
		if (beWidth > beHeight && beWidth > w) {
			be = (int) (options.outWidth / (float) w);
		} else if (beWidth < beHeight && beHeight > h) {
			be = (int) (options.outHeight / (float) h);
		}
		options.inSampleSize = be > 0 ? be : 1;
		options.inPurgeable = true;
		options.inInputShareable = true;
		bitmap = BitmapFactory.decodeFile(ImagePath, options);

		return bitmap;
	}

	/*压缩bitmap RGB_565 太大的尺寸还是会oom*/
	public Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
		// 需要压缩处理
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		// Round-trips the bitmap through JPEG bytes: it encodes at quality 100, re-encodes at 50
		// if the result exceeds 1024 KB, and then decodes those bytes with sampling into a new
		// bitmap.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao);
		ByteArrayInputStream bai = null;
		BitmapFactory.Options options = null;
		if (bao.toByteArray().length / 1024 > 1024) {// 判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
			bao.reset();// 重置baos即让下一次的写入覆盖之前的内容
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bao);// 这里压缩50%，把压缩后的数据存放到baos中
		}
		bai = new ByteArrayInputStream(bao.toByteArray());

		options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// RGB_565, set before the bounds pass, stays in the options for the real decode. It uses 2
		// bytes per pixel and has no alpha.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		BitmapFactory.decodeStream(bai, null, options);
		options.inJustDecodeBounds = false;
		int w = options.outWidth;
		int h = options.outHeight;
		int be = 1;// be==1表示不缩放
		if (w > h && w > width) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (options.outWidth / width);
		} else if (w < h && h > height) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (options.outHeight / height);
		}
		if (be <= 0)
			be = 1;
		options.inSampleSize = be;// 设置缩放比例
		// The bounds pass consumed the first stream, so the real decode needs a fresh stream over
		// the same bytes.
		bai = new ByteArrayInputStream(bao.toByteArray());
		bitmap = BitmapFactory.decodeStream(bai, null, options);

		return bitmap;
	}

	/**
	 * Decodes the whole file at full size in RGB_565, with no sampling.
	 */
	public Bitmap decodeBitmap(String srcPath) {
		// 直接读取图片
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inSampleSize = 1;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		return BitmapFactory.decodeFile(srcPath,options);
	}


	//按指定宽高采样解码
	public Bitmap decodeFileScaled(String filePath, float width, float height) {

		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		BitmapFactory.decodeFile(filePath, opts);

		opts.inJustDecodeBounds = false;
		int w = opts.outWidth;
		int h = opts.outHeight;
		int be = 1;
		// Applies the same rule as decodeScaledFile with bounds from the caller. For example, a
		// 3000x2000 file with width 1000 gives be = 3.
		if (w > h && w > width) {
			be = (int) (opts.outWidth / width);
		} else if (w < h && h > height) {
			be = (int) (opts.outHeight / height);
		}
		if (be <= 0) be = 1;
		opts.inSampleSize = be;
		return BitmapFactory.decodeFile(filePath, opts);
	}

	//调用此方法前，原文件需要加载到内存
	public void saveBitmap(Bitmap bitmap, String outFilePath) throws FileNotFoundException {
		// Writes JPEG at quality 100. A FileNotFoundException from opening the file reaches the
		// caller, while a failure on close is only printed.
		FileOutputStream fos = new FileOutputStream(outFilePath);
		// The stream is closed once the picture is written.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	//缩放后保存到文件中
	public void saveScaledBitmap(Bitmap bitmap, String filePath, float width, float height) throws FileNotFoundException {
		// The bitmap is JPEG-encoded inside scaleBitmap and then again by saveBitmap, so the saved
		// file has been compressed twice.
		Bitmap scaledBitmap = scaleBitmap(bitmap, width, height);
		saveBitmap(scaledBitmap, filePath);
	}

	//压缩到指定大小后保存到文件中
	//typeKb 指定图片大小，单位kb
	public void saveBitmapUnderKb(Bitmap bitmap, String filePath, int typeKb) throws IOException {
		Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
		// Starts at quality 100, not 80, and tests the limit with the same truncating kilobyte
		// division as saveCompressed.
		int quality = 100;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(format, quality, stream);
		// Quality drops 10 per pass down to 0. If the output never gets under typeKb, the quality 0
		// result is saved.
		while (stream.toByteArray().length / 1024 > typeKb && quality > 0) {
			stream.reset();
			quality -= 10;
			format = Bitmap.CompressFormat.JPEG;
			bitmap.compress(format, quality, stream);
		}

		FileOutputStream fos = new FileOutputStream(filePath);
		fos.write(stream.toByteArray());
		fos.flush();
		fos.close();

	}



//图片指定宽高
	public void scaleAndSaveFile(String samePath, String saveFilePath,
								 float width, float height, boolean shouldDelete) throws FileNotFoundException {
		// The source is deleted only after saveBitmap returns, so if the output file cannot be
		// opened, the source stays in place. When shouldDelete is true, saveFilePath must differ
		// from samePath, because the delete targets samePath after the write.
		Bitmap bitmap = decodeFileScaled(samePath, width, height);
		saveBitmap(bitmap, saveFilePath);

		if (shouldDelete) {
			File file = new File(samePath);
			if (file.exists()) file.delete();
		}

	}

	//图片指定大小
	public void compressAndSaveFile(String samePath, String saveFilePath,
									int typeKb, boolean shouldDelete) throws IOException {
		// Decodes at full size without sampling, then lowers JPEG quality until the output fits
		// typeKb. Deletion follows the same after-save ordering as scaleAndSaveFile.
		Bitmap bitmap = decodeBitmap(samePath);
		saveBitmapUnderKb(bitmap, saveFilePath, typeKb);

		if (shouldDelete) {
			File file = new File(samePath);
			if (file.exists()) file.delete();
		}
	}
}
